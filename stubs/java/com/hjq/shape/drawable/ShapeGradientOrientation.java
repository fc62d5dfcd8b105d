// Stand-in for the ShapeView library's gradient orientation (not served): the directions a linear
// gradient can run in.
package com.hjq.shape.drawable;

public enum ShapeGradientOrientation {
    TOP_TO_BOTTOM,
    BOTTOM_TO_TOP,
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT
}

/*
 * Holds the mutable drawing parameters of a shape drawable, which newDrawable hands to each new
 * ShapeDrawable, plus a copy constructor that clones the arrays and padding rectangle it copies.
 * The color setters keep a single-or-many form: one color sits in solidColor or strokeColor with
 * the matching hasSingle flag set, while several sit in the array with the single color set to
 * transparent. The color, stroke-width and state setters each end by calling updateValid, which
 * recomputes the valid flag from the current fields.
 */
package app.shape;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.annotation.ColorInt;

import com.hjq.shape.drawable.ShapeGradientOrientation;

public class ShapeDrawableState extends Drawable.ConstantState {

    public int changingConfigurations;
    /**
     * Any nonzero value makes updateValid set valid to false.
     */
    public int state = 0;

    /**
     * True when the fill is given by solidColor alone; false when solidColors holds the colors.
     */
    public boolean hasSingleSolid;
    public int solidColor;
    public int[] solidColors;

    // 画笔的基本信息
    public int strokeDashGap = 0;
    public int strokeColor; // 画笔的颜色
    public boolean hasSingleStroke; // 是否只有一个画笔的渐变颜色
    /**
     * The default of -1 means updateValid skips the stroke color check, which runs only for widths
     * above zero.
     */
    public int strokeWidth = -1; // 画笔的宽度
    public int[] strokeColors; // 画笔渐变颜色集合


    public ShapeGradientOrientation gradientOrientation = ShapeGradientOrientation.TOP_TO_BOTTOM;
    public int[] gradientColors;
    public ShapeGradientOrientation strokeGradientOrientation = ShapeGradientOrientation.TOP_TO_BOTTOM;
    public float[] gradientPositions;
    public float[] gradientStops;
    public float gradientRadius; // 渐变的半径
    public float gradientCenterX = 0.5f;
    public float gradientCenterY = 0.5f;
    public float gradientRadiusRatio = 0.5f;
    public float cornerRadius;
    public float[] cornerRadii;
    public Rect padding;
    public int width = -1;
    public int height = -1;
    public float innerRadius;
    public float innerRadiusRatio;
    public int layoutWidth = -1;
    public int layoutHeight = -1;
    public boolean useLevel;

    public boolean autoMirror;

    public int gravity = Gravity.CENTER;

    public int ringInnerRadius;
    public int ringWidth;

    public int sizeOffset;
    public int alphaOffset;
    public float gradientSpread;

    /**
     * Set by updateValid; true only when none of the state, corner, ring or translucent-color
     * checks there ruled it out.
     */
    public boolean valid;

    public ShapeDrawableState() {}

    /**
     * Copies field by field; solidColors, strokeColors, gradientStops, cornerRadii and padding get
     * new arrays or a new Rect, so edits to their contents in the copy don't reach the original.
     * Fields not assigned here start from their declared defaults in the copy.
     */
    public ShapeDrawableState(ShapeDrawableState orig) {
        changingConfigurations = orig.changingConfigurations;
        state = orig.state;
        strokeDashGap = orig.strokeDashGap;
        gradientOrientation = orig.gradientOrientation;
        // Deep copy the colors since the array shouldn't change.
        if (orig.solidColors != null) {
            solidColors = orig.solidColors.clone();
        }
        if (orig.strokeColors != null) {
            strokeColors = orig.strokeColors.clone();
        }
        if (orig.gradientStops != null) {
            gradientStops = orig.gradientStops.clone();
        }
        hasSingleSolid = orig.hasSingleSolid;
        hasSingleStroke = orig.hasSingleStroke;
        solidColor = orig.solidColor;
        strokeWidth = orig.strokeWidth;
        strokeColor = orig.strokeColor;
        gradientRadius = orig.gradientRadius;
        gradientSpread = orig.gradientSpread;
        cornerRadius = orig.cornerRadius;
        if (orig.cornerRadii != null) {
            cornerRadii = orig.cornerRadii.clone();
        }
        if (orig.padding != null) {
            padding = new Rect(orig.padding);
        }
        width = orig.width;
        height = orig.height;
        innerRadius = orig.innerRadius;
        innerRadiusRatio = orig.innerRadiusRatio;
        layoutWidth = orig.layoutWidth;
        layoutHeight = orig.layoutHeight;
        gradientCenterX = orig.gradientCenterX;
        gradientCenterY = orig.gradientCenterY;
        gradientRadiusRatio = orig.gradientRadiusRatio;
        useLevel = orig.useLevel;
        autoMirror = orig.autoMirror;
        valid = orig.valid;
        ringWidth = orig.ringWidth;
        ringInnerRadius = orig.ringInnerRadius;
        sizeOffset = orig.sizeOffset;
        alphaOffset = orig.alphaOffset;
        gravity = orig.gravity;
    }

    // Recomputes whether the shape is drawn fully opaque.
    public final void updateValid() {
        if (state != 0) {
            valid = false;
            return;
        }

        if (cornerRadius > 0 || cornerRadii != null) {
            valid = false;
            return;
        }

        if (ringWidth > 0) {
            valid = false;
            return;
        }

        // With several stroke colors, strokeColor is transparent. So setStrokeColors(0xFFFF0000,
        // 0xFF0000FF) with width 2 gives isOpaque(0) false, and valid false here.
        if (strokeWidth > 0 && !isOpaque(strokeColor)) {
            valid = false;
            return;
        }

        if (hasSingleSolid) {
            valid = isOpaque(solidColor);
            return;
        }

        if (solidColors != null) {
            for (int color : solidColors) {
                if (!isOpaque(color)) {
                    valid = false;
                    return;
                }
            }
        }

        if (hasSingleStroke) {
            valid = isOpaque(strokeColor);
            return;
        }

        if (strokeColors != null) {
            for (int color : strokeColors) {
                if (!isOpaque(color)) {
                    valid = false;
                    return;
                }
            }
        }

        valid = true;
    }

    /**
     * Stores the caller's array without copying; passing null also zeroes cornerRadius. It leaves
     * valid as it was.
     */
    public void setCornerRadii(float[] cornerRadii) {
        this.cornerRadii = cornerRadii;
        if (cornerRadii == null) {
            this.cornerRadius = 0;
        }
    }

    /**
     * Negative input is clamped, so -4 stores 0; cornerRadii is cleared so only the single radius
     * remains set.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = (cornerRadius < 0) ? 0 : cornerRadius;
        this.cornerRadii = null;
    }

    /**
     * 设置实心颜色
     */
    public void setSolidColor(@ColorInt int solidColor) {
        hasSingleSolid = true;
        this.solidColor = solidColor;
        this.solidColors = null;
        updateValid();
    }

    /**
     * 设置实心渐变颜色
     *
     * @param solidColors
     */
    public void setSolidColors(@ColorInt int... solidColors) {
        // Null means no fill: a transparent single color, which updateValid then reports as not
        // opaque.
        if (solidColors == null) {
            this.solidColor = Color.TRANSPARENT;
            this.solidColors = null;
            this.hasSingleSolid = true;
            updateValid();
            return;
        }
        // One color is folded into solidColor. Two or more, and also an empty array, take the else
        // branch and keep the caller's array itself, so later writes to that array change this
        // state.
        if (solidColors.length == 1) {
            hasSingleSolid = true;
            this.solidColor = solidColors[0];
            this.solidColors = null;
        } else {
            hasSingleSolid = false;
            this.solidColor = Color.TRANSPARENT;
            this.solidColors = solidColors;
        }
        updateValid();
    }

    /**
     * 设置画笔颜色
     *
     * @param strokeColors
     */
    public void setStrokeColors(@ColorInt int... strokeColors) {
        // Follows setSolidColors: null gives a transparent single stroke, one color goes to
        // strokeColor, and longer or empty arrays are kept by reference with strokeColor
        // transparent.
        if (strokeColors == null) {
            this.strokeColor = Color.TRANSPARENT;
            this.strokeColors = null;
            this.hasSingleStroke = true;
            updateValid();
            return;
        }
        if (strokeColors.length == 1) {
            hasSingleStroke = true;
            this.strokeColor = strokeColors[0];
            this.strokeColors = null;
        } else {
            hasSingleStroke = false;
            this.strokeColor = Color.TRANSPARENT;
            this.strokeColors = strokeColors;
        }
        updateValid();
    }

    /**
     * 设置画笔宽度
     *
     * @param width
     */
    public void setStrokeWidth(int width) {
        strokeWidth = width;
        updateValid();
    }

    /**
     * 设置画笔间距
     *
     * @param gap
     */
    public void setStrokeDashGap(int gap) {
        strokeDashGap = gap;
    }

    /**
     * 设置对应状态
     *
     * @param state
     */
    public void setState(int state) {
        this.state = state;
        updateValid();
    }

    /*
     * 创建一个shape的 DrawableChild.
     *
     * @see Drawable.ConstantState#newDrawable()
     */
    @Override
    public Drawable newDrawable() {
        // Passes this state object itself to the new drawable.
        return new ShapeDrawable(this);
    }

    /*
     * 创建一个shape的 DrawableChild.
     * @param res
     * @see Drawable.ConstantState#newDrawable(Resources)
     */
    @Override
    public Drawable newDrawable(Resources res) {
        // Ignores res and behaves like newDrawable().
        return new ShapeDrawable(this);
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigurations;
    }

    /**
     * Reads the alpha byte. The shift is arithmetic, so 0xFF336699 >> 24 is -1, and masking with
     * 0xFF turns it into 255; 0x80FFFFFF gives 0x80 and counts as translucent.
     */
    public static boolean isOpaque(int color) {
        return ((color >> 24) & 0xFF) == 0xFF;
    }
}

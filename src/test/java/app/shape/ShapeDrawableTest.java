/*
 * Renders a ShapeDrawableState's drawable into a bitmap with native graphics and checks single
 * pixels for fill, stroke, corner clipping, gradient and alpha. It also checks how the state's
 * valid flag moves as each setter is called.
 */
package app.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeDrawableTest {
    /**
     * Bounds match the 40x40 bitmap, so pixel coordinates are drawable coordinates.
     */
    private static Bitmap draw(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 40, 40);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void paintsFillStrokeAndCornersOfItsState() {
        ShapeDrawableState state = new ShapeDrawableState();
        state.setCornerRadius(12);
        state.setSolidColor(Color.RED);
        state.setStrokeColors(Color.BLUE);
        state.setStrokeWidth(4);
        Drawable drawable = state.newDrawable();
        Bitmap bitmap = draw(drawable);
        assertEquals(Color.RED, bitmap.getPixel(20, 20));
        // Row 1 lies inside the 4-pixel stroke at the top edge, and (0,0) lies outside the
        // 12-pixel rounded corner.
        assertEquals(Color.BLUE, bitmap.getPixel(20, 1));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
        assertEquals(PixelFormat.TRANSLUCENT, drawable.getOpacity());
        assertSame(state, drawable.getConstantState());

        // The drawable follows later changes to its state.
        state.setCornerRadius(0);
        // The radius is now 0, so (0,0) falls on the square stroke. Row 6 is mostly red and row 34
        // mostly blue, so the two solid colors run from top to bottom.
        state.setSolidColors(Color.RED, Color.BLUE);
        bitmap = draw(drawable);
        assertEquals(Color.BLUE, bitmap.getPixel(0, 0));
        assertTrue(Color.red(bitmap.getPixel(20, 6)) > Color.blue(bitmap.getPixel(20, 6)));
        assertTrue(Color.blue(bitmap.getPixel(20, 34)) > Color.red(bitmap.getPixel(20, 34)));
        // All colors are opaque and there are no corners, so the opacity turns from TRANSLUCENT to
        // OPAQUE.
        assertEquals(PixelFormat.OPAQUE, drawable.getOpacity());

        drawable.setAlpha(0);
        assertEquals(Color.TRANSPARENT, draw(drawable).getPixel(20, 20));
    }

    @Test
    public void updateValidBranches() {
        ShapeDrawableState state = new ShapeDrawableState();
        state.setSolidColor(Color.RED);
        assertTrue(state.valid);
        state.setStrokeColors(0x80FFFFFF);
        assertTrue("no stroke width, no stroke", state.valid);
        state.setStrokeWidth(2);
        assertEquals(false, state.valid);
        state.setStrokeWidth(0);
        state.setSolidColors(Color.RED, 0x80FF0000);
        assertEquals(false, state.valid);
        state.setSolidColors(Color.RED, Color.BLUE);
        state.setState(1);
        assertEquals(false, state.valid);
    }
}

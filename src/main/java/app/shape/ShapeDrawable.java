package app.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.shape.drawable.ShapeGradientOrientation;

/**
 * Draws what its ShapeDrawableState describes: a rectangle over the bounds with the state's
 * corners, its fill and its stroke. The state is shared, so later changes to it show on the next
 * draw.
 */
public class ShapeDrawable extends Drawable {
    public final ShapeDrawableState state;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;
    private ColorFilter colorFilter;

    public ShapeDrawable(ShapeDrawableState state) {
        this.state = state;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        RectF rect = new RectF(getBounds());
        boolean hasStroke = state.strokeWidth > 0;
        if (hasStroke) {
            // The stroke is centred on the outline, so the outline moves in by half its width.
            rect.inset(state.strokeWidth / 2f, state.strokeWidth / 2f);
        }
        Path path = new Path();
        if (state.cornerRadii != null) {
            path.addRoundRect(rect, state.cornerRadii, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, state.cornerRadius, state.cornerRadius, Path.Direction.CW);
        }

        fillPaint.setStyle(Paint.Style.FILL);
        setColors(fillPaint, state.hasSingleSolid ? null : state.solidColors, state.solidColor, state.gradientOrientation, rect);
        canvas.drawPath(path, fillPaint);

        if (hasStroke) {
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(state.strokeWidth);
            strokePaint.setPathEffect(state.strokeDashGap > 0 ? new DashPathEffect(new float[]{state.strokeDashGap, state.strokeDashGap}, 0) : null);
            setColors(strokePaint, state.hasSingleStroke ? null : state.strokeColors, state.strokeColor, state.strokeGradientOrientation, rect);
            canvas.drawPath(path, strokePaint);
        }
    }

    /**
     * A gradient of colors along orientation when there are two or more, else the single color;
     * both under this drawable's alpha and colour filter.
     */
    private void setColors(Paint paint, int[] colors, int color, ShapeGradientOrientation orientation, RectF rect) {
        if (colors != null && colors.length > 1) {
            float x0 = rect.left, y0 = rect.top, x1 = rect.left, y1 = rect.top;
            switch (orientation) {
                case BOTTOM_TO_TOP:
                    y0 = rect.bottom;
                    break;
                case LEFT_TO_RIGHT:
                    x1 = rect.right;
                    break;
                case RIGHT_TO_LEFT:
                    x0 = rect.right;
                    break;
                default:
                    y1 = rect.bottom;
                    break;
            }
            paint.setShader(new LinearGradient(x0, y0, x1, y1, colors, null, Shader.TileMode.CLAMP));
            paint.setColor(Color.BLACK);
            paint.setAlpha(alpha);
        } else {
            paint.setShader(null);
            paint.setColor(color);
            paint.setAlpha(Color.alpha(color) * alpha / 255);
        }
        paint.setColorFilter(colorFilter);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    /**
     * Opaque exactly when the state is valid (see ShapeDrawableState.updateValid).
     */
    @Override
    public int getOpacity() {
        return state.valid ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }
}

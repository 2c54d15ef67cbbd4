/*
 * Custom View that draws a grey rounded track, then an orange rounded fill whose width is progress
 * / max of the view width. setMax and setProgress store the value and call invalidate, so onDraw
 * repaints with it.
 */
package com.evrifen.ghshome.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled in proportion to progress / max.
 */
public class HorizontalProgressBar extends View {
    private int max = 100;
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 8 dp converted to pixels; resolveSize lets an exact spec or a
        // smaller at-most spec win.
        int height = (int) (8 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Using half the height as the corner radius gives the bar rounded ends.
        float radius = getHeight() / 2f;
        this.paint.setColor(0xFFE0E0E0);
        this.rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(this.rect, radius, radius, this.paint);
        // Skips the fill when max is 0 or less, which also avoids dividing by zero, or when
        // progress is 0 or less.
        if (this.max > 0 && this.progress > 0) {
            this.paint.setColor(0xFFFF8F00);
            // The ratio is capped at 1, so progress above max fills the whole track; for example
            // progress 30, max 120 and width 400 give right = 100.
            this.rect.right = getWidth() * Math.min(1f, (float) this.progress / this.max);
            canvas.drawRoundRect(this.rect, radius, radius, this.paint);
        }
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}

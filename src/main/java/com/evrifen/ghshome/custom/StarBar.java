/*
 * Custom View that builds one star Path in the constructor and draws it starCount times across the
 * row: first in grey, then in the fill color, clipped to the filled fraction. onMeasure sizes the
 * row from starCount, starSize and starDistance. onTouchEvent maps the finger's x position to a
 * whole star and passes it to setStarMark, which invalidates the view so it redraws.
 */
package com.evrifen.ghshome.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evrifen.ghshome.R;

/**
 * A row of starCount stars; the mark (possibly fractional) is drawn filled. A tap or drag sets the
 * mark to the star under the finger unless setClickToDraw(false) made the bar read-only.
 */
public class StarBar extends View {
    private int starCount;
    private int starSize;
    private int starDistance;
    private float starMark;
    private boolean clickToDraw = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarBar);
        this.starCount = a.getInteger(R.styleable.StarBar_starCount, 5);
        // The 20 dp size and 5 dp gap defaults are converted to pixels by density; starCount
        // defaults to 5.
        this.starSize = a.getDimensionPixelSize(R.styleable.StarBar_starSize, (int) (20 * density));
        this.starDistance = a.getDimensionPixelSize(R.styleable.StarBar_starDistance, (int) (5 * density));
        a.recycle();
        // The star fits a starSize square centred at (r, r). Its ten points alternate between the
        // outer radius r and the inner radius 0.4 r, 36 degrees apart, starting straight up at -90
        // degrees.
        float r = this.starSize / 2f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI * i / 5 - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                this.star.moveTo(x, y);
            } else {
                this.star.lineTo(x, y);
            }
        }
        this.star.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 5 stars of 60 px with 15 px gaps need 5*60 + 4*15 = 360 px.
        int width = this.starCount * this.starSize + (this.starCount - 1) * this.starDistance;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(this.starSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < this.starCount; i++) {
            canvas.save();
            // Each star is shifted right by one star width plus one gap; the save and restore
            // calls undo both the shift and the clip before the next star.
            canvas.translate(i * (this.starSize + this.starDistance), 0);
            this.paint.setColor(0xFFDDDDDD);
            canvas.drawPath(this.star, this.paint);
            // The share of this star covered by the mark, clamped to 0..1. A mark of 3.5 gives 1
            // for stars 0 to 2, 0.5 for star 3 and 0 for star 4.
            float fill = Math.max(0, Math.min(1, this.starMark - i));
            if (fill > 0) {
                // Clipping to the left fill fraction of the star's square draws a partial star.
                canvas.clipRect(0, 0, this.starSize * fill, this.starSize);
                this.paint.setColor(0xFFFFB300);
                canvas.drawPath(this.star, this.paint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the bar is read-only, the default View handling takes over and the mark stays
        // unchanged.
        if (!this.clickToDraw) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // ceil of x divided by the star-plus-gap pitch gives a 1-based star number. With a 75
            // px pitch, x = 80 gives 2 and x = 70, in the gap, gives 1. Clamping to 1..starCount
            // means a touch at x 0 or past the end still gives a whole mark.
            float mark = (float) Math.ceil(event.getX() / (this.starSize + this.starDistance));
            setStarMark(Math.max(1, Math.min(this.starCount, mark)));
        }
        // Returning true consumes the gesture, so the following MOVE events keep arriving here.
        return true;
    }

    public void setClickToDraw(boolean clickToDraw) {
        this.clickToDraw = clickToDraw;
    }

    /**
     * Accepts any float, including fractions and values outside 0..starCount; onDraw clamps each
     * star's fill.
     */
    public void setStarMark(float starMark) {
        this.starMark = starMark;
        invalidate();
    }

    public float getStarMark() {
        return this.starMark;
    }
}

/*
 * Draws one-pixel dividers for a RecyclerView. getItemOffsets reserves one pixel below each item
 * (vertical) or to its right (horizontal) when that item should have a line, and onDraw paints a
 * grey rect into that gap. Both call hasDivider, so the reserved space and the drawn lines match.
 * Orientation is compared with LinearLayoutManager.VERTICAL, and any other value is treated as
 * horizontal.
 */
package com.evrifen.ghshome.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One-pixel grey lines after the items of a list laid out in the given orientation (0 horizontal,
 * 1 vertical).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /** Divider mode: lines between items only; any other mode also draws one after the last. */
    private static final int MODE_BETWEEN = 0;

    private final Paint paint = new Paint();
    private final int orientation;
    private int dividerMode = MODE_BETWEEN;
    private boolean clipToChildPadding;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // This is an opaque light grey; the leading FF byte is full alpha.
        this.paint.setColor(0xFFE5E5E5);
    }

    public void setDividerMode(int dividerMode) {
        this.dividerMode = dividerMode;
    }

    /** True: lines stop at the list's padding; false: they run its whole width (or height). */
    public void clipToChildPadding(boolean clip) {
        this.clipToChildPadding = clip;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // In the default mode the last adapter item gets no line: with 5 items, positions 0 to 3
        // get one and 4 does not.
        return this.dividerMode != MODE_BETWEEN || position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = hasDivider(view, parent) ? 1 : 0;
        if (this.orientation == LinearLayoutManager.VERTICAL) {
            // The one pixel is added below the item, and onDraw fills it.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = this.orientation == LinearLayoutManager.VERTICAL;
        // Without clipping, the line runs from 0 to the list's full width (vertical) or full
        // height (horizontal).
        int start = this.clipToChildPadding ? (vertical ? parent.getPaddingLeft() : parent.getPaddingTop()) : 0;
        int end = vertical ? parent.getWidth() : parent.getHeight();
        if (this.clipToChildPadding) {
            end -= vertical ? parent.getPaddingRight() : parent.getPaddingBottom();
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (vertical) {
                // The line starts past the bottom margin, in the gap that getItemOffsets added.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                canvas.drawRect(start, top, end, top + 1, this.paint);
            } else {
                int left = child.getRight() + ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin;
                canvas.drawRect(left, start, left + 1, end, this.paint);
            }
        }
    }
}

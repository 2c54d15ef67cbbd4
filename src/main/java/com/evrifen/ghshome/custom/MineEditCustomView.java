/*
 * Row of two TextViews created in code: the left label takes the leftover width and the right
 * value wraps its content. Both texts come from styled attributes, and the getters expose both
 * views to callers.
 */
package com.evrifen.ghshome.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrifen.ghshome.R;

/**
 * A row with a label on the left (app:left_text) and a value on the right (app:right_text).
 */
public class MineEditCustomView extends LinearLayout {
    private TextView titleBarLeftTv;
    private TextView titleBarRightTv;

    public MineEditCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        this.titleBarLeftTv = new TextView(context);
        this.titleBarRightTv = new TextView(context);
        // Width 0 with weight 1 makes the left label take all the space the right value leaves,
        // which pushes the value to the right edge.
        addView(this.titleBarLeftTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(this.titleBarRightTv);
        // Either attribute may be absent, which leaves that text null; recycle must come after
        // both reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MineEditCustomView);
        this.titleBarLeftTv.setText(a.getString(R.styleable.MineEditCustomView_left_text));
        this.titleBarRightTv.setText(a.getString(R.styleable.MineEditCustomView_right_text));
        a.recycle();
    }

    public TextView gettitleBarLeftTv() {
        return this.titleBarLeftTv;
    }

    public TextView gettitleBarRightTv() {
        return this.titleBarRightTv;
    }
}

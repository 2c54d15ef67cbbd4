/*
 * LinearLayout row that creates its label TextView in code and fills it from the mine_title styled
 * attribute. gettitleBarLeftTv exposes the label so callers can change its text or style.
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
 * A menu row whose left label comes from app:mine_title.
 */
public class MineCustomView extends LinearLayout {
    private TextView titleBarLeftTv;

    public MineCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        this.titleBarLeftTv = new TextView(context);
        addView(this.titleBarLeftTv);
        // If the attribute is absent, getString returns null and the label stays empty; the
        // TypedArray is recycled once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MineCustomView);
        this.titleBarLeftTv.setText(a.getString(R.styleable.MineCustomView_mine_title));
        a.recycle();
    }

    public TextView gettitleBarLeftTv() {
        return this.titleBarLeftTv;
    }
}

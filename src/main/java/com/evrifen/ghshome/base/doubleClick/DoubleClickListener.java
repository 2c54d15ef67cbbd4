/*
 * Adapts Android view clicks to an OnCheckDoubleClick handler: each onClick passes the clicked
 * View straight to the handler given at construction.
 */
package com.evrifen.ghshome.base.doubleClick;

import android.view.View;

public class DoubleClickListener implements View.OnClickListener {

    private OnCheckDoubleClick checkDoubleClick;

    public DoubleClickListener(OnCheckDoubleClick checkDoubleClick) {
        this.checkDoubleClick = checkDoubleClick;
    }

    @Override
    public void onClick(View v) {
        //有可能被双击多次，取决于处理事件的快慢
        checkDoubleClick.onCheckDoubleClick(v);
    }
}

/*
 * Callback that receives each View click forwarded by DoubleClickListener.
 */
package com.evrifen.ghshome.base.doubleClick;

import android.view.View;

/**
 * desc   : 双击处理接口
 */
public interface OnCheckDoubleClick {
    void onCheckDoubleClick(View v);
}

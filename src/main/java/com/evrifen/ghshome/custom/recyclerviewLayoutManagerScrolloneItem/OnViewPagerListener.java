/*
 * Callbacks for a RecyclerView paging one item at a time: initial layout done, page released, page
 * selected.
 */
package com.evrifen.ghshome.custom.recyclerviewLayoutManagerScrolloneItem;

/**
 * Description: recyclerview 实现viewpager 效果
 */
public interface OnViewPagerListener {

    void onInitComplete();

    //释放的回调
    void onPageRelease(boolean isNext, int position);

    //选中的回调
    void onPageSelected(int position, boolean isBottom);
}

/*
 * Shows the user's prizes as a vertical list that loads 10 rows at a time, for the user id from
 * UserInfoUtil. getDate asks the presenter for the page that starts at offset. updateView appends
 * the returned rows to prizes_to_show and moves offset forward by the row count. It then adds a
 * footer that either offers to load more or says everything is loaded. Tapping the footer removes
 * it and requests the next page. offset and prizes_to_show carry the paging state across these
 * calls and are only advanced when rows arrive.
 */
package com.evrifen.ghshome.models.mine.mine_prize;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.bean.MyPrizeBean;
import com.evrifen.ghshome.tools.NetWorkUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的奖品
 */
public class MyPrizeActivity extends BaseActivity<MyPrizeContract.IMyPrizeView, MyPrizePresent> implements MyPrizeContract.IMyPrizeView {

    private RecyclerView mMinePrizeRv;
    /**
     * Number of rows received so far, sent as the start of the next request; after two full pages
     * of 10 it is 20.
     */
    private int offset = 0;//偏移量
    private int limit = 10;//数量
    /**
     * Rows from every page loaded so far; the adapter is handed this whole list each time, not
     * just the newest page.
     */
    private List<MyPrizeBean.RowsEntity> prizes_to_show = new ArrayList<>();

    private MyPrizeAdapter adapter;
    private TextView loadMoreTv;
    private View foot_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getDate() {
        getPresenter().getPrizeList(UserInfoUtil.getInstance().getUserId(),offset,limit);
    }

    @Override
    public void initLayoutView() {
        initView();
        initActionBar("我的奖品","");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_my_gift);
    }

    @Override
    public void actionBarRightTvOnClick() {

    }

    @Override
    public MyPrizePresent creatPresenter() {
        return new MyPrizePresent();
    }

    private void initView() {
        mMinePrizeRv = (RecyclerView) findViewById(R.id.mine_prize_rv);
        //初始化adapter
        adapter = new MyPrizeAdapter(R.layout.my_prize_item);
        initRecyclerview( mMinePrizeRv, adapter, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void startLoading(String tag) {
        showMaterialProgressDialog(null, "正在加载，请稍后...");
    }

    @Override
    public void stopLoading(String tag) {
        stopMaterialProgressDialog();
    }

    @Override
    public void updateView(Object data, String tag) {
        MyPrizeBean myPrizeBean = (MyPrizeBean) data;
        int total = myPrizeBean.getTotal();
        List<MyPrizeBean.RowsEntity> prizes = myPrizeBean.getRows();
        // A null or empty page, whether first or later, takes the else branch and shows the
        // no-data layout.
        if(prizes != null && prizes.size() != 0){
            int size = prizes.size();
            // offset is advanced before the comparison with total. With total 23: the first page
            // gives offset 10, which is less than 23, so "load more" is shown; the third page of 3
            // gives offset 23, equal to total, so "all loaded" is shown.
            offset += size;
            // A fresh footer is inflated for each page and foot_view points at the newest one. If
            // offset ends up above total, neither branch attaches it.
            foot_view = LayoutInflater.from(MyPrizeActivity.this).inflate(R.layout.mine_prize_foot_view, null);
            loadMoreTv = (TextView) foot_view.findViewById(R.id.foot_view_load_more_tv);
            if(offset < total){
                loadMoreTv.setText("点击加载更多数据");
                loadMoreTv.setOnClickListener(doubleClickListener);
                adapter.addFooterView(foot_view);
            }else if(offset == total){
                adapter.addFooterView(foot_view);
                loadMoreTv.setText("已加载全部数据");
            }
            showNoDataActivityLayout(false, "");
            prizes_to_show.addAll(prizes);

            adapter.setNewData(prizes_to_show);
        } else {
            showNoDataActivityLayout(true, "暂时还没有奖品");
        }

    }

    @Override
    public void onError(String tag) {
        // A failed load more puts back the footer that the tap took off.
        if (foot_view != null && foot_view.getParent() == null) {
            adapter.addFooterView(foot_view);
        }
    }

    @Override
    public void onCheckDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.foot_view_load_more_tv:
                // Without a network the tap does nothing and the footer stays in place.
                if(!NetWorkUtil.checkNetworkState(MyPrizeActivity.this)){
                    return;
                }
                // The footer comes off before the request; onError re-adds it only while it has no
                // parent.
                if(foot_view!=null&&foot_view.isShown()){
                    adapter.removeFooterView(foot_view);
                }
                // offset already includes every row received, so this asks for the next page.
                getPresenter().getPrizeList(UserInfoUtil.getInstance().getUserId(),offset,limit);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(prizes_to_show != null && !prizes_to_show.isEmpty()){
            prizes_to_show.clear();
            prizes_to_show = null;
        }
        if(foot_view!=null&&foot_view.isShown()){
            adapter.removeFooterView(foot_view);
        }
    }
}

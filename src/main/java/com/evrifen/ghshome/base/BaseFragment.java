/*
 * Abstract base for the app's support-library fragments that ties a presenter, screen adaptation,
 * analytics page tracking and event registration to the fragment lifecycle. Subclasses supply the
 * presenter and three hooks, which the lifecycle calls in order: initFragmentViewLayout from
 * onCreateView, initFragmentView from onViewCreated, then initFragmentData from onActivityCreated.
 * The presenter is created and attached in setUserVisibleHint and detached in onDestroy, so it is
 * null until the first visibility hint arrives.
 */
package com.evrifen.ghshome.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.doubleClick.DoubleClickListener;
import com.evrifen.ghshome.base.doubleClick.OnCheckDoubleClick;
import com.evrifen.ghshome.tools.ScreenUtils;
import com.evrifen.ghshome.tools.SpManager;
import com.evrifen.ghshome.tools.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import io.javac.ManyBlue.manager.EventManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<V, T extends BasePresent<V>> extends Fragment implements OnCheckDoubleClick {
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    private TextView activityNoDataTv;
    public DoubleClickListener doubleClickListener;
    protected T mPresenter;
    protected View view;
    public String TAG = "" + getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWidows();
    }

    /**
     * The TextView is looked up once per inflated view and cached. The layout
     * must contain activity_no_data_tv.
     */
    public void showNoDataActivityLayout(View view, boolean isShow, String message) {
        // The cache is cleared in onCreateView, so after the view is re-created the first call
        // looks the TextView up again in the new view instead of reusing one from the discarded
        // view.
        if (this.activityNoDataTv == null) {
            this.activityNoDataTv = (TextView) view.findViewById(R.id.activity_no_data_tv);
        }
        if (isShow) {
            this.activityNoDataTv.setVisibility(View.VISIBLE);
            this.activityNoDataTv.setText(message);
            return;
        }
        this.activityNoDataTv.setVisibility(View.GONE);
    }

    protected void initWidows() {
        ScreenUtils screenUtils = ScreenUtils.getInstance(getContext());
        if (screenUtils.isPortrait()) {
            // Adapts the screen with 360 as the design size and picks the vertical or horizontal
            // variant from the current orientation. It runs in onCreate, before any view is
            // inflated.
            screenUtils.adaptScreen4VerticalSlide(getActivity(), 360);
        } else {
            screenUtils.adaptScreen4HorizontalSlide(getActivity(), 360);
        }
    }

    protected abstract T createPresenter();

    public T getPresenter() {
        return this.mPresenter;
    }

    /**
     * Receives String events on the main thread while the fragment is registered, between onResume
     * and onPause. The body is empty, so a subclass overrides it to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventd(String str) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every call builds a new presenter and DoubleClickListener and replaces the previous
        // ones. createPresenter may return null, in which case attaching is skipped and
        // getPresenter returns null.
        this.mPresenter = createPresenter();
        this.doubleClickListener = new DoubleClickListener(this);
        if (this.mPresenter != null) {
            this.mPresenter.onAttachView(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    public int getScreenWidth() {
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        return width;
    }

    public int getScreenHeight() {
        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        return height;
    }

    protected abstract View initFragmentViewLayout(LayoutInflater layoutInflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = initFragmentViewLayout(inflater, container);
        this.activityNoDataTv = null;
        return this.view;
    }

    public void showToast(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    protected abstract void initFragmentView(View view);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initFragmentView(view);
    }

    protected abstract void initFragmentData();

    public SpManager getSp() {
        // Passes the subclass's simple class name, held in TAG, as the name argument.
        return SpManager.getInstance(getContext(), this.TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragmentData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same full class name, so the analytics
        // calls pair up. The registration with the event manager likewise matches the unregister
        // in onPause.
        MobclickAgent.onPageStart(getClass().getName());
        EventManager.getLibraryEvent().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        EventManager.getLibraryEvent().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mPresenter != null) {
            this.mPresenter.detachView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

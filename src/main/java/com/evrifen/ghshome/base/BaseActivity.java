package com.evrifen.ghshome.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.doubleClick.DoubleClickListener;
import com.evrifen.ghshome.base.doubleClick.OnCheckDoubleClick;
import com.evrifen.ghshome.base.network.NetworkChangeEvent;
import com.evrifen.ghshome.models.home.home_fragment.HomeModel;
import com.evrifen.ghshome.models.mine.use_guide.UserGuideDisplayActivity;
import com.evrifen.ghshome.tools.ToastUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.umeng.analytics.MobclickAgent;

import io.javac.ManyBlue.manager.EventManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for activities that own a presenter of type T, attached with this activity as its view.
 * onCreate runs setLayout, creatPresenter, initLayoutView and getDate in that order. The title and
 * the right-hand text live on the AppCompat action bar. While resumed it tells the user when the
 * network is lost.
 */
public abstract class BaseActivity<V, T extends BasePresent<V>> extends AppCompatActivity implements OnCheckDoubleClick {
    public DoubleClickListener doubleClickListener;
    private T mPresenter;
    private TextView activityNoDataTv;
    private MaterialDialog progressDialog;
    private String rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        this.mPresenter = creatPresenter();
        if (this.mPresenter != null) {
            this.mPresenter.onAttachView(this);
        }
        this.doubleClickListener = new DoubleClickListener(this);
        initLayoutView();
        getDate();
    }

    public abstract void setLayout();

    public abstract T creatPresenter();

    public abstract void initLayoutView();

    public abstract void getDate();

    /** Called when the right-hand action bar text is tapped. */
    public abstract void actionBarRightTvOnClick();

    public T getPresenter() {
        return this.mPresenter;
    }

    /**
     * Sets the action bar title; a non-empty rightText shows as an action item on the right.
     */
    public void initActionBar(String title, String rightText) {
        getSupportActionBar().setTitle(title);
        this.rightText = rightText;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!TextUtils.isEmpty(this.rightText)) {
            menu.add(0, 1, 0, this.rightText).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            actionBarRightTvOnClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The layout must contain activity_no_data_tv. */
    public void showNoDataActivityLayout(boolean isShow, String message) {
        if (this.activityNoDataTv == null) {
            this.activityNoDataTv = (TextView) findViewById(R.id.activity_no_data_tv);
        }
        if (isShow) {
            this.activityNoDataTv.setVisibility(View.VISIBLE);
            this.activityNoDataTv.setText(message);
            return;
        }
        this.activityNoDataTv.setVisibility(View.GONE);
    }

    public void showMaterialProgressDialog(String title, String content) {
        stopMaterialProgressDialog();
        this.progressDialog = MaterialProgressDialog.getInstance(this).getProgressDialog();
        this.progressDialog.setTitle(title);
        this.progressDialog.setContent(content);
        this.progressDialog.show();
    }

    /** Does nothing when no dialog is showing. */
    public void stopMaterialProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
    }

    public void initRecyclerview(RecyclerView recyclerView, RecyclerView.Adapter adapter, int orientation, boolean reverseLayout) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, orientation, reverseLayout));
        recyclerView.setAdapter(adapter);
    }

    /** Opens the guide image screen for one of its "user_guid_tag" keys. */
    public void userGuidDisplay(String tag) {
        Intent intent = new Intent(this, UserGuideDisplayActivity.class);
        intent.putExtra("user_guid_tag", tag);
        startActivity(intent);
    }

    /**
     * When the home showed this entry's red point ("home_red_point_shown"), clears it on the server
     * for the current village, room and user. Modules: 1 bill, 2 notice, 3 integralTask, 4 serviceWork.
     */
    public void clickRedPoint(int module) {
        if (getIntent().getBooleanExtra("home_red_point_shown", false)) {
            new HomeModel().clickRedPoint(UserInfoUtil.getInstance().getVillageId(), UserInfoUtil.getInstance().getRoomId(),
                    UserInfoUtil.getInstance().getUserId(), module, null, null);
        }
    }

    public void showToast(String message) {
        ToastUtil.showToast(this, message);
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        EventManager.getLibraryEvent().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        EventManager.getLibraryEvent().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkChangeEvent event) {
        if (!event.isConnected) {
            showToast("网络连接已断开，请检查网络设置");
        }
    }

    @Override
    protected void onDestroy() {
        stopMaterialProgressDialog();
        super.onDestroy();
        if (this.mPresenter != null) {
            this.mPresenter.detachView();
        }
    }
}

/*
 * Drives the home screen: a header showing the login or village state, and a three-column grid of
 * feature tiles that open other screens once the user is logged in. Visibility and lifecycle
 * callbacks call initLoginSelectVillageTvData to redraw the header. They also ask the HomePresent
 * presenter for user and room info and red-dot status, whose results return through updateView
 * under the tags "update" and "notice_status". Login and village state come from Hawk keys, and
 * the village key is built from the user id plus HawkProperty.CURRENT_VILLAGE. Bluetooth MAC lists
 * fetched through MainModel come back to onSuccess and are cached in Hawk.
 */
package com.evrifen.ghshome.models.home.home_fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseFragment;
import com.evrifen.ghshome.base.doubleClick.OnCheckDoubleClick;
import com.evrifen.ghshome.base.network.RequestStatus;
import com.evrifen.ghshome.bean.BluetoothsBean;
import com.evrifen.ghshome.bean.RemindRedPointBean;
import com.evrifen.ghshome.bean.UserAndRoomBean;
import com.evrifen.ghshome.models.home.contactProperty.ContactPropertyActivity;
import com.evrifen.ghshome.models.home.growthTask.GrowthTaskActivity;
import com.evrifen.ghshome.models.home.keyManager.allot_key.AllotKeyActivity;
import com.evrifen.ghshome.models.home.lifBill.lifeBillUnPay.LifeBillUnPayActivity;
import com.evrifen.ghshome.models.home.login.LoginActivity;
import com.evrifen.ghshome.models.home.openRecord.OpenRecordActivity;
import com.evrifen.ghshome.models.home.selectVillage.SelectVillageActivity;
import com.evrifen.ghshome.models.home.villageNotice.VillageNoticeActivity;
import com.evrifen.ghshome.models.justtalk.JCManager;
import com.evrifen.ghshome.models.main.MainModel;
import com.evrifen.ghshome.models.push.AliPushManager;
import com.evrifen.ghshome.tools.HawkProperty;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.StrUtils;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.evrifen.ghshome.tools.YouMengCustomEvent;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */

public class HomeFragment extends BaseFragment<HomeContract.IHomeView, HomePresent>
        implements HomeContract.IHomeView, OnCheckDoubleClick, RequestStatus {

    private static HomeFragment mFragment = null;
    private RecyclerView mHomeRv;
    private TextView mNoticeTv;
    private TextView mLoginTv;
    private HomeAddapter adapter;
    private TextView mLoginSelectVillageTv;
    private Context mContext;
    private LinearLayout mLoginSelectVillageLl;
    private boolean isSelectedVillage;
    private View view;
    /**
     * Set in onCreate and cleared either by the first "update" result or by a logged-out header
     * redraw; while it is true, onResume only redraws the header and updateView runs the
     * other-device login check instead of caching the bean directly.
     */
    private boolean isFistLoadAPP = false;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFistLoadAPP = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // When the page becomes visible, the header is redrawn display-only and, if logged in,
        // user and room info is requested under "update". With a village selected, red-dot status
        // is also requested and push binding is refreshed. Without a village, the red dots are
        // cleared with an empty list.
        if (isVisibleToUser) {
            MobclickAgent.onEvent(mContext, YouMengCustomEvent.HOME_PAGE);
            initLoginSelectVillageTvData(true);
            if (getPresenter() != null && Hawk.contains(HawkProperty.IS_LOGIN)) {
                getPresenter().getUserAndRoomInfo(UserInfoUtil.getInstance().getUserId(), UserInfoUtil.getInstance().getRoomUserId(), "update");
                if (Hawk.contains(UserInfoUtil.getInstance().getUserId() + HawkProperty.CURRENT_VILLAGE)) {
                    getPresenter().checkNoticeStatus(UserInfoUtil.getInstance().getVillageId(), UserInfoUtil.getInstance().getRoomId(), UserInfoUtil.getInstance().getUserId(), "notice_status");
                    if (Hawk.contains(HawkProperty.IS_LOGIN)) {
                        Log.i("PY", "开始绑定" + UserInfoUtil.getInstance().getVillageId() + "--" + UserInfoUtil.getInstance().getRoomId() + "--" + UserInfoUtil.getInstance().getUserId());
                        AliPushManager.getInstance().bindAll(UserInfoUtil.getInstance().getVillageId(), UserInfoUtil.getInstance().getRoomId(), UserInfoUtil.getInstance().getUserId());
                        AliPushManager.getInstance().selectTag();
                        AliPushManager.getInstance().selectBleName();
                    }
                } else {
                    if (adapter != null) {
                        adapter.setRedData(new ArrayList<>());
                    }
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Right after onCreate the flag is still true, so only the header is redrawn; the data
        // requests for that first showing come from setUserVisibleHint and the first "update"
        // result.
        if (!isFistLoadAPP) {
            initLoginSelectVillageTvData(true);
            if (getPresenter() != null && Hawk.contains(HawkProperty.IS_LOGIN)) {
                if (Hawk.contains(UserInfoUtil.getInstance().getUserId() + HawkProperty.CURRENT_VILLAGE)) {
                    getPresenter().checkNoticeStatus(UserInfoUtil.getInstance().getVillageId(), UserInfoUtil.getInstance().getRoomId(), UserInfoUtil.getInstance().getUserId(), "notice_status");

                } else {
                    if (adapter != null) {
                        adapter.setRedData(new ArrayList<>());
                    }
                }
            }
        } else {
            initLoginSelectVillageTvData(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Kept before super.onAttach so analytics events, the grid layout manager and the
        // other-device dialog all have a Context.
        mContext = context;
        super.onAttach(context);
    }

    public static HomeFragment getInstance() {
        // The holder class is initialised by the JVM on the first call here, so the single
        // instance is created lazily and only once.
        return FirstFragmentHolder.instatce;
    }

    private static class FirstFragmentHolder {
        private static HomeFragment instatce = new HomeFragment();
    }

    private void initView(View view) {
        mNoticeTv = (TextView) view.findViewById(R.id.notice_tv);
        mLoginTv = (TextView) view.findViewById(R.id.login_tv);
        mLoginTv.setOnClickListener(doubleClickListener);
        mHomeRv = (RecyclerView) view.findViewById(R.id.home_rv);
        mLoginSelectVillageTv = (TextView) view.findViewById(R.id.login_select_village_tv);
        mLoginSelectVillageLl = (LinearLayout) view.findViewById(R.id.login_select_village_ll);
        mLoginSelectVillageLl.setOnClickListener(doubleClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is ignored; each of the three result codes triggers a full refresh (onlyShow
        // false), which also reloads the Bluetooth list, red dots and user info.
        if (resultCode == 99) {
            //登录跳转
            initLoginSelectVillageTvData(false);
        } else if (resultCode == 199) {
            //切换小区
            initLoginSelectVillageTvData(false);
        } else if (resultCode == 98) {
            initLoginSelectVillageTvData(false);
        }
    }

    private void initLoginSelectVillageTvData(boolean onlyShow) {
        // Returns early when the views are not bound yet, as when a visibility callback arrives
        // before onCreateView has run.
        if (mLoginSelectVillageLl == null || mLoginTv == null || mNoticeTv == null || mLoginSelectVillageTv == null) {
            return;
        }
        // Red dots are cleared with null whenever the user is logged out or has no current
        // village.
        if (!Hawk.contains(HawkProperty.IS_LOGIN) || !Hawk.contains(UserInfoUtil.getInstance().getUserId() + HawkProperty.CURRENT_VILLAGE)) {
            if (adapter != null) {
                adapter.setRedData(null);
            }
        }
        // Three header states: logged in with a village shows its name, logged in without one
        // shows the 选择小区 prompt, and logged out shows the login button and also clears
        // isFistLoadAPP.
        if (Hawk.contains(HawkProperty.IS_LOGIN)) {
            //登录
            if (Hawk.contains(UserInfoUtil.getInstance().getUserId() + HawkProperty.CURRENT_VILLAGE)) {
                mLoginSelectVillageLl.setVisibility(View.VISIBLE);
                mLoginTv.setVisibility(View.GONE);
                mNoticeTv.setText("欢迎回家");
                mLoginSelectVillageTv.setText(UserInfoUtil.getInstance().getVillageName());
                // A full refresh first deletes the cached MAC list, so an empty server reply
                // leaves no stale list behind. It then requests the new list, with this fragment
                // as the callback, and re-queries red dots and user info.
                if (!onlyShow) {
                    Hawk.delete(HawkProperty.BLUE_ADDRS_LIST);
                    MainModel mainModel = new MainModel();
                    mainModel.getBlueMacList(UserInfoUtil.getInstance().getVillageId(), UserInfoUtil.getInstance().getCellId(), this, "blue_mac_addr");
                    getPresenter().checkNoticeStatus(UserInfoUtil.getInstance().getVillageId(), UserInfoUtil.getInstance().getRoomId(), UserInfoUtil.getInstance().getUserId(), "notice_status");
                    getPresenter().getUserAndRoomInfo(UserInfoUtil.getInstance().getUserId(), UserInfoUtil.getInstance().getRoomUserId(), "update");
                }

            } else {
                mLoginSelectVillageLl.setVisibility(View.VISIBLE);
                mLoginTv.setVisibility(View.GONE);
                mNoticeTv.setText("欢迎回家");
                mLoginSelectVillageTv.setText("选择小区");
            }
        } else {
            //没有登录
            isFistLoadAPP = false;
            mLoginSelectVillageLl.setVisibility(View.GONE);
            mLoginTv.setVisibility(View.VISIBLE);
            mLoginTv.setText("登录");
            mNoticeTv.setText("请登录");
        }

    }

    @Override
    public void startLoading(String tag) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    @Override
    public void updateView(Object o, String tag) {
        switch (tag) {
            case "update":
                // The cast assumes the presenter delivers a UserAndRoomBean for this tag; a null
                // bean skips both the redraw and the caching.
                UserAndRoomBean bean = (UserAndRoomBean) o;
                if (bean != null) {
                    initLoginSelectVillageTvData(true);
                    Log.d(TAG, isFistLoadAPP + "---------------------------------");
                    if (Hawk.contains(HawkProperty.IS_LOGIN)) {
                        // Only the first result after onCreate compares login flags; later results
                        // are cached under userId + USER_AND_ROOM without a check.
                        if (!isFistLoadAPP) {
                            Hawk.put(UserInfoUtil.getInstance().getUserId() + HawkProperty.USER_AND_ROOM, bean);
                        } else {
                            isFistLoadAPP = false;
                            String flog = UserInfoUtil.getInstance().getLoginFlog();
                            Log.d(TAG, flog + "----------------保存的-----------------");
                            String flogNow = bean.getData().getGhsUserDO().getLoginFlag();
                            Log.d(TAG, flogNow + "----------------现在的-----------------");
                            // Example: the stored flag "a1" and the server's "b2" differ, so the
                            // dialog is shown and the new bean is not cached; equal flags, or an
                            // invalid stored flag, cache the bean.
                            if (StrUtils.isStringValueOk(flog)) {
                                //取当前数据保存的登录标识，看是不是和最新的一样，不一样，则表示该用户登录了2台设备
                                if (!flog.equals(flogNow)) {
                                    showMoreDeviceLoaded();
                                } else {
                                    Hawk.put(UserInfoUtil.getInstance().getUserId() + HawkProperty.USER_AND_ROOM, bean);
                                }
                            } else {
                                Hawk.put(UserInfoUtil.getInstance().getUserId() + HawkProperty.USER_AND_ROOM, bean);
                            }
                        }
                    }
                }

                break;
            case "notice_status":
                RemindRedPointBean remindRedPointBean = (RemindRedPointBean) o;
                if (remindRedPointBean != null && remindRedPointBean.getData() != null) {
                    // Each flag equal to 1 adds a tile title; for example bill=1, notice=0,
                    // integralTask=1, serviceWork=0 gives ["生活账单", "成长任务"]. The strings are the
                    // same titles the tile click handler switches on.
                    List<String> lists = new ArrayList<>();
                    RemindRedPointBean.DataBean dataBean = remindRedPointBean.getData();
                    if (redable(dataBean.getBill())) {
                        lists.add("生活账单");
                    }
                    if (redable(dataBean.getNotice())) {
                        lists.add("小区公告");
                    }
                    if (redable(dataBean.getIntegralTask())) {
                        lists.add("成长任务");
                    }
                    if (redable(dataBean.getServiceWork())) {
                        lists.add("联系物业");
                    }

                    adapter.setRedData(lists);
                }
                break;
        }
    }

    private void showMoreDeviceLoaded() {
        // The dialog cannot be cancelled, so the user can only leave it through the button, which
        // logs the user out and opens the login screen.
        new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle("下线通知")
                .setMessage("您的账号已在另一台设备登录，如非本人操作，请重新登录")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PubUtil.LOGIN_ENTER = 1;
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.putExtra("saved_mobile", UserInfoUtil.getInstance().getMobile());

                        JCManager.getInstance().client.logout();
                        // The mobile number and village id are read before the cached user-room
                        // entry and IS_LOGIN are deleted; push unbinding is skipped when the
                        // village id is -1.
                        int villageId = UserInfoUtil.getInstance().getVillageId();
                        //推送解绑
                        if (villageId != -1) {
                            AliPushManager.getInstance().unbindAll(villageId);
                        }
                        Hawk.delete(UserInfoUtil.getInstance().getUserId() + HawkProperty.USER_AND_ROOM);
                        Hawk.delete(HawkProperty.IS_LOGIN);
                        // The login screen is opened with request code 99, the same as the header
                        // login button.
                        startActivityForResult(intent, 99);
                    }
                })
                .show();
    }

    private boolean redable(int value) {
        // Only exactly 1 counts as a red dot; 0, 2 or -1 all give false.
        if (value == 1) {
            return true;
        }
        return false;
    }

    @Override
    public void onStart(String tag) {

    }

    @Override
    public void onSuccess(Object o, String tag) {

        // The tag is not checked; the result is cast to BluetoothsBean, and the whole bean is
        // stored under BLUE_ADDRS when it is non-null.
        BluetoothsBean bluetoothsBean = (BluetoothsBean) o;
        if (bluetoothsBean!=null){
            Hawk.put(HawkProperty.BLUE_ADDRS,bluetoothsBean);
        }

        List<BluetoothsBean.DataBean> arrays = bluetoothsBean == null ? null : bluetoothsBean.getData();
        // Example: two entries give a two-element MAC list under BLUE_ADDRS_LIST; with no entries
        // nothing is written, so the list deleted before the request stays absent.
        if (arrays != null && arrays.size() > 0) {
            List<String> bluetooths = new ArrayList<>();
            for (BluetoothsBean.DataBean array : arrays) {
                bluetooths.add(array.getMacAddress());
            }
            if (bluetooths != null) {
                Hawk.put(HawkProperty.BLUE_ADDRS_LIST, bluetooths);
            }
        }
    }

    @Override
    public void onError(String tag) {
        // The models call onError with the message text as the only argument, so that text is what
        // the toast shows.
        showToast(tag);
    }


    @Override
    public void onCheckDoubleClick(View view) {

        // The village row opens village selection with request 98. The login button sets
        // PubUtil.LOGIN_ENTER to 1 and opens login with request 99; both results come back through
        // onActivityResult.
        switch (view.getId()) {
            case R.id.login_select_village_ll:
                startActivityForResult(new Intent(getContext(), SelectVillageActivity.class), 98);
                break;

            case R.id.login_tv:

                PubUtil.LOGIN_ENTER = 1;
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivityForResult(intent, 99);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 布局已经放在 XML处理呢，这里初始化就可以了
        View view = inflater.inflate(R.layout.home_fragment_layout, container, false);
        // Views must be bound before initRecycleView, which sets the layout manager and adapter on
        // mHomeRv.
        initView(view);
        initRecycleView();
        return view;
    }

    @Override
    protected View initFragmentViewLayout(LayoutInflater inflater, ViewGroup container) {
        // Returns null because onCreateView inflates the layout itself.
        return null;
    }

    @Override
    protected void initFragmentView(View view) {

    }

    @Override
    protected void initFragmentData() {
        // Display-only redraw: no network requests or cache deletion happen from here.
        initLoginSelectVillageTvData(true);
    }

    @Override
    protected HomePresent createPresenter() {
        return new HomePresent();
    }

    private void initRecycleView() {
        // Three vertical columns; the layout is not reversed.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        mHomeRv.setLayoutManager(manager);
        // The adapter is created here, so red-dot updates from earlier callbacks are skipped while
        // it is still null.
        adapter = new HomeAddapter();
        mHomeRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeAddapter.HomeItemClickedListener() {


            @Override
            public void itemClickedListener(TextView view, ImageView imageView) {

                boolean isShow = false;

                // Whether the tile's red-dot image is visible is passed on as
                // "home_red_point_shown" to the opened screen.
                if (imageView.isShown()) {
                    isShow = true;
                }

                String titleName = view.getText().toString().trim();

                // Nothing opens unless PubUtil.getLoginStatus passes; every tile is matched by its
                // trimmed visible text.
                if (!PubUtil.getLoginStatus(mContext)) {
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("home_red_point_shown", isShow);

                int userStatus = UserInfoUtil.getInstance().getUserStatus();


                // Every tile except 成长任务 also requires the village check to pass, and 开门记录 and
                // 钥匙管理 show a toast instead of opening when the user status is 2. An unmatched
                // title does nothing.
                switch (titleName) {
                    case "生活账单": //生活账单
                        if (!PubUtil.getSelectVilliageStatus(mContext)) return;
                        MobclickAgent.onEvent(mContext, YouMengCustomEvent.LIFE_BILL);
                        intent.setClass(mContext, LifeBillUnPayActivity.class);
                        startActivityForResult(intent, 90);

                        break;
                    case "小区公告":
                        if (!PubUtil.getSelectVilliageStatus(mContext)) return;
                        MobclickAgent.onEvent(mContext, YouMengCustomEvent.VILLAGE_NOTICE);
                        intent.setClass(mContext, VillageNoticeActivity.class);
                        startActivityForResult(intent, 91);
                        break;
                    case "开门记录":
                        if (!PubUtil.getSelectVilliageStatus(mContext)) return;
                        //判断账号状态，2 为已停用
                        if (2 == userStatus) {
                            showToast("您的账号已被停用\n请联系物业");
                        } else {
                            MobclickAgent.onEvent(mContext, YouMengCustomEvent.OPEN_RECORD);
                            intent.setClass(mContext, OpenRecordActivity.class);
                            startActivityForResult(intent, 86);
                        }

                        break;
                    case "联系物业":
                        if (!PubUtil.getSelectVilliageStatus(mContext)) return;
                        MobclickAgent.onEvent(mContext, YouMengCustomEvent.CONTACT_PROPERTY);
                        intent.setClass(mContext, ContactPropertyActivity.class);
                        startActivityForResult(intent, 89);

                        break;
                    case "钥匙管理":
                        if (!PubUtil.getSelectVilliageStatus(mContext)) return;
                        //判断账号状态，2 为已停用
                        if (2 == userStatus) {
                            showToast("您的账号已被停用\n请联系物业");
                        } else {
                            MobclickAgent.onEvent(mContext, YouMengCustomEvent.ALLOT_KEY);
                            intent.setClass(mContext, AllotKeyActivity.class);
                            startActivityForResult(intent, 85);
                        }
                        break;
                    case "成长任务":
                        MobclickAgent.onEvent(mContext, YouMengCustomEvent.GROWTH_TASK_CLICK);
                        intent.setClass(mContext, GrowthTaskActivity.class);
                        startActivityForResult(intent, 88);
                        break;
                }
            }

        });

    }
}

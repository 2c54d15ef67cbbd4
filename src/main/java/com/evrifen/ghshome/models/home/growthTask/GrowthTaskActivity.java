/*
 * Shows the growth-task screen: the user's growth value, one limited-time sign-in task with a
 * seven-slot weekly tracker, and a list of new-user and daily tasks whose rewards can be claimed.
 * Each request goes through the presenter with a string tag, and replies come back to updateView,
 * startLoading or stopLoading keyed by that tag. Loading the task list sets limitTask, which then
 * drives the follow-up sign-day request and the sign-in and prize clicks. signedDay and
 * receivedGiftBag, filled by the sign-day reply, decide the tracker buttons and caption after
 * later sign-in and prize replies.
 */
package com.evrifen.ghshome.models.home.growthTask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.base.network.RequestStatus;
import com.evrifen.ghshome.bean.GrowthTaskListBean;
import com.evrifen.ghshome.bean.ReceiveIntegralBean;
import com.evrifen.ghshome.bean.SignInfoBean;
import com.evrifen.ghshome.bean.SignPrizeBean;
import com.evrifen.ghshome.models.home.growthTask.adapter.GrowthTaskAdapter;
import com.evrifen.ghshome.models.home.growthTask.integralDetail.IntegralDetailActivity;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.NetWorkUtil;
import com.evrifen.ghshome.tools.ToastUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.evrifen.ghshome.tools.YouMengCustomEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长任务页面
 */

public class GrowthTaskActivity extends BaseActivity<GrowthTaskContract.IGrowthTaskView, GrowthTaskPresent> implements GrowthTaskContract.IGrowthTaskView, GrowthTaskContract.IGrowthTaskAdapterChildListener, RequestStatus {
    private RecyclerView mGrowthTaskRv;//任务列表
    private TextView mGrowthTaskIntegralTv;//成长值
    private TextView mGrowthTaskSignInDaysTv;//签到描述
    /**
     * Markers for days one to six; day seven is mGrowthTaskSignInLastPrizeBt, the only tracker
     * button that can become clickable.
     */
    private Button mGrowthTaskSignInFirstBt;
    private Button mGrowthTaskSignInSecondBt;
    private Button mGrowthTaskSignInThirdBt;
    private Button mGrowthTaskSignInFourthBt;
    private Button mGrowthTaskSignInFifthBt;
    private Button mGrowthTaskSignInSixthBt;
    private Button mGrowthTaskSignInLastPrizeBt;//最后一天礼物
    private GrowthTaskAdapter adapter;
    private TextView mGrowthTaskDetailRecordTv;//积分细则记录
    private TextView mGrowthTaskSignInTv;//签到
    private LinearLayout mGrowthTaskLimitTaskLl;//限时任务
    /**
     * Copied from the sign-day reply; a successful sign-in adds one only to a local count, so this
     * field keeps the fetched number.
     */
    private int signedDay;//连续签到天数
    /**
     * Set from the sign-day reply, and set to true once a prize reply arrives; it picks the
     * caption shown at seven or more days.
     */
    private boolean receivedGiftBag;//是否领取了礼包
    private ImageView mGrowthTaskLimitbgIv;//限时任务背景
    private SwipeRefreshLayout mGrowthTaskSl;//刷新
    /**
     * Set by sortData to the first limited-time task; null until a list containing one arrives,
     * and left unchanged when a later list has none. Its id is sent with the sign-day, sign-in and
     * prize requests.
     */
    private GrowthTaskListBean.DataBean.TaskBean limitTask;//限时任务
    /**
     * Written in receiveIntegral before the request goes out, and read back in
     * updateReceiveIntegralButtonStatus when the reply arrives.
     */
    private GrowthTaskListBean.DataBean.TaskBean receivedTaskBean;//点击领取成长值的任务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getDate() {
        //请求任务列表
        getPresenter().getTaskList(UserInfoUtil.getInstance().getUserId(), 0, GrowthTaskContract.TASK_LIST);
        clickRedPoint(3);
        // Sets result code 88, which the calling activity receives when this one finishes.
        setResult(88);
    }

    @Override
    public void initLayoutView() {
        initView();
        initActionBar("成长任务",null);
    }


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_growth_task);
    }

    @Override
    public void actionBarRightTvOnClick() {

    }

    @Override
    public GrowthTaskPresent creatPresenter() {
        return new GrowthTaskPresent();
    }

    /**
     * Binds the views and wires the listeners. Only the detail-record text, the sign-in text and
     * the prize button get doubleClickListener, and their clicks reach onCheckDoubleClick; the six
     * day buttons get no listener.
     */
    private void initView() {
        mGrowthTaskDetailRecordTv = (TextView) findViewById(R.id.growth_task_detail_record_tv);
        mGrowthTaskLimitTaskLl = (LinearLayout) findViewById(R.id.growth_task_limit_task_ll);
        mGrowthTaskSl = (SwipeRefreshLayout) findViewById(R.id.growth_task_sl);
        mGrowthTaskDetailRecordTv.setOnClickListener(doubleClickListener);
        mGrowthTaskSignInTv = (TextView) findViewById(R.id.growth_task_sign_in_tv);
        mGrowthTaskSignInTv.setOnClickListener(doubleClickListener);
        mGrowthTaskSignInDaysTv = (TextView) findViewById(R.id.growth_task_sign_in_days_tv);
        mGrowthTaskSignInFirstBt = (Button) findViewById(R.id.growth_task_sign_in_first_bt);
        mGrowthTaskSignInSecondBt = (Button) findViewById(R.id.growth_task_sign_in_second_bt);
        mGrowthTaskSignInThirdBt = (Button) findViewById(R.id.growth_task_sign_in_third_bt);
        mGrowthTaskSignInFourthBt = (Button) findViewById(R.id.growth_task_sign_in_fourth_bt);
        mGrowthTaskSignInFifthBt = (Button) findViewById(R.id.growth_task_sign_in_fifth_bt);
        mGrowthTaskSignInSixthBt = (Button) findViewById(R.id.growth_task_sign_in_sixth_bt);
        mGrowthTaskSignInLastPrizeBt = (Button) findViewById(R.id.growth_task_sign_in_last_prize_bt);
        mGrowthTaskSignInLastPrizeBt.setOnClickListener(doubleClickListener);
        mGrowthTaskRv = (RecyclerView) findViewById(R.id.growth_task_rv);
        // The layout manager reports that it cannot scroll vertically, so the RecyclerView never
        // scrolls its rows itself.
        mGrowthTaskRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new GrowthTaskAdapter();
        // Claim-button taps in the adapter come back to this activity through
        // IGrowthTaskAdapterChildListener.receiveIntegral.
        adapter.setChildListener(this);
        mGrowthTaskRv.setAdapter(adapter);
        mGrowthTaskIntegralTv = (TextView) findViewById(R.id.growth_task_integral_tv);
        mGrowthTaskLimitbgIv = (ImageView) findViewById(R.id.growth_task_limit_bg_iv);
        mGrowthTaskSl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The "update" tag makes startLoading and stopLoading drive the swipe spinner
                // instead of the progress dialog, and it routes the reply to the update branch of
                // updateView.
                getPresenter().getTaskList(UserInfoUtil.getInstance().getUserId(), 0, "update");
            }
        });
    }

    @Override
    public void startLoading(String tag) {
        // Only "update" uses the pull-to-refresh spinner; any other tag shows the modal progress
        // dialog.
        switch (tag) {
            case "update":
                mGrowthTaskSl.setRefreshing(true);
                break;
            default:
                showMaterialProgressDialog(null, "正在加载，请稍后...");
                break;
        }
    }

    @Override
    public void stopLoading(String tag) {
        // Mirrors startLoading, so the indicator opened for a tag is the one that gets closed.
        switch (tag) {
            case "update":
                mGrowthTaskSl.setRefreshing(false);
                break;
            default:
                stopMaterialProgressDialog();
                break;
        }
    }

    @Override
    public void onStart(String tag) {

    }

    @Override
    public void onSuccess(Object o, String tag) {

    }

    @Override
    public void updateView(Object o, String tag) {
        // Dispatches each reply by the tag its request carried. o must be the bean type that the
        // tag's branch casts to, or the cast throws ClassCastException.
        switch (tag) {
            case GrowthTaskContract.TASK_LIST:
                //任务列表获取成功
                GrowthTaskListBean taskListBean = (GrowthTaskListBean) o;
                GrowthTaskListBean.DataBean dataBean = taskListBean.getData();
                List<GrowthTaskListBean.DataBean.TaskBean> limitTasks = dataBean.getLimitTimeTaskList();//限时任务
                //添加分割数据
                adapter.setDate(sortData(dataBean));
                // sortData, run just above, has already set limitTask from the first element of
                // this same list, so the lines below can read it. The growth value, image and
                // sign-in state update only when at least one limited task exists. The branch ends
                // by requesting the sign-day count, whose reply comes back as SIGN_DAYS.
                if (limitTasks != null && !limitTasks.isEmpty()) {
                    //积分
                    mGrowthTaskIntegralTv.setText("成长值" + dataBean.getIntegral());
                    // The image is applied as the view's background rather than its source,
                    // through a custom ViewTarget.
                    Glide.with(this)
                            .load(Contract.ImageBasePath + limitTask.getImageUrl())
                            .into(new ViewTarget<View, GlideDrawable>(mGrowthTaskLimitbgIv) {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    view.setBackground(resource.getCurrent());
                                }
                            });
                    //初始化签到天数按钮信息 CompleNum: 1签到过，0未签到
                    if (limitTask.getCompleNum() == 0) {
                        mGrowthTaskSignInTv.setText("签到");
                    } else {
                        mGrowthTaskSignInTv.setText("已签到");
                        // The greyed shape marks today's sign-in as done.
                        mGrowthTaskSignInTv.setBackgroundResource(R.drawable.growth_task_sign_in_circle_shape_un);
                    }
                    //请求签到次数数据
                    if (limitTask != null)
                        getPresenter().getSignDays(UserInfoUtil.getInstance().getUserId(), limitTask.getIntegralTaskId(), GrowthTaskContract.SIGN_DAYS);
                }
                break;
            case GrowthTaskContract.SIGN_DAYS:
                //连续签到的天数
                SignInfoBean signInfoBean = (SignInfoBean) o;
                // Example: 3 days marks buttons one to three and shows the day count. 7 or more
                // days also enables the prize button and shows the gift caption chosen by
                // receivedGiftBag.
                signedDay = signInfoBean.getData().getDays();
                receivedGiftBag = signInfoBean.getData().isCheckGiftBag();
                //初始化签到天数按钮信息
                initSignDayButtonsStatus(signedDay);
                // A count above 6 means a full week, so the caption reports the gift state instead
                // of a day count.
                if (signedDay > 6) {
                    if (receivedGiftBag) {
                        mGrowthTaskSignInDaysTv.setText("礼物已领取");
                    } else {
                        mGrowthTaskSignInDaysTv.setText("有礼品可以领取");
                    }
                } else {
                    mGrowthTaskSignInDaysTv.setText(setOneOfStringSize("已连续签到" + signedDay + "天"));
                }
                break;
            case "update":
                //刷新任务列表成功
                ToastUtil.showNormalToast(this, Toast.LENGTH_SHORT, "刷新成功");
                // After the toast, the refresh path repeats the TASK_LIST steps through
                // getTaskListSucced.
                GrowthTaskListBean listBean = (GrowthTaskListBean) o;
                getTaskListSucced(listBean);
                break;
            case GrowthTaskContract.SIGN_INTEGRAL:
                //签到成功，成长值增加
                ReceiveIntegralBean receiveIntegralBean = (ReceiveIntegralBean) o;
                // The reply carries the new total, which replaces the displayed growth value.
                mGrowthTaskIntegralTv.setText("成长值" + receiveIntegralBean.getData().getIntegral());
                // Counts the sign-in just made on top of the fetched signedDay: a fetched 4 gives
                // 5, which marks buttons one to five and shows 5 days.
                int signedDays = signedDay + 1;
                //初始化签到天数按钮信息
                initSignDayButtonsStatus(signedDays);
                if (signedDays > 6) {
                    if (receivedGiftBag) {
                        mGrowthTaskSignInDaysTv.setText("礼物已领取");
                    } else {
                        mGrowthTaskSignInDaysTv.setText("有礼品可以领取");
                    }
                } else {
                    mGrowthTaskSignInDaysTv.setText(setOneOfStringSize("已连续签到" + signedDays + "天"));
                }
                // Switches the sign-in view to its done look, the same look a task list reporting
                // CompleNum other than 0 produces.
                mGrowthTaskSignInTv.setText("已签到");
                mGrowthTaskSignInTv.setBackgroundResource(R.drawable.growth_task_sign_in_circle_shape_un);
                break;
            case GrowthTaskContract.SIGN_PRIZE:
                //领取签到礼品
                SignPrizeBean signPrizeBean = (SignPrizeBean) o;
                // The voucher layout is inflated without a parent; the coupon name is filled in
                // only when the reply bean is non-null.
                View view = LayoutInflater.from(this).inflate(R.layout.growth_task_voucher_layout, null);
                TextView tv = (TextView) view.findViewById(R.id.growth_voucher_type_tv);
                if (signPrizeBean != null) {
                    tv.setText("获得" + signPrizeBean.getData().getCouponDo().getName());
                }
                final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).show();
                // The window size is set after show(), once the dialog window exists: two thirds
                // of the screen width and half its height. For example, a width of 1080 gives 1080
                // / 3 * 2 = 720, because the integer division happens first.
                dialog.getWindow().setLayout(getScreenWidth() / 3 * 2, getScreenHeight() / 2);
                // Later SIGN_DAYS or SIGN_INTEGRAL replies at seven or more days then show the
                // gift-received caption.
                receivedGiftBag = true;
                mGrowthTaskSignInDaysTv.setText("礼物已领取");
                break;
            default:
                break;
        }
    }

    /**
     * 获取任务列表信息
     *
     * @param listBean
     */
    private void getTaskListSucced(GrowthTaskListBean listBean) {
        // Follows the same sequence as the TASK_LIST branch of updateView. sortData first sets
        // limitTask; then, if a limited task exists, the growth value, background image, sign-in
        // state and sign-day request follow.
        GrowthTaskListBean.DataBean dataBean = listBean.getData();
        List<GrowthTaskListBean.DataBean.TaskBean> limitTasks = dataBean.getLimitTimeTaskList();//限时任务
        //添加分割数据
        adapter.setDate(sortData(dataBean));
        if (limitTasks != null && !limitTasks.isEmpty()) {
            //积分
            mGrowthTaskIntegralTv.setText("成长值" + dataBean.getIntegral());
            Glide.with(this)
                    .load(Contract.ImageBasePath + limitTask.getImageUrl())
                    .into(new ViewTarget<View, GlideDrawable>(mGrowthTaskLimitbgIv) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            view.setBackground(resource.getCurrent());
                        }
                    });
            //初始化签到天数按钮信息 CompleNum: 1签到过，0未签到
            if (limitTask.getCompleNum() == 0) {
                mGrowthTaskSignInTv.setText("签到");
            } else {
                mGrowthTaskSignInTv.setText("已签到");
                mGrowthTaskSignInTv.setBackgroundResource(R.drawable.growth_task_sign_in_circle_shape_un);
            }
            //请求签到次数数据
            if (limitTask != null)
                getPresenter().getSignDays(UserInfoUtil.getInstance().getUserId(), limitTask.getIntegralTaskId(), GrowthTaskContract.SIGN_DAYS);
        }
    }

    /**
     * 创建一个String 第六个字符大小不一样
     *
     * @param str
     * @return
     */
    private SpannableString setOneOfStringSize(String str) {
        // Enlarges the character at index 5 to 26 dp, since the true flag selects dip units. In
        // "已连续签到3天" that index holds the digit, so single-digit counts such as 0 to 6 get an
        // enlarged number; a two-digit count would enlarge only its first digit. The string needs
        // at least six characters or setSpan throws.
        SpannableString msp = new SpannableString(str);
        msp.setSpan(new AbsoluteSizeSpan(26, true), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    /**
     * 初始化签到按钮状态
     *
     * @param signedIn
     */
    private void initSignDayButtonsStatus(int signedIn) {
        // Each call first resets all seven buttons to the unsigned look with their day numbers and
        // disables the prize button, so a smaller count never leaves stale marks.
        mGrowthTaskSignInFirstBt.setBackgroundResource(R.mipmap.growth_task_week_mark_unselected);
        mGrowthTaskSignInSecondBt.setBackgroundResource(R.mipmap.growth_task_week_mark_unselected);
        mGrowthTaskSignInThirdBt.setBackgroundResource(R.mipmap.growth_task_week_mark_unselected);
        mGrowthTaskSignInFourthBt.setBackgroundResource(R.mipmap.growth_task_week_mark_unselected);
        mGrowthTaskSignInFifthBt.setBackgroundResource(R.mipmap.growth_task_week_mark_unselected);
        mGrowthTaskSignInSixthBt.setBackgroundResource(R.mipmap.growth_task_week_mark_unselected);
        mGrowthTaskSignInLastPrizeBt.setBackgroundResource(R.mipmap.growth_task_week_prize_unclick);
        mGrowthTaskSignInFirstBt.setText("1");
        mGrowthTaskSignInSecondBt.setText("2");
        mGrowthTaskSignInThirdBt.setText("3");
        mGrowthTaskSignInFourthBt.setText("4");
        mGrowthTaskSignInFifthBt.setText("5");
        mGrowthTaskSignInSixthBt.setText("6");
        mGrowthTaskSignInLastPrizeBt.setClickable(false);
        mGrowthTaskSignInLastPrizeBt.setFocusable(false);
        // A count of zero or less leaves everything reset, and a count above 7 is clamped to 7.
        // Example: 9 becomes 7, so days one to six and the prize button are all marked.
        if (signedIn > 0) {
            if (signedIn > 7) {
                signedIn = 7;
            }
            // Marks days 1 through signedIn inclusive, with one call per day.
            for (int i = 1; i < signedIn + 1; i++) {
                //将已签到的进行初始化
                signDayButtonsSigned(i);
            }
        }
    }

    /**
     * 已签到按钮状态设置
     *
     * @param signedDays
     */
    private void signDayButtonsSigned(int signedDays) {
        // Days one to six get the selected mark and blank text. Day 7 switches the prize button to
        // its clickable art and makes it clickable and focusable. Any other value changes nothing.
        switch (signedDays) {
            case 1:
                mGrowthTaskSignInFirstBt.setBackgroundResource(R.mipmap.growth_task_week_mark_selected);
                mGrowthTaskSignInFirstBt.setText("");
                break;
            case 2:
                mGrowthTaskSignInSecondBt.setBackgroundResource(R.mipmap.growth_task_week_mark_selected);
                mGrowthTaskSignInSecondBt.setText("");
                break;
            case 3:
                mGrowthTaskSignInThirdBt.setBackgroundResource(R.mipmap.growth_task_week_mark_selected);
                mGrowthTaskSignInThirdBt.setText("");
                break;
            case 4:
                mGrowthTaskSignInFourthBt.setBackgroundResource(R.mipmap.growth_task_week_mark_selected);
                mGrowthTaskSignInFourthBt.setText("");
                break;
            case 5:
                mGrowthTaskSignInFifthBt.setBackgroundResource(R.mipmap.growth_task_week_mark_selected);
                mGrowthTaskSignInFifthBt.setText("");
                break;
            case 6:
                mGrowthTaskSignInSixthBt.setBackgroundResource(R.mipmap.growth_task_week_mark_selected);
                mGrowthTaskSignInSixthBt.setText("");
                break;
            case 7:
                mGrowthTaskSignInLastPrizeBt.setBackgroundResource(R.mipmap.growth_task_week_prize_clickable);
                mGrowthTaskSignInLastPrizeBt.setText("");
                mGrowthTaskSignInLastPrizeBt.setClickable(true);
                mGrowthTaskSignInLastPrizeBt.setFocusable(true);
                break;
            default:
                break;
        }
    }

    /**
     * 在新手任务和每日任务中间添加分割数据
     *
     * @param dataBean
     * @return
     */
    private List<Object> sortData(GrowthTaskListBean.DataBean dataBean) {
        // Returns a flat list for the adapter that mixes String headers and TaskBean rows: a
        // header, the new-user tasks, a header, then the daily tasks. With two new-user tasks and
        // three daily tasks, the list has 7 items. The method also updates limitTask and the
        // limited-task section as a side effect.
        List<GrowthTaskListBean.DataBean.TaskBean> newPeopleTasks = dataBean.getNewPeopleTaskList();
        List<GrowthTaskListBean.DataBean.TaskBean> everyDayTaskList = dataBean.getEveryDayTaskList();
        //刷新限时任务
        if (dataBean.getLimitTimeTaskList() != null && !dataBean.getLimitTimeTaskList().isEmpty()) {
            //限时任务只显示一个
            limitTask = dataBean.getLimitTimeTaskList().get(0);
            // The section is shown only while at least one limited-time task exists.
            mGrowthTaskLimitTaskLl.setVisibility(View.VISIBLE);
        } else {
            //隐藏限时任务模块
            mGrowthTaskLimitTaskLl.setVisibility(View.GONE);
        }
        List<Object> arrays_obj = new ArrayList<>();
        // The String entries serve as section titles between the two groups of tasks.
        arrays_obj.add("新手任务");
        arrays_obj.addAll(newPeopleTasks);
        arrays_obj.add("每日任务");
        arrays_obj.addAll(everyDayTaskList);
        return arrays_obj;
    }

    @Override
    public void onError(String tag) {

    }

    @Override
    public void receiveIntegral(TextView tv, GrowthTaskListBean.DataBean.TaskBean taskBean, GrowthTaskContract.IGrowthTaskAdapterChildClickedListener listener) {
        // Without a network connection, the click does nothing.
        if (!NetWorkUtil.checkNetworkState(this)) {
            return;
        } else {
            // Stored before the request so that updateReceiveIntegralButtonStatus can update this
            // task when the reply arrives.
            receivedTaskBean = taskBean;
            // Task types 1 and 2 each log their own analytics event; other types log none.
            if (1 == taskBean.getTaskType()) {
                //新手任务
                MobclickAgent.onEvent(this, YouMengCustomEvent.NEW_TASK);
            } else if (2 == taskBean.getTaskType()) {
                //每日任务
                MobclickAgent.onEvent(this, YouMengCustomEvent.EVERY_DAY_TASK);
            }

            // The request is sent only when the tapped view's background is not the grey
            // unclickable shape. The drawables are compared by ConstantState rather than by
            // identity, because each getDrawable call returns a new Drawable object.
            if (!tv.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.unclick_gray_shape).getConstantState())) {
                getPresenter().receiveIntegral(UserInfoUtil.getInstance().getUserId(), taskBean.getIntegralTaskId(), GrowthTaskContract.RECEIVE_INTEGRAL, listener);
            }
        }
    }


    @Override
    public void updateReceiveIntegralButtonStatus(Object o, String tag, GrowthTaskContract.IGrowthTaskAdapterChildClickedListener listener) {
        // Runs after the claim reply. It shows the new total, sets the task's receive count equal
        // to its completion count, then passes the updated task to the listener the adapter
        // supplied.
        ReceiveIntegralBean bean = (ReceiveIntegralBean) o;
        mGrowthTaskIntegralTv.setText("成长值" + bean.getData().getIntegral());
        showToast("领取成功");
        receivedTaskBean.setReceiveNum(receivedTaskBean.getCompleNum());
        listener.receiveIntegralClicked(receivedTaskBean);
    }

    @Override
    public void onCheckDoubleClick(View v) {
        // Handles the three views that initView gave doubleClickListener.
        switch (v.getId()) {
            case R.id.growth_task_detail_record_tv:
                startActivity(new Intent(this, IntegralDetailActivity.class));
                break;
            case R.id.growth_task_sign_in_last_prize_bt:
                // Prize and sign-in requests need a network connection and a loaded limitTask,
                // whose id they send; their replies arrive as SIGN_PRIZE and SIGN_INTEGRAL.
                if (!NetWorkUtil.checkNetworkState(this)) {
                    return;
                } else {
                    if (limitTask != null)
                        getPresenter().getSignPrize(UserInfoUtil.getInstance().getUserId(), limitTask.getIntegralTaskId(), GrowthTaskContract.SIGN_PRIZE);
                }
                break;
            case R.id.growth_task_sign_in_tv:
                if (!NetWorkUtil.checkNetworkState(this)) {
                    return;
                } else {
                    MobclickAgent.onEvent(this, YouMengCustomEvent.SIGN_TASK);
                    if (limitTask != null)
                        getPresenter().getSignIntegral(UserInfoUtil.getInstance().getUserId(), limitTask.getIntegralTaskId(), GrowthTaskContract.SIGN_INTEGRAL);
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Lets the user choose which of their village rooms becomes current. It loads the user's room list
 * through the presenter, shows the already saved current room in a separate highlighted panel, and
 * lists the other rooms in a RecyclerView. On confirm, it saves the choice, re-registers push
 * bindings and logs in again through JCManager. getDate reads the views and the
 * selectedCurrentVillage flag that initLayoutView sets, so it relies on initLayoutView having run
 * first. The pending choice is held in currentBean and in each row bean's selected flag, and the
 * click handlers keep the two in step.
 */
package com.evrifen.ghshome.models.home.selectVillage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.bean.RoomListBean;
import com.evrifen.ghshome.models.justtalk.JCManager;
import com.evrifen.ghshome.models.push.AliPushManager;
import com.evrifen.ghshome.tools.HawkProperty;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class SelectVillageActivity extends BaseActivity<SelectVillageContact.ISelectVillageView, SelectVillagePresent> implements SelectVillageContact.ISelectVillageView {
    private RecyclerView mSelectVillageRv;
    private TextView mSelectVillageNameTv;
    private TextView mSelectVillageUnitTv;
    private TextView mSelectVillageUserTypeTv;
    private LinearLayout mSelectVillageCurrentVillageLl;
    private LinearLayout mSelectVillageInfoLl;
    private TextView mSelectVillageAllVillageTv;
    private TextView mSelectVillageConfirmTv;

    private SelectVillagePresent present;
    /**
     * True when Hawk holds a saved current village for this user; it decides whether the top
     * current-village panel is shown.
     */
    private boolean selectedCurrentVillage;

    //rv
    private SelectVillageAdapter selectVillageAdapter;

    /**
     * Room the confirm button will apply. It is null until a row or the current-village panel is
     * tapped, and null means confirm keeps the village that is already saved.
     */
    private RoomListBean.DataBean currentBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void getDate() {
        // With no saved village, the top panel is hidden and the list header reads "all villages".
        // Otherwise the saved room is shown in the panel with the yellow selected background and
        // the header reads "other villages". In both cases the room list is then requested.
        if (!selectedCurrentVillage) {
            mSelectVillageCurrentVillageLl.setVisibility(View.GONE);
            mSelectVillageAllVillageTv.setText("所有小区");
        } else {
            mSelectVillageCurrentVillageLl.setVisibility(View.VISIBLE);
            RoomListBean.DataBean currentVillage = UserInfoUtil.getInstance().getCurrentVillageBean();
            // The name line joins village and portion names with no separator; the unit line below
            // concatenates tower, cell and room number the same way.
            mSelectVillageNameTv.setText(currentVillage.getVillageName() + currentVillage.getPortionName());
            mSelectVillageUnitTv.setText(currentVillage.getTowerNumber() + currentVillage.getCellName() + currentVillage.getRoomNumber());
            mSelectVillageUserTypeTv.setText(PubUtil.getUserType(currentVillage.getRoleType()));
            mSelectVillageInfoLl.setBackgroundResource(R.drawable.rv_yellow_shadow_shape);
            mSelectVillageAllVillageTv.setText("其他小区");
        }
        present.getUserRoomList(UserInfoUtil.getInstance().getUserId());
    }

    @Override
    public void initLayoutView() {
        initView();
        initActionBar("选择小区", "");
        // The key is the user id string followed by HawkProperty.CURRENT_VILLAGE, so each user on
        // the device has a separate saved village; this class uses the same key shape everywhere.
        selectedCurrentVillage = Hawk.contains(String.valueOf(UserInfoUtil.getInstance().getUserId()) + HawkProperty.CURRENT_VILLAGE);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_select_village);
    }

    @Override
    public void actionBarRightTvOnClick() {
    }

    @Override
    public SelectVillagePresent creatPresenter() {
        present = new SelectVillagePresent();
        return present;
    }

    @Override
    public void startLoading(String tag) {
        showMaterialProgressDialog(null, "正在获取小区信息，请稍后...");
    }

    @Override
    public void stopLoading(String tag) {
        stopMaterialProgressDialog();
    }

    @Override
    public void updateView(Object o, String tag) {
        RoomListBean roomListBean = (RoomListBean) o;
        // The whole response is cached in Hawk under ROOM_LIST before the empty check, so even an
        // empty list replaces the earlier cache.
        Hawk.put(HawkProperty.ROOM_LIST,roomListBean);
        List<RoomListBean.DataBean> dataBeans = roomListBean.getData();
        if (dataBeans == null || dataBeans.size() < 1) {
            mSelectVillageAllVillageTv.setVisibility(View.GONE);
            mSelectVillageCurrentVillageLl.setVisibility(View.GONE);
            mSelectVillageConfirmTv.setVisibility(View.GONE);
        } else {
            // When a village is saved, its room is filtered out by room id so that it appears only
            // in the top panel. For example, rooms 5, 7 and 9 with saved room 7 leave rooms 5 and
            // 9 in the list.
            if (Hawk.contains(UserInfoUtil.getInstance().getUserId() + HawkProperty.CURRENT_VILLAGE)) {
                List<RoomListBean.DataBean> dataBeans_new = new ArrayList<>();
                for (RoomListBean.DataBean dataBean :
                        dataBeans) {
                    if (UserInfoUtil.getInstance().getCurrentVillageBean().getRoomId() != dataBean.getRoomId()) {
                        dataBeans_new.add(dataBean);
                    }
                }
                // The header visibility follows the unfiltered count: one returned room hides the
                // header, and two or more show it.
                if (dataBeans.size() == 1) {
                    mSelectVillageAllVillageTv.setVisibility(View.GONE);
                } else {
                    mSelectVillageAllVillageTv.setVisibility(View.VISIBLE);
                }

                selectVillageAdapter.setNewData(dataBeans_new);

            } else {
                selectVillageAdapter.setNewData(dataBeans);
            }

        }
    }

    @Override
    public void onError(String tag) {
        // A tag containing the no-village-permission message hides the header, the panel and the
        // confirm button, and shows the full-page no-data layout. Any other message is shown as a
        // toast.
        if (tag.contains("未检测到小区权限")) {
            mSelectVillageAllVillageTv.setVisibility(View.GONE);
            mSelectVillageCurrentVillageLl.setVisibility(View.GONE);
            mSelectVillageConfirmTv.setVisibility(View.GONE);
            showNoDataActivityLayout(true, "未检测到小区信息，请联系物业或业主完善您的信息");
        } else {
            showToast(tag);
        }
    }

    private void initView() {
        mSelectVillageNameTv = (TextView) findViewById(R.id.select_village_name_tv);
        mSelectVillageUnitTv = (TextView) findViewById(R.id.select_village_unit_tv);
        mSelectVillageUserTypeTv = (TextView) findViewById(R.id.select_village_userType_tv);
        mSelectVillageCurrentVillageLl = (LinearLayout) findViewById(R.id.select_village_currentVillage_ll);
        mSelectVillageInfoLl = (LinearLayout) findViewById(R.id.select_village_info_ll);
        mSelectVillageAllVillageTv = (TextView) findViewById(R.id.select_village_allVillage_tv);
        mSelectVillageRv = (RecyclerView) findViewById(R.id.select_village_rv);
        mSelectVillageConfirmTv = (TextView) findViewById(R.id.select_village_confirm_tv);
        mSelectVillageConfirmTv.setOnClickListener(doubleClickListener);

        // Tapping the current-village panel clears every row's selected flag, makes the saved
        // village the pending choice again and restores the panel's yellow background.
        mSelectVillageInfoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<RoomListBean.DataBean> arrays = selectVillageAdapter.getData();
                for (int i = 0; i < arrays.size(); i++) {
                    RoomListBean.DataBean dataBean = arrays.get(i);
                    dataBean.setSelected(false);
                }
                currentBean = Hawk.get(UserInfoUtil.getInstance().getUserId() + HawkProperty.CURRENT_VILLAGE);
                selectVillageAdapter.notifyDataSetChanged();
                mSelectVillageInfoLl.setBackgroundResource(R.drawable.rv_yellow_shadow_shape);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mSelectVillageRv.setLayoutManager(manager);
        selectVillageAdapter = new SelectVillageAdapter(R.layout.select_village_item_layout);
        mSelectVillageRv.setAdapter(selectVillageAdapter);
        // The empty layout covers the case where filtering out the saved room leaves the list with
        // no rows.
        selectVillageAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.select_village_empty_item_layout, null));
        selectVillageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                initRvItemSelectedStatus(adapter, position);
            }
        });

    }

    /**
     * Only the tapped row is marked selected and becomes currentBean. If a saved village exists,
     * its panel turns white, so at most one highlight is visible. For example, tapping position 2
     * of 4 leaves the flags as false, false, true, false.
     */
    private void initRvItemSelectedStatus(BaseQuickAdapter adapter, int position) {
        if (Hawk.contains(UserInfoUtil.getInstance().getUserId() + HawkProperty.CURRENT_VILLAGE)) {
            mSelectVillageInfoLl.setBackgroundResource(R.drawable.rv_white_shadow_shape);
        }
        List<RoomListBean.DataBean> arrays = adapter.getData();
        for (int i = 0; i < arrays.size(); i++) {
            RoomListBean.DataBean dataBean = arrays.get(i);
            if (i == position) {
                currentBean = dataBean;
                dataBean.setSelected(true);
            } else {
                dataBean.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.select_village_confirm_tv:
                // With no pending choice, confirm succeeds only if a village is already saved. In
                // that case it logs in again with the mobile number, rebinds push for the stored
                // village, room and user ids, and closes. Otherwise the user is asked to choose a
                // village.
                if (currentBean == null) {
                    if (Hawk.contains(UserInfoUtil.getInstance().getUserId() + HawkProperty.CURRENT_VILLAGE)) {
                        JCManager.getInstance().client.login(UserInfoUtil.getInstance().getMobile(),"1000");
                        //订阅已经选择好的小区
                        AliPushManager.getInstance().bindAll(UserInfoUtil.getInstance().getVillageId(), UserInfoUtil.getInstance().getRoomId(),UserInfoUtil.getInstance().getUserId());
                        Log.d("PUSHAL","绑定已经选择好的小区id" + UserInfoUtil.getInstance().getVillageId());
                        finish();
                    } else {
                        showToast("请选择小区");
                    }

                } else {//选择了一个小区，将作为当前小区
                    // The old village id is read here, before the thread starts and the new bean
                    // is saved below, so the thread unbinds the old village.
                    final int villageId1 = UserInfoUtil.getInstance().getVillageId();
                    // Push unbinding, saving, rebinding and the login run on a background thread.
                    // Meanwhile the UI thread saves currentBean, sets result code 98 and finishes
                    // without waiting for that thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("PUSHAL","解绑小区id-->" + villageId1);
                            //解绑之前的
                            AliPushManager.getInstance().unbindAll(villageId1);
                            AliPushManager.getInstance().selectTag();

                            //将选择好的小区bean保存
                            UserInfoUtil.getInstance().saveCurrentVillageBean(currentBean);
                            setResult(98);

                            // This path binds push with the ghsUserId from the chosen room bean,
                            // whereas the no-change path binds with the logged-in user id.
                            int villageId = currentBean.getVillageId();
                            int roomId = currentBean.getRoomId();
                            int ghsUserId = currentBean.getGhsUserId();
                            Log.d("PUSHAL","要绑定小区id-->" + villageId);
                            //订阅选择好的小区
                            AliPushManager.getInstance().bindAll(villageId, roomId,ghsUserId);
                            AliPushManager.getInstance().selectTag();

                            //重新登录Just talk
                            JCManager.getInstance().client.login(UserInfoUtil.getInstance().getMobile(),"1000");
                        }
                    }).start();

                    // The bean and result code 98 are also set on the UI thread, so they are in
                    // place before finish() runs here, whatever the background thread has reached.
                    UserInfoUtil.getInstance().saveCurrentVillageBean(currentBean);
                    setResult(98);

                    UserInfoUtil.getInstance().saveCurrentVillageBean(currentBean);
                    setResult(98);
                    finish();

                }

                break;
        }
    }

}

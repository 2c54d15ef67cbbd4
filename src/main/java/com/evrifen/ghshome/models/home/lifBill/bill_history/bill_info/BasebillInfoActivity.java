/*
 * Shows a list of bills of one fee type and lets the user narrow it to a single month.
 * PubUtil.MINE_BILL_TAG picks the fee type (1 water, 2 ammeter, 3 property) and the title.
 * PubUtil.BILL_INFO_FROM_MINE decides whether the request carries the stored room id. getDate
 * loads a range ending at the current month, and tapping the more row opens
 * MineBillSelectDateActivity, whose result reloads the list for the picked month. The presenter
 * calls back into startLoading, stopLoading and updateView.
 */
package com.evrifen.ghshome.models.home.lifBill.bill_history.bill_info;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.bean.MyBillInfolBean;
import com.evrifen.ghshome.tools.CalendarUtil;
import com.evrifen.ghshome.tools.DividerItemDecoration;
import com.evrifen.ghshome.tools.PubUtil;
import com.evrifen.ghshome.tools.UserInfoUtil;

public class BasebillInfoActivity extends BaseActivity<BaseBillInfoContract.IBaseBillInfoView, BaseBillInfoPresent> implements BaseBillInfoContract.IBaseBillInfoView{

    private RecyclerView mMineBillInfoRv;
    private LinearLayout mMineBillInfoMoreLl;

    private BaseBillInfoAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void getDate() {
        // Initial load: the start month is CalendarUtil.getLastDateOfMonth(-11), and because
        // selectMonth is false, getBillList uses CalendarUtil.getCurrentMonth() as the end month.
        getBillList(CalendarUtil.getLastDateOfMonth(-11),false);
    }

    @Override
    public void initLayoutView() {
        initView();

        //不同账单类型设置不同的标题
        switch (PubUtil.MINE_BILL_TAG) {
            // Values other than 1 to 3 leave the title unset, and getBillList sends no request for
            // them either.
            case 1:
                initActionBar("水费账单", "");
                break;
            case 2:
                initActionBar("电费账单", "");
                break;
            case 3:
                initActionBar("物业费账单", "");
                break;
            default:
                break;
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_basebill);
    }

    @Override
    public void actionBarRightTvOnClick() {

    }

    @Override
    public void onError(String tag) {

    }

    @Override
    public BaseBillInfoPresent creatPresenter() {
        return new BaseBillInfoPresent();
    }

    /**
     * Sets up the vertical list with a BaseBillInfoAdapter using the mine_bill_base_item row
     * layout. The adapter is kept in a field because updateView later replaces its data.
     */
    private void initView() {
        mMineBillInfoRv = findViewById(R.id.mine_bill_info_rv);
        //1、创建线性布局LinearLayoutManager   参数1：上下文   参数2：显示方式    VERTICAL:垂直显示    HORIZONTAL:水平显示   参数3：是否反转 ，滑动方式是否与显示方式是方向反转
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //2、给rv设置布局管理器
        mMineBillInfoRv.setLayoutManager(manager);
        //3、创建适配器
        adapter = new BaseBillInfoAdapter(R.layout.mine_bill_base_item);
        //4、设置适配器
        mMineBillInfoRv.setAdapter(adapter);
        // 指定分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(BasebillInfoActivity.this,
                LinearLayoutManager.VERTICAL);
        //参数1：上下文     参数2：显示方向

        dividerItemDecoration.setDividerMode(0);

        dividerItemDecoration.clipToChildPadding(true);

        mMineBillInfoRv.addItemDecoration(dividerItemDecoration);

        mMineBillInfoMoreLl = findViewById(R.id.mine_bill_info_more_ll);
        // onCheckDoubleClick below checks for this row's id and opens the month picker.
        mMineBillInfoMoreLl.setOnClickListener(doubleClickListener);

    }

    @Override
    public void startLoading(String tag) {
        showMaterialProgressDialog(null, "正在加载，请稍后...");
    }

    @Override
    public void stopLoading(String tag) {
        stopMaterialProgressDialog();
    }

    /**
     * Only the "update" tag is handled; "select_coupon", "wei_xin_pay" or any other tag falls
     * through with no change.
     */
    @Override
    public void updateView(Object o, String tag) {
        switch (tag) {
            case "update":
                MyBillInfolBean myBillInfolBean = (MyBillInfolBean) o;
                // A null bean leaves the screen unchanged. A null or empty data list shows the
                // empty placeholder and hides the list; otherwise the list is shown and its rows
                // are replaced.
                if (myBillInfolBean != null) {
                    if (myBillInfolBean.getData() == null || myBillInfolBean.getData().size() == 0) {
                        showNoDataActivityLayout(true,"很干净，一个账单也没有");
                        mMineBillInfoRv.setVisibility(View.GONE);
                    } else {
                        //说明有数据
                        mMineBillInfoRv.setVisibility(View.VISIBLE);
                        showNoDataActivityLayout(false,"很干净，一个账单也没有");
                        adapter.setNewData(myBillInfolBean.getData());
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 94 matches the request code used in onCheckDoubleClick. A null Intent, as when the
        // picker finishes without setting a result, triggers no reload.
        if (94 == requestCode) {
            if (data != null) {
                // The picked month returned under SELECTED_DATE becomes both the start and the end
                // billing month.
                String date = data.getStringExtra("SELECTED_DATE");
                getBillList(date,true);
            }
        }
    }

    /**
     * payState is always 2 and both payment months are empty strings; only the fee type, the
     * optional room id and the billing months vary. With selectMonth true, startMonth and endMonth
     * are both date; with false, date is the start and the current month the end. For example, tag
     * 2 opened from the user's own bills calls getBillInfo(2, "ammeter", userId, "", "", date,
     * currentMonth).
     */
    private void getBillList(String date,boolean selectMonth) {
        if (PubUtil.BILL_INFO_FROM_MINE) {
            switch (PubUtil.MINE_BILL_TAG) {
                case 1:
                    if (selectMonth) {
                        getPresenter().getBillInfo(2, "water", UserInfoUtil.getInstance().getUserId(), "", "", date,date);
                    } else {
                        getPresenter().getBillInfo(2, "water", UserInfoUtil.getInstance().getUserId(), "", "", date, CalendarUtil.getCurrentMonth());
                    }
                    break;
                case 2:
                    if (selectMonth) {
                        getPresenter().getBillInfo(2, "ammeter", UserInfoUtil.getInstance().getUserId(), "", "", date,date);
                    } else {
                        getPresenter().getBillInfo(2, "ammeter", UserInfoUtil.getInstance().getUserId(), "", "", date, CalendarUtil.getCurrentMonth());
                    }
                    break;
                case 3:
                    if (selectMonth) {
                        getPresenter().getBillInfo(2, "property", UserInfoUtil.getInstance().getUserId(), "", "", date,date);
                    } else {
                        getPresenter().getBillInfo(2, "property", UserInfoUtil.getInstance().getUserId(), "", "", date, CalendarUtil.getCurrentMonth());
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Not opened from the user's own bills: the overload that takes the stored room id is
            // used, and the other values are the same.
            switch (PubUtil.MINE_BILL_TAG) {
                case 1:
                    if (selectMonth) {
                        getPresenter().getBillInfo(UserInfoUtil.getInstance().getRoomId(),2, "water", UserInfoUtil.getInstance().getUserId(), "", "", date,date);
                    } else {
                        getPresenter().getBillInfo(UserInfoUtil.getInstance().getRoomId(),2, "water", UserInfoUtil.getInstance().getUserId(), "", "", date, CalendarUtil.getCurrentMonth());
                    }
                    break;
                case 2:
                    if (selectMonth) {
                        getPresenter().getBillInfo(UserInfoUtil.getInstance().getRoomId(),2, "ammeter", UserInfoUtil.getInstance().getUserId(), "", "", date,date);
                    } else {
                        getPresenter().getBillInfo(UserInfoUtil.getInstance().getRoomId(),2, "ammeter", UserInfoUtil.getInstance().getUserId(), "", "", date, CalendarUtil.getCurrentMonth());
                    }
                    break;
                case 3:
                    if (selectMonth) {
                        getPresenter().getBillInfo(UserInfoUtil.getInstance().getRoomId(),2, "property", UserInfoUtil.getInstance().getUserId(), "", "", date,date);
                    } else {
                        getPresenter().getBillInfo(UserInfoUtil.getInstance().getRoomId(),2, "property", UserInfoUtil.getInstance().getUserId(), "", "", date, CalendarUtil.getCurrentMonth());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCheckDoubleClick(View v) {
        if (v.getId() == R.id.mine_bill_info_more_ll) {
            Intent intent = new Intent(BasebillInfoActivity.this,MineBillSelectDateActivity.class);
            // Started for a result with request code 94, which onActivityResult looks for.
            startActivityForResult(intent,94);
        }
    }
}

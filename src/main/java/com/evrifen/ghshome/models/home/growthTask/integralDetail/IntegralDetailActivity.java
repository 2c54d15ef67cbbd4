/*
 * Shows the user's current growth level name, how many points are still needed for the next level,
 * and a progress bar of current points against the next-level threshold. getDate asks
 * IntegralDetailPresent for the logged-in user's level data, and the presenter hands the parsed
 * IntegralLevelBean back through updateView. The view fields used there are assigned only in
 * initView, which runs from initLayoutView, so the layout must be set and initialised before a
 * response arrives. The rules text is a fixed string resource and does not come from the server.
 */
package com.evrifen.ghshome.models.home.growthTask.integralDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.bean.IntegralLevelBean;
import com.evrifen.ghshome.custom.HorizontalProgressBar;
import com.evrifen.ghshome.tools.UserInfoUtil;

/**
 * 积分详情页面
 */
public class IntegralDetailActivity extends BaseActivity<IntegralDetailContract.IIntegralDetailView, IntegralDetailPresent>
                               implements IntegralDetailContract.IIntegralDetailView{

    private TextView mIntegralLevelNameTv;
    private TextView mIntegralLevelNoticeTv;
    private HorizontalProgressBar mIntegralLevelPb;
    private TextView mIntegralLevelRuleTv;

    /**
     * 页面创建后执行。初始化
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取数据请求接口
     */
    @Override
    public void getDate() {
        // The tag "update" is passed back unchanged to updateView, which does not read it.
        getPresenter().getIntegralLevel(UserInfoUtil.getInstance().getUserId(),"update");
    }

    /**
     * 初始化视图
     */
    @Override
    public void initLayoutView() {
        // initView comes first so the fields that updateView dereferences are assigned before any
        // response can reach it.
        initView();
        initActionBar("积分规则",null);
    }

    @Override
    public void onError(String tag) {

    }

    @Override
    public void updateView(Object object, String tag) {
        // The cast assumes the presenter always passes an IntegralLevelBean, and it also relies on
        // getData() not returning null.
        IntegralLevelBean bean= (IntegralLevelBean) object;
        IntegralLevelBean.DataBean data=bean.getData();

        int nextIntegral =data.getNextIntegral();
        int currentIntegral =data.getCurrentIntegral();
        String nextName =data.getNextName();


        StringBuffer sb=new StringBuffer();

        sb.append("再获得");
        // The remaining points are the next-level threshold minus the current points. With next
        // 500 and current 320 the notice reads "再获得180成长值达到" followed by the next level's name. If
        // the current points already exceed the threshold, the number shown is negative.
        sb.append(String.valueOf(nextIntegral-currentIntegral));
        sb.append("成长值达到");
        sb.append(nextName);

        mIntegralLevelNoticeTv.setText(sb.toString());
        mIntegralLevelNameTv.setText(data.getCurrentName());
        // The bar's maximum is the next-level threshold, not the gap, so 320 points toward a 500
        // threshold fills the bar to 64%.
        mIntegralLevelPb.setMax(nextIntegral);
        mIntegralLevelPb.setProgress(currentIntegral);
    }

    @Override
    public void onCheckDoubleClick(View view) {

    }

    @Override
    public void startLoading(String tag) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    /**
     * 设置布局
     */
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_integral_detail);
    }


    @Override
    public void actionBarRightTvOnClick() {

    }

    /**
     * 初始化Presenter
     * @return
     */
    @Override
    public IntegralDetailPresent creatPresenter() {
        return new IntegralDetailPresent();
    }

    private void initView(){
        mIntegralLevelNameTv = (TextView) findViewById(R.id.integral_level_name_tv);
        mIntegralLevelNoticeTv = (TextView) findViewById(R.id.integral_level_notice_tv);
        mIntegralLevelRuleTv = (TextView) findViewById(R.id.integral_level_rule_tv);
        mIntegralLevelRuleTv.setText(R.string.intergral);
        mIntegralLevelPb = (HorizontalProgressBar) findViewById(R.id.integral_level_pb);
    }
}

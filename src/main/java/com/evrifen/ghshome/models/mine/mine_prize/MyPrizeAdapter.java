package com.evrifen.ghshome.models.mine.mine_prize;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrifen.ghshome.R;
import com.evrifen.ghshome.bean.MyPrizeBean;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.GlideCircleTransform;

/**
 * 我的奖品，adapter
 */

public class MyPrizeAdapter extends BaseQuickAdapter<MyPrizeBean.RowsEntity, BaseViewHolder> {
    public MyPrizeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPrizeBean.RowsEntity item) {
        helper.setText(R.id.my_prize_name, item.getName());
        helper.setText(R.id.my_prize_description, item.getDescription());
        // The end time is appended exactly as the bean returns it, with no formatting.
        helper.setText(R.id.my_prize_useful_life_tv, "有效期至：" + item.getEffectiveEndTime());

        //1.优惠券  2.水费抵扣券  3.电费抵扣券  4.物业费抵扣券
        switch (item.getType()){
            case 1://优惠券:
                // Type 1 uses the default head icon as both the placeholder and the error image.
                Glide.with(mContext)
                        .load(Contract.ImageBasePath + item.getIcon())
                        .placeholder(R.mipmap.default_user_head_icon)
                        .error(R.mipmap.default_user_head_icon)
                        .transform(new GlideCircleTransform(mContext))
                        .into((ImageView) helper.getView(R.id.my_prize_icon));
                break;
            case 2://水费抵扣券
                Glide.with(mContext)
                        .load(Contract.ImageBasePath + item.getIcon())
                        .placeholder(R.mipmap.mine_bill_water_fee)
                        .error(R.mipmap.mine_bill_water_fee)
                        .transform(new GlideCircleTransform(mContext))
                        .into((ImageView) helper.getView(R.id.my_prize_icon));
                break;
            case 3://电费抵扣券
                Glide.with(mContext)
                        .load(Contract.ImageBasePath + item.getIcon())
                        .placeholder(R.mipmap.mine_bill_electricity_fee)
                        .error(R.mipmap.mine_bill_electricity_fee)
                        .transform(new GlideCircleTransform(mContext))
                        .into((ImageView) helper.getView(R.id.my_prize_icon));
                break;
            case 4://物业费抵扣券:
                Glide.with(mContext)
                        .load(Contract.ImageBasePath + item.getIcon())
                        .placeholder(R.mipmap.mine_bill_property_fee)
                        .error(R.mipmap.mine_bill_property_fee)
                        .transform(new GlideCircleTransform(mContext))
                        .into((ImageView) helper.getView(R.id.my_prize_icon));
                break;
        }
    }
}

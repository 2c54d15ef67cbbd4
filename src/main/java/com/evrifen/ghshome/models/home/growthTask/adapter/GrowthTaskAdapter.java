/*
 * Shows the growth-task list in a RecyclerView from one flat list that mixes section titles
 * (String) and tasks (TaskBean). getItemViewType picks the row type from each element's class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. A task row's
 * progress bar, count text and claim button come from the task's daily target, completed count and
 * claimed count. Tapping the claim button hands the task to the child listener, whose callback
 * redraws only that row's button from the updated bean.
 */
package com.evrifen.ghshome.models.home.growthTask.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.doubleClick.DoubleClickListener;
import com.evrifen.ghshome.base.doubleClick.OnCheckDoubleClick;
import com.evrifen.ghshome.bean.GrowthTaskListBean;
import com.evrifen.ghshome.models.home.growthTask.GrowthTaskContract;

import java.util.List;

public class GrowthTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and used for colours while binding, which relies
     * on a holder being created before any bind.
     */
    private Context mContext;
    private List<Object> objects;
    /**
     * These are the row type codes returned by getItemViewType. Any other element class gets the
     * default type, for which onCreateViewHolder returns null.
     */
    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;
    private GrowthTaskContract.IGrowthTaskAdapterChildListener childListener;

    /**
     * Keeps the list reference passed in, so later in-place edits to its items appear after
     * refreshAdapter.
     */
    public void setDate(List<Object> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row without replacing the list, for use when items were changed in place.
     */
    public void refreshAdapter() {
        notifyDataSetChanged();
    }

    public void setChildListener(GrowthTaskContract.IGrowthTaskAdapterChildListener childListener) {
        this.childListener = childListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == ITEM_TITLE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.growth_task_title_item, parent, false);
            holder = new GrowthTaskViewHolderTitle(view);
        } else if (viewType == ITEM_CONTENT) {
            view = LayoutInflater.from(mContext).inflate(R.layout.growth_task_content_item, parent, false);
            holder = new GrowthTaskViewHolderContent(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GrowthTaskViewHolderTitle) {
            String title = (String) objects.get(position);
            ((GrowthTaskViewHolderTitle) holder).mGrowthTaskTitleTv.setText(title);
        } else if (holder instanceof GrowthTaskViewHolderContent) {
            final GrowthTaskListBean.DataBean.TaskBean bean = (GrowthTaskListBean.DataBean.TaskBean) objects.get(position);
            final int everydayNum = bean.getEveryDayNum();
            final int compleNum = bean.getCompleNum();
            final int receiveNum = bean.getReceiveNum();

            // A task whose completed count equals its daily target gets a green bar, and any other
            // gets a yellow one. The tint is set in both branches because a recycled holder keeps
            // its last tint.
            if (everydayNum == compleNum){
                ((GrowthTaskViewHolderContent) holder).mGrowthTaskProgressPb.setProgressTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.app_green)));
            }else {
                ((GrowthTaskViewHolderContent) holder).mGrowthTaskProgressPb.setProgressTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.allot_key_yellow)));
            }

            ((GrowthTaskViewHolderContent) holder).mGrowthTaskNameTv.setText(bean.getTaskName());
            ((GrowthTaskViewHolderContent) holder).mGrowthTaskPrizeMarkAccountTv.setText("+" + String.valueOf(bean.getIntegral()));
            ((GrowthTaskViewHolderContent) holder).mGrowthTaskProgressPb.setMax(everydayNum);
            ((GrowthTaskViewHolderContent) holder).mGrowthTaskProgressPb.setProgress(compleNum);
            ((GrowthTaskViewHolderContent) holder).mGrowthTaskCompletionTv.setText(compleNum + "/" + everydayNum);

            // The click listener is set again on every bind so it captures this position's bean
            // and holder.
            initReceiveIntegralButtonStatus((GrowthTaskViewHolderContent) holder,everydayNum,compleNum,receiveNum);
            ((GrowthTaskViewHolderContent) holder).mGrowthTaskReceiveTv.setOnClickListener(new DoubleClickListener(new OnCheckDoubleClick() {
                @Override
                public void onCheckDoubleClick(View v) {
                    if (childListener != null) {
                        // Passes the button view and the bound bean. The callback receives the
                        // task's updated counts and redraws only this holder's button, not the
                        // whole list.
                        childListener.receiveIntegral(((GrowthTaskViewHolderContent) holder).mGrowthTaskReceiveTv, bean, new GrowthTaskContract.IGrowthTaskAdapterChildClickedListener() {
                            @Override
                            public void receiveIntegralClicked(GrowthTaskListBean.DataBean.TaskBean bean_now) {
                                int everydayNum = bean_now.getEveryDayNum();
                                int compleNum = bean_now.getCompleNum();
                                int receiveNum = bean_now.getReceiveNum();
                                initReceiveIntegralButtonStatus((GrowthTaskViewHolderContent) holder,everydayNum,compleNum,receiveNum);
                            }
                        });
                    }
                }
            }));
        }
    }

    /**
     * The label is reset to 领取 first so a recycled holder that showed 已领取 does not keep it. With
     * receiveNum above 0 and at or over everydayNum, the button turns gray and reads 已领取;
     * otherwise it is green only while compleNum exceeds receiveNum. With everydayNum 3: compleNum
     * 2 and receiveNum 1 give green, compleNum 1 and receiveNum 1 give gray, receiveNum 3 gives
     * gray 已领取, and 0 and 0 give gray.
     */
    private void initReceiveIntegralButtonStatus(GrowthTaskViewHolderContent holder,int everydayNum,int compleNum,int receiveNum){
        holder.mGrowthTaskReceiveTv.setText("领取");
        if (receiveNum > 0){
            if (receiveNum < everydayNum){
                if (compleNum > receiveNum){
                    holder.mGrowthTaskReceiveTv.setBackgroundResource(R.drawable.click_green_shape);
                }else {
                    holder.mGrowthTaskReceiveTv.setBackgroundResource(R.drawable.unclick_gray_shape);
                }
            }else {
                holder.mGrowthTaskReceiveTv.setBackgroundResource(R.drawable.unclick_gray_shape);
                holder.mGrowthTaskReceiveTv.setText("已领取");
            }
        }else {
            if (compleNum > receiveNum){
                holder.mGrowthTaskReceiveTv.setBackgroundResource(R.drawable.click_green_shape);
            }else {
                holder.mGrowthTaskReceiveTv.setBackgroundResource(R.drawable.unclick_gray_shape);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (objects.get(position) instanceof String) {
            return ITEM_TITLE;
        } else if (objects.get(position) instanceof GrowthTaskListBean.DataBean.TaskBean) {
            return ITEM_CONTENT;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter can be attached before
        // setDate.
        return objects == null ? 0 : objects.size();
    }
}

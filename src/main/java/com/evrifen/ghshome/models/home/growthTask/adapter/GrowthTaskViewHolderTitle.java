/*
 * Holds the single text view of a section title row, found once by id when the holder is built.
 */
package com.evrifen.ghshome.models.home.growthTask.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrifen.ghshome.R;

public class GrowthTaskViewHolderTitle extends RecyclerView.ViewHolder {

    TextView mGrowthTaskTitleTv;

    public GrowthTaskViewHolderTitle(View itemView) {
        super(itemView);
        mGrowthTaskTitleTv = itemView.findViewById(R.id.growth_task_title_tv);
    }
}

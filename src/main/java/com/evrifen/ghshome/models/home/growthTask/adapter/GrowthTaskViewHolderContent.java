/*
 * Holds the views of one task row, found once by id when the holder is built. The fields are
 * package-private, so GrowthTaskAdapter sets them directly while binding. The receive text view
 * serves as the row's claim button, and the progress bar's max and progress are set on each bind.
 */
package com.evrifen.ghshome.models.home.growthTask.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrifen.ghshome.R;

public class GrowthTaskViewHolderContent extends RecyclerView.ViewHolder {

    TextView mGrowthTaskNameTv;
    TextView mGrowthTaskPrizeMarkAccountTv;
    ProgressBar mGrowthTaskProgressPb;
    TextView mGrowthTaskCompletionTv;
    TextView mGrowthTaskReceiveTv;

    public GrowthTaskViewHolderContent(View view) {
        super(view);
        mGrowthTaskNameTv = view.findViewById(R.id.growth_task_name_tv);
        mGrowthTaskPrizeMarkAccountTv = view.findViewById(R.id.growth_task_prize_mark_account_tv);
        mGrowthTaskProgressPb = view.findViewById(R.id.growth_task_progress_pb);
        mGrowthTaskCompletionTv = view.findViewById(R.id.growth_task_completion_tv);
        mGrowthTaskReceiveTv = view.findViewById(R.id.growth_task_receive_tv);
    }
}

// Replacement for BaseRecyclerViewAdapterHelper: a RecyclerView adapter over a list, one row layout.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from convert; footers stack in one last row; the empty view stands alone when the
 * list is empty. Item clicks report the row's index in the data.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int ITEM = 0;
    private static final int FOOTER = 1;
    private static final int EMPTY = 2;

    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData = new ArrayList<>();
    private LinearLayout mFooterLayout;
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return this.mData;
    }

    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public int addFooterView(View footer) {
        if (this.mFooterLayout == null) {
            this.mFooterLayout = new LinearLayout(footer.getContext());
            this.mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            this.mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        this.mFooterLayout.addView(footer);
        notifyDataSetChanged();
        return this.mFooterLayout.getChildCount() - 1;
    }

    public void removeFooterView(View footer) {
        if (this.mFooterLayout != null) {
            this.mFooterLayout.removeView(footer);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private boolean showsEmpty() {
        return this.mData.isEmpty() && this.mEmptyView != null;
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return 1;
        }
        boolean footer = this.mFooterLayout != null && this.mFooterLayout.getChildCount() > 0;
        return this.mData.size() + (footer ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return EMPTY;
        }
        return position < this.mData.size() ? ITEM : FOOTER;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        if (viewType == EMPTY) {
            return (K) new BaseViewHolder(this.mEmptyView);
        }
        if (viewType == FOOTER) {
            return (K) new BaseViewHolder(this.mFooterLayout);
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(this.mContext).inflate(this.mLayoutResId, parent, false));
        // This stub always attaches a click handler and checks for a listener only at tap time,
        // unlike the library, which attaches one only if a listener is already set when the row is
        // created.
        holder.itemView.setOnClickListener(v -> {
            if (this.mOnItemClickListener != null) {
                this.mOnItemClickListener.onItemClick(this, v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == ITEM) {
            convert(holder, this.mData.get(position));
        }
    }

    /** Told of taps on a row. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}

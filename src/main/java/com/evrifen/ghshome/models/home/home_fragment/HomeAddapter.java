/*
 * Backs the fixed six-item home grid. Item titles and icons come from two index-aligned arrays,
 * and the item count is taken from the titles. setRedData supplies the titles that should show a
 * red badge, and each bind shows or hides that badge by matching the item's title string. Clicks
 * go through DoubleClickListener to the registered HomeItemClickedListener, which receives the
 * item's title view and badge view rather than a position.
 */
package com.evrifen.ghshome.models.home.home_fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.doubleClick.DoubleClickListener;
import com.evrifen.ghshome.base.doubleClick.OnCheckDoubleClick;

import java.util.List;

public class HomeAddapter extends RecyclerView.Adapter<HomeAddapter.ViewHolder>{

    private int position;
    /**
     * names and icons must keep the same length and order. getItemCount uses names.length, so a
     * shorter icons array would throw ArrayIndexOutOfBoundsException in onBindViewHolder.
     */
    private String[] names = {"小区公告", "钥匙管理", "生活账单", "联系物业", "开门记录", "成长任务"};
    private Integer[] icons = {R.mipmap.announcement, R.mipmap.key_manager, R.mipmap.life_bill, R.mipmap.contact_property, R.mipmap.open_record, R.mipmap.growth_task};
    private HomeItemClickedListener listener;
    private List<String> readableItems;

    public void setOnItemClickListener(HomeItemClickedListener listener){
        this.listener = listener;
    }

    /**
     * Badges are matched by display title, so the list must hold exact strings such as "小区公告". A
     * null or empty list hides every badge. notifyDataSetChanged rebinds all six items.
     */
    public void setRedData(List<String> items){
        this.readableItems = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        this.position = position;
        String itemName = names[position];
        // The badge is set to GONE explicitly in both else branches because holders are recycled,
        // and a reused holder would otherwise keep a badge from the item it showed before.
        if (readableItems != null && readableItems.size() > 0){
            if (readableItems.contains(itemName)){
                holder.redImageView.setVisibility(View.VISIBLE);
            } else {
                holder.redImageView.setVisibility(View.GONE);
            }
        } else {
            holder.redImageView.setVisibility(View.GONE);
        }

        holder.imageView.setImageResource(icons[position]);
        holder.textView.setText(names[position]);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private final ImageView imageView;
        private final ImageView redImageView;
        private final TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.mine_iv);
            redImageView = (ImageView) itemView.findViewById(R.id.home_have_noice_mark_iv);
            textView = (TextView) itemView.findViewById(R.id.mine_tv);
            // listener is read when the click happens, not when the holder is built. A listener
            // registered after the holders exist still gets clicks, and with no listener a click
            // does nothing.
            itemView.setOnClickListener(new DoubleClickListener(new OnCheckDoubleClick() {
                @Override
                public void onCheckDoubleClick(View view) {
                    if (listener != null){
                        listener.itemClickedListener(textView,redImageView);
                    }
                }
            }));
        }
    }

    /**
     * The callback gets the clicked item's title TextView and badge ImageView, so a receiver
     * identifies the item by its text and can change the badge directly.
     */
    public interface HomeItemClickedListener{
        void itemClickedListener(TextView tvTitle,ImageView imageView);
    }
}

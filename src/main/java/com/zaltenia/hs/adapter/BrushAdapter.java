/*
 * Binds a list of BrushTb records to RecyclerView cards. Each card shows a cover image loaded with
 * Glide, a name, the brushCount number and a creation date cut to year-month-day. On every bind
 * the card is first resized from the window width in WindowUtil, then filled, and its click is
 * routed to the listener set through setOnItemClickListener. The list is held by reference, and
 * setData swaps it without any notify call, so callers must notify the adapter themselves after
 * changing it.
 */
package com.zaltenia.hs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenia.hs.MyApplication;
import com.zaltenia.hs.R;
import com.zaltenia.hs.been.BrushTb;
import com.zaltenia.hs.itf.OnItemClickListener;
import com.zaltenia.hs.utils.DimeUtil;
import com.zaltenia.hs.utils.WindowUtil;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BrushAdapter extends RecyclerView.Adapter<BrushAdapter.ViewHolder> {

    Context context;
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must not be null.
     */
    List<BrushTb> data;


    public BrushAdapter(Context context, List<BrushTb> data) {
        this.context = context;

        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_brush, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Sizing runs on every bind because recycled holders keep whatever params they had before.
        initLayoutParams(holder);
        BrushTb brushBeen = data.get(position);

        Glide.with(context).load(brushBeen.getBrushCover()).into(holder.mBrushImg);

        holder.mContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Hands over the position and record captured at this bind, together with the
                    // holder.
                    onItemClickListener.OnItemClick(position, brushBeen, holder);
                }
            }
        });

        holder.nameText.setText(brushBeen.getBrushName());
        // brushCount is an int, so it is joined with "" to get text, since setText(int) would
        // treat the number as a resource id.
        holder.priceText.setText(brushBeen.getBrushCount() + "");

        // The raw createdAt text is set first, so it stays on screen if parsing below fails.
        holder.mUpdateText.setText(brushBeen.getCreatedAt());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date date = sdf.parse(brushBeen.getCreatedAt());

            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");

            // Keeps only the date: a "yyyy-MM-dd HH:mm:ss" value loses its time part.
            holder.mUpdateText.setText(sdf2.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mBrushImg;
        TextView priceText;
        CardView mContentLayout;
        TextView nameText;
        TextView mUpdateText;

        public ViewHolder(View itemView) {
            super(itemView);
            mBrushImg = itemView.findViewById(R.id.brush_img);
            priceText = itemView.findViewById(R.id.price_text);
            mContentLayout = itemView.findViewById(R.id.content_layout);
            nameText = itemView.findViewById(R.id.name_text);
            mUpdateText = itemView.findViewById(R.id.update_text);
        }
    }

    /**
     * Optional; while it is null, tapping a card does nothing.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * On a pad each card is half the window width minus 14dp, for a two-column grid; on a phone it
     * is the full width minus 34dp. The height stays at 260/328 of the width and the image at
     * 205/328. For example, with WINDOW_WIDTH 1080 and getDpSize giving 102 for 34, w is 978 and
     * windF is about 2.98, so the card is 775 tall and the image 611. When WINDOW_WIDTH is 0, the
     * layout's own sizes are left in place.
     */
    public void initLayoutParams(ViewHolder holder) {
        if (WindowUtil.WINDOW_WIDTH != 0) {
            if (MyApplication.isPad()) {
                float w = WindowUtil.WINDOW_WIDTH / 2 - DimeUtil.getDpSize(context, 14);

                ViewGroup.LayoutParams params = holder.mContentLayout.getLayoutParams();
                params.width = (int) w;
                float windF = w / 328;

                params.height = (int) (windF * 260);
                holder.mContentLayout.setLayoutParams(params);

                params = holder.mBrushImg.getLayoutParams();
                params.height = (int) (windF * 205);
                holder.mBrushImg.setLayoutParams(params);
            } else {

                float w = WindowUtil.WINDOW_WIDTH - DimeUtil.getDpSize(context, 34);

                ViewGroup.LayoutParams params = holder.mContentLayout.getLayoutParams();
                params.width = (int) w;
                float windF = w / 328;

                params.height = (int) (windF * 260);
                holder.mContentLayout.setLayoutParams(params);

                params = holder.mBrushImg.getLayoutParams();
                params.height = (int) (windF * 205);
                holder.mBrushImg.setLayoutParams(params);

            }
        }
    }

    public List<BrushTb> getData() {
        return data;
    }

    /**
     * Replaces only the reference; no notify method is called here.
     */
    public void setData(List<BrushTb> data) {
        this.data = data;
    }
}

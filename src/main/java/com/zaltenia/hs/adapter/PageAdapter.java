/*
 * Supplies the two ViewPager pages, titled from the newer and recommend strings, and each page is
 * a refreshable brush list. instantiateItem inflates a page and builds a ViewHolder with its own
 * BrushAdapter: a two-column grid on pads, one column otherwise. It then starts an automatic
 * refresh, whose handler asks MainActivity to fill page 0 with new data and page 1 with hot data
 * through that holder. Tapping a brush opens BrushesDetailDialog.
 */
package com.zaltenia.hs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zaltenia.hs.MyApplication;
import com.zaltenia.hs.R;
import com.zaltenia.hs.activity.MainActivity;
import com.zaltenia.hs.been.BrushTb;
import com.zaltenia.hs.dialog.BrushesDetailDialog;
import com.zaltenia.hs.itf.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PageAdapter extends PagerAdapter {
    MainActivity activity;
    List<View> views;
    List<String> titles;


    public PageAdapter(MainActivity activity) {
        this.activity = activity;
        views = new ArrayList<>();

        titles = new ArrayList<>();
        titles.add(this.activity.getString(R.string.newer));
        titles.add(this.activity.getString(R.string.recommend));
    }


    /**
     * Fixed at 2 and must match the two titles added in the constructor, since getPageTitle
     * indexes that list.
     */
    @Override
    public int getCount() {
        return 2;
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, which runs
     * instantiateItem again and so starts a new auto refresh.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, because instantiateItem returns mainView.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent, so addView supplies the LayoutParams. Both sides are then set
        // to MATCH_PARENT.
        View mainView = LayoutInflater.from(activity).inflate(R.layout.item_view_page, null, false);

        container.addView(mainView);
        ViewGroup.LayoutParams params = mainView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mainView.setLayoutParams(params);

        // Every call inflates a new view, and destroyItem removes pages only from the container,
        // so this list also keeps views of destroyed pages.
        if (!views.contains(mainView)) {
            views.add(mainView);
        }
        ViewHolder holder = new ViewHolder();
        holder.mBrushRcy = mainView.findViewById(R.id.main_rcy);
        // Starts empty; the refresh callbacks fill it through the holder.
        holder.mBrushAdapter = new BrushAdapter(activity, new ArrayList<>());


        holder.mBrushAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, Object item, Object itemHolder) {
                activity.getProgressDialog().setTitle("...");
                new BrushesDetailDialog(activity, (BrushTb) item).show();
            }
        });


        holder.mNetworkErrorText = mainView.findViewById(R.id.network_error_text);

        if (MyApplication.isPad()) {
            // Two columns match the half-width cards that BrushAdapter sizes on pads.
            holder.mBrushRcy.setLayoutManager(new GridLayoutManager(activity, 2));
        } else {
            holder.mBrushRcy.setLayoutManager(new LinearLayoutManager(activity));
        }
        holder.mBrushRcy.setAdapter(holder.mBrushAdapter);
        holder.mRefreshLayout = mainView.findViewById(R.id.refresh_layout);
        holder.mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is turned off below; if it fires anyway, it is closed at once as a
                // success with nothing loaded.
                holder.mRefreshLayout.finishLoadMore(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The position captured when the page was created picks the feed: 0 loads new
                // data, any other value loads hot data.
                if (position == 0) {
                    activity.refreshNewData(holder);
                } else {
                    activity.refreshHotData(holder);
                }
            }
        });

        // Fires onRefresh through the listener set just above, so each new page loads its data
        // right after creation.
        holder.mRefreshLayout.autoRefresh();
        holder.mRefreshLayout.setEnableLoadMore(false);
        return mainView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }

    public List<View> getViews() {
        return views;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Per-page references passed to MainActivity's refresh methods, so they can reach that page's
     * list, adapter, error text and refresh layout.
     */
    public class ViewHolder {
        public RecyclerView mBrushRcy;
        public BrushAdapter mBrushAdapter;
        public TextView mNetworkErrorText;
        public SmartRefreshLayout mRefreshLayout;
    }


}

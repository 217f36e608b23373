package com.zaltenia.hs.presenter;

import android.view.View;

import com.zaltenia.hs.adapter.PageAdapter;
import com.zaltenia.hs.been.BrushTb;

import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

/**
 * The back-end calls of the main screen.
 */
public class MainPresenter {

    /**
     * Fills the page's list with the brushes sorted by order, or shows its error text when the
     * back end can't answer. Either way the refresh ends.
     */
    public void refreshData(String order, final PageAdapter.ViewHolder holder) {
        BmobQuery<BrushTb> query = new BmobQuery<>();
        query.order(order);
        query.findObjects(new FindListener<BrushTb>() {
            @Override
            public void done(List<BrushTb> list, BmobException e) {
                if (e == null) {
                    holder.mBrushAdapter.setData(list);
                    holder.mBrushAdapter.notifyDataSetChanged();
                    holder.mNetworkErrorText.setVisibility(View.GONE);
                } else {
                    holder.mNetworkErrorText.setVisibility(View.VISIBLE);
                }
                holder.mRefreshLayout.finishRefresh(e == null);
            }
        });
    }

    public void addBrushCount(BrushTb brushTb) {
        brushTb.increment("downloadCount");
        brushTb.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e != null) {
                    e.printStackTrace();
                }
            }
        });
    }
}

/*
 * Robolectric tests of the main screen against the in-memory Bmob back end and its loaded rows.
 * start builds and sets up MainActivity, then advances the main looper three seconds so the first
 * queries can answer. page and row are helpers that the other test classes share: page reaches a
 * pager page, and row reads one card's name, price and date. The tests check the page titles and
 * row order, the error text while offline and its recovery, and a two-column grid on large
 * screens.
 */
package com.zaltenia.hs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zaltenia.hs.activity.MainActivity;
import com.zaltenia.hs.adapter.PageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idleFor also advances the clock, so tasks posted with delays of up to three seconds run
        // as well, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    static View page(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // getViews is indexed like the pager positions: 0 is the page titled Newest and 1 the page
        // titled Recommended.
        return ((PageAdapter) pager.getAdapter()).getViews().get(position);
    }

    static String row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.main_rcy);
        // Returns null for a row that has not been laid out, which makes this line throw, so only
        // rows on screen can be read.
        View card = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) card.findViewById(R.id.name_text)).getText() + " " + ((TextView) card.findViewById(R.id.price_text)).getText()
                + " " + ((TextView) card.findViewById(R.id.update_text)).getText();
    }

    @Test
    public void startShowsTwoTitledPagesAndLists() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals("Newest", pager.getAdapter().getPageTitle(0));
        assertEquals("Recommended", pager.getAdapter().getPageTitle(1));
        View newer = page(activity, 0);
        assertEquals(3, ((RecyclerView) newer.findViewById(R.id.main_rcy)).getAdapter().getItemCount());
        assertEquals("Ink Pen 8 2026-05-18", row(newer, 0));
        assertEquals("Soft Pencil 6 2026-03-02", row(newer, 1));
        // With the same data, the two pages put different brushes first because their sort keys
        // differ.
        assertEquals("Watercolour 10 2026-01-09", row(page(activity, 1), 0));
        assertEquals(LinearLayoutManager.class, ((RecyclerView) newer.findViewById(R.id.main_rcy)).getLayoutManager().getClass());
    }

    @Test
    public void failedLoadShowsErrorUntilAGoodRefresh() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, every back-end call answers with a BmobException, so the first
        // load fails.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        View newer = page(start(), 0);
        SmartRefreshLayout refresh = newer.findViewById(R.id.refresh_layout);
        assertEquals(View.VISIBLE, newer.findViewById(R.id.network_error_text).getVisibility());
        // The failed refresh has been finished, so the layout is idle rather than still
        // refreshing.
        assertEquals(RefreshState.None, refresh.getState());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // autoRefresh starts a refresh through the layout's own delays, which is why the clock is
        // advanced three seconds before checking.
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A successful answer hides the error text again and fills the list.
        assertEquals(View.GONE, newer.findViewById(R.id.network_error_text).getVisibility());
        assertEquals(3, ((RecyclerView) newer.findViewById(R.id.main_rcy)).getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "large")
    public void padShowsTwoColumns() {
        RecyclerView list = page(start(), 0).findViewById(R.id.main_rcy);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }
}

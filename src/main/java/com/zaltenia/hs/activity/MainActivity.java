/*
 * Sets up the main screen: it loads the layout, stores the display width in WindowUtil, gives the
 * ViewPager its PageAdapter and opens a SettingDialog from the settings button. One presenter per
 * activity runs the brush queries. refreshNewData and refreshHotData pass it a descending sort
 * key, where the leading minus means highest first, together with the page holder whose list,
 * error text and refresh layout receive the answer.
 */
package com.zaltenia.hs.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zaltenia.hs.R;
import com.zaltenia.hs.adapter.PageAdapter;
import com.zaltenia.hs.dialog.SettingDialog;
import com.zaltenia.hs.presenter.MainPresenter;
import com.zaltenia.hs.utils.WindowUtil;

public class MainActivity extends BaseActivity {
    MainPresenter mPresenter = new MainPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        WindowUtil.WINDOW_WIDTH = getResources().getDisplayMetrics().widthPixels;

        ViewPager mViewPager = findViewById(R.id.view_pager);
        mViewPager.setAdapter(new PageAdapter(this));

        findViewById(R.id.setting_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SettingDialog(MainActivity.this).show(view);
            }
        });
    }

    public MainPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Newest brushes first.
     */
    public void refreshNewData(PageAdapter.ViewHolder holder) {
        mPresenter.refreshData("-createdAt", holder);
    }

    /**
     * Most downloaded brushes first.
     */
    public void refreshHotData(PageAdapter.ViewHolder holder) {
        mPresenter.refreshData("-downloadCount", holder);
    }
}

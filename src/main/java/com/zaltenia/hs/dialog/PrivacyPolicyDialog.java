/*
 * Bottom-sheet dialog, full width and 600dp tall, that shows the privacy policy page bundled in
 * the app's assets in a WebView. It closes from the cancel button or when the SlideTopLayout
 * reports a dismiss.
 */
package com.zaltenia.hs.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zaltenia.hs.R;
import com.zaltenia.hs.activity.BaseActivity;
import com.zaltenia.hs.utils.DimeUtil;
import com.zaltenia.hs.widget.SlideTopLayout;

public class PrivacyPolicyDialog extends BaseDialog {

    SlideTopLayout mSlideTopLayout;
    WebView mWebView;


    /**
     * Must run after setContentView, or findViewById finds no views; the constructor calls it
     * last.
     */
    private void bindView() {
        mWebView = findViewById(R.id.web_view);
        mSlideTopLayout = findViewById(R.id.slide_layout);
        mSlideTopLayout.setOnDismissListener(new SlideTopLayout.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });

        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Loads web/pp.html from the assets folder, so the page is read from the app package.
        mWebView.loadUrl("file:///android_asset/web/pp.html");
    }

    public PrivacyPolicyDialog(BaseActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_privacy_policy);
        setBottomOutStyle();
        // Full width and 600dp tall, anchored at the bottom.
        setScreen(ViewGroup.LayoutParams.MATCH_PARENT, DimeUtil.getDpSize(this.activity, 600));

        bindView();


    }
}

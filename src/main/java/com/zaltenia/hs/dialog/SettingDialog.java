/*
 * Settings popup, 257 by 255 dp, shown as a drop-down from an anchor. It has entries for feedback,
 * the tutorial and the terms and privacy text. Each tap opens the matching dialog and then closes
 * the popup.
 */
package com.zaltenia.hs.dialog;

import android.view.View;
import android.widget.TextView;

import com.zaltenia.hs.R;
import com.zaltenia.hs.activity.BaseActivity;
import com.zaltenia.hs.utils.DimeUtil;

/**
 * 设置对话框
 */
public class SettingDialog extends BasePopupWindow implements View.OnClickListener {

    TextView mPPtext;

    public SettingDialog(BaseActivity context) {
        super(context);
        setContentView(R.layout.dialog_setting);
        setScreenBaseOnDp(257, 255);
        bindView();
    }

    public void bindView() {
        getContentView().findViewById(R.id.feedback_btn).setOnClickListener(this);
        getContentView().findViewById(R.id.teach_btn).setOnClickListener(this);
        getContentView().findViewById(R.id.pp_text).setOnClickListener(this);

        // pp_text already has the click listener above; its label joins the service protocol,
        // "and" and privacy policy strings with spaces.
        mPPtext = getContentView().findViewById(R.id.pp_text);

        mPPtext.setText(activity.getResources().getString(R.string.service_protocol) + " " + activity.getResources().getString(R.string.and) + " " + activity.getResources().getString(R.string.private_policy));
    }

    public void show(View anchor) {
        // The popup's left edge goes at the anchor's left plus the x offset, so an offset of minus
        // its width plus 30dp puts its right edge 30dp past the anchor's left edge. At 257dp wide,
        // it starts 227dp to the left of the anchor.
        showAsDropDown(anchor, -getWidth() + DimeUtil.getDpSize(activity, 30), 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedback_btn: {
                // The new dialog shows before the popup closes; both use the same activity.
                new FeedbackDialog(activity).show();
                dismiss();
                break;
            }
            case R.id.pp_text: {
                new PrivacyPolicyDialog(activity).show();
                dismiss();
                break;
            }

            case R.id.teach_btn: {
                new TutorialDialog(activity).show();
                dismiss();
                break;
            }
        }
    }
}

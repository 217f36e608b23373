package com.zaltenia.hs.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltenia.hs.MyApplication;
import com.zaltenia.hs.R;
import com.zaltenia.hs.activity.BaseActivity;
import com.zaltenia.hs.been.FeedbackTb;
import com.zaltenia.hs.utils.DimeUtil;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

/**
 * 问题反馈对话框
 */
public class FeedbackDialog extends BaseDialog {

    EditText mFDEd;
    TextView mTextCountText;

    /**
     * Pads get 420x510dp and phones 359x510dp.
     */
    public FeedbackDialog(BaseActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_feedback);

        if (MyApplication.isPad()) {
            setScreen(DimeUtil.getDpSize(this.activity, 420), DimeUtil.getDpSize(this.activity, 510));
        } else {
            setScreen(DimeUtil.getDpSize(this.activity, 359), DimeUtil.getDpSize(this.activity, 510));
        }
        initView();
    }

    public void initView() {
        mFDEd = findViewById(R.id.fd_ed);
        mTextCountText = findViewById(R.id.text_count_text);

        mFDEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the text at 500 characters: extra text is cut off and a toast is shown.
                // Setting the trimmed text fires this watcher again with at most 500 characters,
                // and that call sets the counter.
                if (editable.length() > 500) {
                    activity.showToast(activity.getString(R.string.more_text_tip));
                    mFDEd.setText(editable.toString().substring(0, 500));
                    return;
                }

                // The counter reads as length over the cap, for example "120/500".
                mTextCountText.setText(editable.length() + "/500");
            }
        });

        findViewById(R.id.commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user can't cancel the progress dialog while feedback is being sent.
                activity.getProgressDialog().setCancelable(false);
                activity.getProgressDialog().show();
                commit();
            }
        });
    }

    /**
     * Sends the text as a new feedback row, then closes the progress dialog and tells the user how
     * it went. The dialog closes once the row is saved.
     */
    private void commit() {
        FeedbackTb feedbackTb = new FeedbackTb();
        feedbackTb.setContent(mFDEd.getText().toString());
        feedbackTb.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
                activity.getProgressDialog().dismiss();
                if (e == null) {
                    activity.showToast(activity.getString(R.string.feedback_success));
                    dismiss();
                } else {
                    activity.showToast(activity.getString(R.string.feedback_fail));
                }
            }
        });
    }
}

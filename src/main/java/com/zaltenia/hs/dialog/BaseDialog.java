/*
 * Dialog base bound to a BaseActivity, which subclasses use through activity. It clears the window
 * background so the layout's own shape shows, and it has helpers to size the window, to slide it
 * in from the bottom with dialogWindowAnim, and to return the decor view.
 */
package com.zaltenia.hs.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import com.zaltenia.hs.R;
import com.zaltenia.hs.activity.BaseActivity;

/**
 * 对话框
 */
public class BaseDialog extends Dialog {
    BaseActivity activity;


    public BaseDialog(BaseActivity activity) {
        super(activity);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.activity = activity;
    }

    public void setScreen(int width, int height) {
        // Accepts pixel sizes or MATCH_PARENT and WRAP_CONTENT.
        getWindow().setLayout(width, height);
    }

    public void setBottomOutStyle() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    public View getContentView() {
        return getWindow().getDecorView();
    }
}

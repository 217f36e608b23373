/*
 * PopupWindow base that holds its BaseActivity, inflates a layout from a resource id, and sizes
 * the window in dp or in raw pixels. Both constructors set a background drawable. The two-argument
 * constructor makes the popup focusable and not outside-touchable only when top is true.
 */
package com.zaltenia.hs.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.zaltenia.hs.activity.BaseActivity;
import com.zaltenia.hs.utils.DimeUtil;

/**
 * 自定义弹窗
 */
public class BasePopupWindow extends PopupWindow {
    BaseActivity activity;

    public BasePopupWindow(BaseActivity context) {
        super(context);
        this.activity = context;
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        setFocusable(true);
    }

    public BasePopupWindow(BaseActivity context, boolean top) {
        super(context);
        this.activity = context;
        setBackgroundDrawable(new BitmapDrawable());
        if (top) {
            setOutsideTouchable(false);
            setFocusable(true);
        }
    }

    public void setContentView(int resId) {
        // Inflated without a parent, so the root's XML layout params are dropped and the popup's
        // own width and height apply.
        View view = LayoutInflater.from(activity).inflate(resId, null, false);

        setContentView(view);
    }

    /**
     * Takes dp values and converts them with DimeUtil; SettingDialog, for example, passes 257 by
     * 255.
     */
    public void setScreenBaseOnDp(int width, int height) {
        setWidth(DimeUtil.getDpSize(activity, width));
        setHeight(DimeUtil.getDpSize(activity, height));
    }

    public void setScreen(float width, float height) {
        setWidth((int) width);
        setHeight((int) height);
    }


}

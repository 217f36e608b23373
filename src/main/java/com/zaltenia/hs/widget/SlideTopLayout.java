package com.zaltenia.hs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout that follows a downward drag. Released more than a third of its height down,
 * it tells its OnDismissListener; released sooner, it springs back.
 */
public class SlideTopLayout extends LinearLayout {
    float mDownY;
    OnDismissListener mOnDismissListener;

    public SlideTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getRawY();
        }
        // Takes the gesture from the children once it is a downward drag.
        return ev.getAction() == MotionEvent.ACTION_MOVE
                && ev.getRawY() - mDownY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = Math.max(0, ev.getRawY() - mDownY);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationY(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dy > getHeight() / 3f && mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                } else {
                    animate().translationY(0);
                }
                break;
        }
        return true;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}

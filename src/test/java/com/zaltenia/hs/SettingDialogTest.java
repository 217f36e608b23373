/*
 * Robolectric tests of the entries in the settings popup: feedback, tutorial and privacy policy.
 * open clicks the settings button, clicks one entry in the latest popup, checks that the popup
 * closed and returns the dialog that was opened. drag sends a down, two moves and an up to a
 * dialog's slide layout. The feedback test checks the character counter, the 500-character cut, a
 * failed send while offline and a stored row after a good send; the other two dialogs must close
 * on cancel and on a long downward drag but stay open on a short one.
 */
package com.zaltenia.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltenia.hs.activity.MainActivity;
import com.zaltenia.hs.been.FeedbackTb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

@RunWith(RobolectricTestRunner.class)
public class SettingDialogTest {
    MainActivity activity;

    @Before
    public void start() {
        activity = MainActivityTest.start();
    }

    Dialog open(int entry) {
        activity.findViewById(R.id.setting_btn).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
        assertFalse(popup.isShowing());
        // Runs the tasks posted by the click before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static void drag(Dialog dialog, float dy) {
        View slide = dialog.findViewById(R.id.slide_layout);
        // The raw y goes from 100 to halfway, then to the full distance, and is released there;
        // for example, dy 600 moves through 400 and ends at 700.
        float[] ys = {100, 100 + dy / 2, 100 + dy, 100 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            slide.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), actions[i], 100, ys[i], 0));
        }
    }

    @Test
    public void feedbackCountsCutsAndSends() {
        Dialog feedback = open(R.id.feedback_btn);
        EditText text = feedback.findViewById(R.id.fd_ed);
        TextView count = feedback.findViewById(R.id.text_count_text);
        text.setText("broken brush");
        // The counter shows the length over the 500 limit, and "broken brush" is 12 characters
        // long.
        assertEquals("12/500", count.getText().toString());
        // Builds 501 'a' characters by replacing each character of a zero-filled char array.
        text.setText(new String(new char[501]).replace('\0', 'a'));
        // The field keeps only 500 characters, and a toast warns about the cut.
        assertEquals(500, text.length());
        assertEquals("500/500", count.getText().toString());
        assertEquals(activity.getString(R.string.more_text_tip), ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // While offline the save fails, so the dialog must stay open and show the failure toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        feedback.findViewById(R.id.commit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.feedback_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        feedback.findViewById(R.id.commit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The progress dialog must not be showing once the answer has arrived.
        assertFalse(activity.getProgressDialog().isShowing());
        assertEquals(activity.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isShowing());
        List<FeedbackTb> rows = new ArrayList<>();
        new BmobQuery<FeedbackTb>().findObjects(new FindListener<FeedbackTb>() {
            @Override
            public void done(List<FeedbackTb> list, BmobException e) {
                rows.addAll(list);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Only the successful send stored a row; the offline attempt added none.
        assertEquals(1, rows.size());
    }

    @Test
    public void tutorialAndPrivacyCloseByCancelOrALongDrag() {
        Dialog tutorial = open(R.id.teach_btn);
        View image = tutorial.findViewById(R.id.tutorial_img);
        // The width is positive only after layout, which shows that the image has been measured.
        assertTrue(image.getWidth() > 0);
        // The image height is 2.5 times its width, truncated to an int.
        assertEquals((int) (image.getWidth() * 2.5f), image.getLayoutParams().height);
        // A 40 px drag stays short of a third of the layout height, so the dialog stays open; a
        // 600 px drag passes that point and closes it.
        drag(tutorial, 40);
        assertTrue(tutorial.isShowing());
        drag(tutorial, 600);
        assertFalse(tutorial.isShowing());
        // The dismissed dialog is opened again to test its cancel button.
        tutorial = open(R.id.teach_btn);
        tutorial.findViewById(R.id.cancel_btn).performClick();
        assertFalse(tutorial.isShowing());

        Dialog privacy = open(R.id.pp_text);
        // The privacy page is loaded from the app's assets.
        assertEquals("file:///android_asset/web/pp.html", shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());
        privacy.findViewById(R.id.cancel_btn).performClick();
        assertFalse(privacy.isShowing());
        privacy = open(R.id.pp_text);
        drag(privacy, 600);
        assertFalse(privacy.isShowing());
    }
}

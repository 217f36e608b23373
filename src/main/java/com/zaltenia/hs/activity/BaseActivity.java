/*
 * Base activity giving subclasses a short toast helper and one ProgressDialog per activity,
 * created on the first getProgressDialog call and reused after that.
 */
package com.zaltenia.hs.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

public class BaseActivity extends Activity {
    ProgressDialog mProgressDialog;

    public ProgressDialog getProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        return mProgressDialog;
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}

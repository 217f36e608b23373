/*
 * Keeps the running Application in a static field and initializes Bmob with the resource app key
 * at creation; isPad uses that field to read the screen size class.
 */
package com.zaltenia.hs;

import android.app.Application;
import android.content.res.Configuration;

import cn.bmob.v3.Bmob;

public class MyApplication extends Application {
    static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Bmob.initialize(this, getString(R.string.bmob_app_key));
    }

    /**
     * True on a large or extra-large screen.
     */
    public static boolean isPad() {
        int size = instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}

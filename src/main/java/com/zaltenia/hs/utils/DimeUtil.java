/*
 * Converts dp to pixels by display density; for example, 3 dp at density 1.5 is 4.5, and adding
 * 0.5 before the cast gives 5.
 */
package com.zaltenia.hs.utils;

import android.content.Context;

public class DimeUtil {

    /**
     * Converts dp to pixels, rounded.
     */
    public static int getDpSize(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

package com.zaltenia.hs.utils;

public class WindowUtil {
    /**
     * The window width in pixels, set by MainActivity; 0 until then.
     */
    public static float WINDOW_WIDTH;
}

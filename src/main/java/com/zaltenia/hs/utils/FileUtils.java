/*
 * Downloads a URL over HttpURLConnection into a directory, copying the body in 8 KB chunks to a
 * file named after the URL's last path segment.
 */
package com.zaltenia.hs.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtils {

    /**
     * Downloads url into dir under the URL's file name and returns the saved file's path, or null
     * when the download fails.
     */
    public static String downFile(String url, String dir) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200, such as 404, returns null before a file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // Uses the connection's final URL path, so a query string is dropped from the name:
            // /files/ink.brush?v=2 is saved as ink.brush.
            File file = new File(dir, new File(connection.getURL().getPath()).getName());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any exception, such as a malformed URL or an I/O error, is printed and gives null.
            e.printStackTrace();
            return null;
        }
    }
}

/*
 * Robolectric tests for the share action of the brush detail dialog. Before each test, a local
 * HttpServer serves fixed bytes at /ink.brush, the first brush on the newest page is pointed at
 * that URL, and its card is clicked; the setup then checks that the dialog shows that brush. share
 * clicks the share button and polls until the dialog closes, giving background work about five
 * seconds. downloads queries the in-memory back end again to read one brush's download count.
 */
package com.zaltenia.hs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zaltenia.hs.activity.MainActivity;
import com.zaltenia.hs.adapter.BrushAdapter;
import com.zaltenia.hs.been.BrushTb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

@RunWith(RobolectricTestRunner.class)
public class BrushesDetailDialogTest {
    static final byte[] BRUSH = "served brush".getBytes();
    HttpServer server;
    MainActivity activity;
    Dialog detail;

    @Before
    public void openFirstBrush() throws Exception {
        // Port 0 lets the system pick a free port, which the brush URL later reads back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ink.brush", exchange -> {
            exchange.sendResponseHeaders(200, BRUSH.length);
            exchange.getResponseBody().write(BRUSH);
            exchange.close();
        });
        server.start();
        activity = MainActivityTest.start();
        RecyclerView list = MainActivityTest.page(activity, 0).findViewById(R.id.main_rcy);
        ((BrushAdapter) list.getAdapter()).getData().get(0).setBrushFile("http://127.0.0.1:" + server.getAddress().getPort() + "/ink.brush");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_layout).performClick();
        detail = ShadowDialog.getLatestDialog();
        assertEquals("Ink Pen", ((TextView) detail.findViewById(R.id.name_text)).getText());
        assertEquals("8", ((TextView) detail.findViewById(R.id.price_text)).getText());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    void share() throws InterruptedException {
        detail.findViewById(R.id.share_btn).performClick();
        // Runs up to 100 rounds of 50 ms, about five seconds, each running the tasks posted to the
        // main looper, until the dialog closes; the assert fails if it never does.
        for (int i = 0; i < 100 && detail.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(detail.isShowing());
    }

    static int downloads(String name) {
        List<BrushTb> found = new ArrayList<>();
        new BmobQuery<BrushTb>().findObjects(new FindListener<BrushTb>() {
            @Override
            public void done(List<BrushTb> list, BmobException e) {
                found.addAll(list);
            }
        });
        // The back end answers on the main looper, so found stays empty until the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws if no brush has that name.
        return found.stream().filter(b -> b.getBrushName().equals(name)).findFirst().get().getDownloadCount();
    }

    @Test
    public void shareSavesTheFileOffersItAndCountsIt() throws Exception {
        share();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser carries the send intent in EXTRA_INTENT, and its stream is a FileProvider
        // uri for the copy in the cache directory.
        assertEquals(Uri.parse("content://com.zaltenia.hs.fileProvider/cache/ink.brush"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(BRUSH, Files.readAllBytes(new File(activity.getCacheDir(), "ink.brush").toPath()));
        // The stored count starts at 3, as the failure test shows, so one successful share adds
        // exactly one.
        assertEquals(4, downloads("Ink Pen"));
    }

    @Test
    public void failedDownloadTellsTheUserAndCountsNothing() throws Exception {
        // With no context for that path the server answers 404, so the download fails.
        server.removeContext("/ink.brush");
        share();
        assertEquals(activity.getString(R.string.down_brush_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The count stays at its starting value of 3.
        assertEquals(3, downloads("Ink Pen"));
    }
}

/*
 * Shows one brush's cover, name and count in a dialog sized for pad or phone. The share button
 * shows the activity's progress dialog and downloads the brush file into the cache directory on a
 * worker thread. Back on the UI thread it hides the progress, then either opens a system chooser
 * to send the file and asks MainActivity's presenter to record it, or shows an error toast. The
 * dialog closes in both cases, and the cast means it has to be opened from a MainActivity.
 */
package com.zaltenia.hs.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zaltenia.hs.MyApplication;
import com.zaltenia.hs.R;
import com.zaltenia.hs.activity.BaseActivity;
import com.zaltenia.hs.activity.MainActivity;
import com.zaltenia.hs.been.BrushTb;
import com.zaltenia.hs.utils.DimeUtil;
import com.zaltenia.hs.utils.FileUtils;
import com.zaltenia.hs.utils.WindowUtil;
import com.bumptech.glide.Glide;

import java.io.File;

public class BrushesDetailDialog extends BaseDialog {
    ImageView mBrushImg;
    TextView priceText;
    TextView nameText;

    BrushTb mBrushTb;

    public BrushesDetailDialog(BaseActivity activity, BrushTb brushTb) {
        super(activity);
        setContentView(R.layout.dialog_brushes_detail);
        this.mBrushTb = brushTb;

        if (MyApplication.isPad()) {
            // Pads get a fixed 355dp square; phones get the window width minus 30dp, still 355dp
            // tall.
            setScreen(DimeUtil.getDpSize(this.activity, 355), DimeUtil.getDpSize(this.activity, 355));
        } else {
            setScreen((int) (WindowUtil.WINDOW_WIDTH - DimeUtil.getDpSize(this.activity, 30)), DimeUtil.getDpSize(this.activity, 355));
        }
        mBrushImg = findViewById(R.id.brush_img);
        priceText = findViewById(R.id.price_text);
        nameText = findViewById(R.id.name_text);
        Glide.with(activity).load(mBrushTb.getBrushCover()).into(mBrushImg);

        priceText.setText(mBrushTb.getBrushCount() + "");
        nameText.setText(mBrushTb.getBrushName());

        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                activity.getProgressDialog().setTitle(activity.getString(R.string.downloading));
                activity.getProgressDialog().show();
                // The download runs on a new thread so the UI thread is not blocked; all view,
                // toast and dialog work is posted back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // With no cache directory it shows a toast, hides the progress and stops,
                        // and the detail dialog stays open.
                        if (activity.getCacheDir() == null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.showToast(activity.getString(R.string.get_file_path_fail));

                                    activity.getProgressDialog().dismiss();
                                }
                            });
                            return;
                        }
                        String filePath = FileUtils.downFile(mBrushTb.getBrushFile(), activity.getCacheDir().getAbsolutePath());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.getProgressDialog().setTitle("");
                                activity.getProgressDialog().dismiss();

                                // A null or empty path counts as a failed download.
                                if (filePath != null && !filePath.equals("")) {
                                    share(filePath);
                                    ((MainActivity) activity).getPresenter().addBrushCount(mBrushTb);
                                } else {
                                    activity.showToast(activity.getString(R.string.down_brush_error));
                                }

                                // Runs after either branch, so the detail dialog closes on both
                                // success and failure.
                                dismiss();
                            }
                        });
                    }
                }).start();


            }
        });
    }

    /**
     * Sends the file with ACTION_SEND as EXTRA_STREAM with any MIME type. When the app targets N
     * or later and the device runs N or later, the Uri comes from the FileProvider whose authority
     * is the package name plus ".fileProvider", and that authority must match the provider
     * declaration. Otherwise a plain file Uri is used. If building the Uri throws, fileUri stays
     * null and the chooser still opens.
     */
    public void share(String path) {
        File file = new File(path);
        file.exists();

        Intent shareInt = new Intent(Intent.ACTION_SEND);
        shareInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The grant flags let the receiving app open a content Uri.
        shareInt.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        Uri fileUri = null;
        try {
            if (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileProvider", file); //通过FileProvider创建一个content类型的Uri
                } else {
                    fileUri = Uri.fromFile(file);
                }
            } else {
                fileUri = Uri.fromFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        shareInt.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareInt.setType("*/*");
        // The result returns to the activity with request code 10010.
        activity.startActivityForResult(Intent.createChooser(shareInt, "分享"), 10010);
    }
}

/*
 * Bottom-sheet dialog, full width and 600dp tall, that shows a tutorial image and closes from the
 * cancel button or a SlideTopLayout dismiss. Once laid out, the image height is set to 2.5 times
 * its width.
 */
package com.zaltenia.hs.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaltenia.hs.R;
import com.zaltenia.hs.activity.BaseActivity;
import com.zaltenia.hs.utils.DimeUtil;
import com.zaltenia.hs.widget.SlideTopLayout;

public class TutorialDialog extends BaseDialog {
    ImageView mTutorialImg;
    SlideTopLayout mSlideTopLayout;

    public TutorialDialog(BaseActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_tutorial);
        setScreen(ViewGroup.LayoutParams.MATCH_PARENT, DimeUtil.getDpSize(this.activity, 600));
        setBottomOutStyle();

        bindView();
    }

    public void bindView() {
        mTutorialImg = findViewById(R.id.tutorial_img);
        mSlideTopLayout = findViewById(R.id.slide_layout);
        mSlideTopLayout.setOnDismissListener(new SlideTopLayout.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });

        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mTutorialImg.setImageResource(R.drawable.bg_tutorial);
        // Posting runs after layout, when getWidth is known; read in the constructor, the width
        // would be 0 and so would the height. For example, a width of 1080 gives a height of 2700.
        mTutorialImg.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mTutorialImg.getLayoutParams();
                int w = mTutorialImg.getWidth();
                layoutParams.height = (int) (w * 2.5f);
                mTutorialImg.setLayoutParams(layoutParams);
            }
        });
    }
}

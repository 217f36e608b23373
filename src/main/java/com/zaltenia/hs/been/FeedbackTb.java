/*
 * Bmob table row holding one piece of user feedback in its content column.
 */
package com.zaltenia.hs.been;

import cn.bmob.v3.BmobObject;

/**
 * 问题反馈表
 */
public class FeedbackTb extends BmobObject {

    //反馈内容
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}

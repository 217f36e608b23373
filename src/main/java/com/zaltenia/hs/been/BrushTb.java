/*
 * Data record for one brush row, stored through BmobObject. It holds a name, a cover image
 * address, a file address, an int shown in the price field and a download counter. BrushAdapter
 * and BrushesDetailDialog read the name, cover and brushCount; the detail dialog downloads
 * brushFile.
 */
package com.zaltenia.hs.been;

import cn.bmob.v3.BmobObject;

/**
 * 笔刷表
 */
public class BrushTb extends BmobObject {

    //笔刷名称
    private String brushName;

    //笔刷价格
    private int brushCount;
    //笔刷文件
    private String brushFile;
    //笔刷封面
    private String brushCover;

    private int downloadCount;



    public String getBrushName() {
        return brushName;
    }

    public void setBrushName(String brushName) {
        this.brushName = brushName;
    }

    public int getBrushCount() {
        return brushCount;
    }

    public void setBrushCount(int brushCount) {
        this.brushCount = brushCount;
    }

    public String getBrushFile() {
        return brushFile;
    }

    public void setBrushFile(String brushFile) {
        this.brushFile = brushFile;
    }

    public String getBrushCover() {
        return brushCover;
    }

    public void setBrushCover(String brushCover) {
        this.brushCover = brushCover;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }
}

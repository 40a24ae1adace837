package com.seldano.postermaker.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * A downloadable font from the backend. statusType is the list's own state for the row: 0 not
 * downloaded, 1 downloaded, 2 in use.
 */
public class FontInfo extends BmobObject {
    private String title;
    private BmobFile fontUrl;
    public int statusType;

    public String getTitle() {
        return title;
    }

    public BmobFile getFontUrl() {
        return fontUrl;
    }
}

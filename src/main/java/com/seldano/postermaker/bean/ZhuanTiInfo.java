package com.seldano.postermaker.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * A topic from the backend: title, picture and the key its posters carry in their zhuanti field.
 */
public class ZhuanTiInfo extends BmobObject {
    private String title;
    private BmobFile thumbUrl;
    private String key;

    public String getTitle() {
        return title;
    }

    public BmobFile getThumbUrl() {
        return thumbUrl;
    }

    public String getKey() {
        return key;
    }
}

package com.seldano.postermaker.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * A sticker picture from the backend; only visible ones are offered.
 */
public class StickersInfo extends BmobObject {
    private BmobFile url;
    private boolean visible;

    public BmobFile getUrl() {
        return url;
    }
}

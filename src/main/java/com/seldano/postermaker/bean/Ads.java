package com.seldano.postermaker.bean;

import cn.bmob.v3.BmobObject;

/**
 * The backend's ads switch: whether ads are shown.
 */
public class Ads extends BmobObject {
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }
}

package com.seldano.postermaker.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

import java.util.ArrayList;

/**
 * A poster template from the backend: thumbnail, cover, number of photos, VIP flag, the layers as
 * a JSON string and the key of the topic it belongs to.
 */
public class PosterInfo extends BmobObject {
    private BmobFile thumbUrl;
    private BmobFile detailUrl;
    private int number;
    private boolean vip;
    private String pointsString;
    private String zhuanti;
    /** Parsed from pointsString by the screens; kept out of the backend's data. */
    private transient ArrayList<LayerInfo> layerInfos;

    public BmobFile getThumbUrl() {
        return thumbUrl;
    }

    public BmobFile getDetailUrl() {
        return detailUrl;
    }

    public int getNumber() {
        return number;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getPointsString() {
        return pointsString;
    }

    public ArrayList<LayerInfo> getLayerInfos() {
        return layerInfos;
    }

    public void setLayerInfos(ArrayList<LayerInfo> layerInfos) {
        this.layerInfos = layerInfos;
    }
}

package com.seldano.postermaker.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

import java.util.ArrayList;

/**
 * A picture-in-picture template from the backend: like a poster template, plus how strongly the
 * background photo is blurred (0 for none).
 */
public class PipInfo extends BmobObject {
    private BmobFile thumbUrl;
    private BmobFile detailUrl;
    private int number;
    private boolean vip;
    private String pointsString;
    private String zhuanti;
    private int blurNumber;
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

    public int getBlurNumber() {
        return blurNumber;
    }

    public ArrayList<LayerInfo> getLayerInfos() {
        return layerInfos;
    }

    public void setLayerInfos(ArrayList<LayerInfo> layerInfos) {
        this.layerInfos = layerInfos;
    }
}

package com.seldano.postermaker.bean;

import cn.bmob.v3.BmobUser;

/**
 * The app's account: a backend user with a VIP flag.
 */
public class User extends BmobUser {
    private boolean vip;

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}

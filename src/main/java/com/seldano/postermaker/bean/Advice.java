package com.seldano.postermaker.bean;

import cn.bmob.v3.BmobObject;

/**
 * A piece of feedback sent by the user to the backend.
 */
public class Advice extends BmobObject {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

package com.seldano.postermaker.bean;

/**
 * The text of an edited text sticker and its colour, as reported to the editor's listener.
 */
public class EditInfo {
    private String text;
    private int color;

    public EditInfo(String text, int color) {
        this.text = text;
        this.color = color;
    }

    @Override
    public String toString() {
        return "EditInfo{text='" + text + "', color=#" + Integer.toHexString(color) + "}";
    }
}

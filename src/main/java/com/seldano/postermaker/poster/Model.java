package com.seldano.postermaker.poster;

import android.graphics.Bitmap;

import java.util.List;

/**
 * A template ready to draw: the cover on top and the photo layers under it.
 */
public class Model {
    private final Bitmap cover;
    private final List<Layer> layers;

    public Model(Bitmap cover, List<Layer> layers) {
        this.cover = cover;
        this.layers = layers;
    }

    public Bitmap getCover() {
        return cover;
    }

    public List<Layer> getLayers() {
        return layers;
    }
}

/*
 * Callbacks through which a view reports a layer being selected or released.
 */
package com.seldano.postermaker.poster;

public interface OnLayerSelectListener {
    void onSelected(Layer layer);
    void dismiss(Layer layer);
}

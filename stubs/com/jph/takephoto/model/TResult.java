// Stand-in for TakePhoto's TResult (com.jph.takephoto.model), which no registry serves.
package com.jph.takephoto.model;

/**
 * The outcome of a photo take: the image taken.
 */
public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}

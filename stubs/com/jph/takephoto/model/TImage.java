// Stand-in for TakePhoto's TImage (com.jph.takephoto.model), which no registry serves.
package com.jph.takephoto.model;

/**
 * A taken image, by the path of its original file.
 */
public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}

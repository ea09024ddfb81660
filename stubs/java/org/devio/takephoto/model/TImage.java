// Stand-in for TakePhoto's TImage: one picked image file (not compressed, so both paths are the same).
package org.devio.takephoto.model;

public class TImage {
    private final String path;

    public TImage(String path) {
        this.path = path;
    }

    public String getOriginalPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}

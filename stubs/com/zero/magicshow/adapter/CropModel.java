// Stand-in for the unserved com.zero.magicshow library: one crop-ratio choice.
package com.zero.magicshow.adapter;

public class CropModel {
    private final boolean fixAspectRatio;
    private final int aspectRatioX, aspectRatioY;

    public CropModel(boolean fixAspectRatio, int aspectRatioX, int aspectRatioY) {
        this.fixAspectRatio = fixAspectRatio;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public boolean isFixAspectRatio() { return fixAspectRatio; }
    public int getAspectRatioX() { return aspectRatioX; }
    public int getAspectRatioY() { return aspectRatioY; }
}

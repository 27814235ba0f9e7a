package net.daum.mf.imagefilter.renderer;

import android.graphics.Bitmap;

import net.daum.mf.imagefilter.loader.FilterInfo;

/**
 * The input of one filtering run: the image, the filter's steps and how strongly the result
 * replaces the image (1 is the filter alone, 0 the image alone).
 */
public class RendererParam {
    private Bitmap originalImage;
    private FilterInfo filterInfo;
    private float intensity = 1.0f;

    public Bitmap getOriginalImage() {
        return originalImage;
    }

    public void setOriginalImage(Bitmap originalImage) {
        this.originalImage = originalImage;
    }

    public FilterInfo getFilterInfo() {
        return filterInfo;
    }

    public void setFilterInfo(FilterInfo filterInfo) {
        this.filterInfo = filterInfo;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}

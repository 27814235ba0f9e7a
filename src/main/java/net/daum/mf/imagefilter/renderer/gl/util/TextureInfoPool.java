/*
 * Keeps a bounded list of idle TextureInfo objects for reuse. getTextureInfo takes one out,
 * preferring an exact size match, and saveTextureInfo puts one back or deletes its texture when
 * the pool is full or disabled. setCountLimit trims the list and deleteTextures releases
 * everything, so these must run with the GL context current.
 */
package net.daum.mf.imagefilter.renderer.gl.util;

import java.util.ArrayList;
import java.util.Iterator;

public class TextureInfoPool {
    /**
     * The maximum number of pooled entries; 0, the initial value, disables pooling, so
     * saveTextureInfo deletes every texture it receives.
     */
    private int countLimit;
    private ArrayList<TextureInfo> textureInfos = new ArrayList<>();

    public void deleteTextures() {
        Iterator<TextureInfo> it = this.textureInfos.iterator();
        while (it.hasNext()) {
            TextureInfo each = it.next();
            each.deleteTexture();
        }
        this.textureInfos.clear();
    }

    public TextureInfo getAnyTextureInfo() {
        return getTextureInfo(0, 0);
    }

    public int getCount() {
        return this.textureInfos.size();
    }

    public int getCountLimit() {
        return this.countLimit;
    }

    /**
     * The returned entry is no longer in the pool, and the caller owns it until it is saved back.
     * Without an exact match the last pooled entry is resized through fillTexture, so a 512x512
     * entry asked for as 256x256 gets new blank storage; an empty pool yields a new TextureInfo.
     */
    public TextureInfo getTextureInfo(int width, int height) {
        int index;
        TextureInfo textureInfo = null;
        int i = 0;
        while (true) {
            if (i >= this.textureInfos.size()) {
                textureInfo = null;
                index = -1;
                break;
            }
            textureInfo = this.textureInfos.get(i);
            if (textureInfo.getWidth() != width || textureInfo.getHeight()
                    != height) {
                i++;
            } else {
                index = i;
                break;
            }
        }
        if (textureInfo == null) {
            if (this.textureInfos.size() > 0) {
                index = this.textureInfos.size() - 1;
                textureInfo = this.textureInfos.get(index);
            } else {
                textureInfo = new TextureInfo();
            }
            textureInfo.fillTexture(width, height);
        }
        if (index != -1) {
            this.textureInfos.remove(index);
        }
        return textureInfo;
    }

    public void saveTextureInfo(TextureInfo textureInfo) {
        // indexOf compares by identity here, so the same object saved twice is stored once.
        if (textureInfo == null || this.textureInfos.indexOf(textureInfo) != -1) {
            return;
        }
        if (this.countLimit != 0 && this.textureInfos.size() < this.countLimit) {
            this.textureInfos.add(textureInfo);
        } else {
            textureInfo.deleteTexture();
        }
    }

    public void setCountLimit(int countLimit) {
        if (this.countLimit == countLimit) {
            return;
        }
        this.countLimit = countLimit;
        // A limit of 0 leaves current entries in place; any other limit deletes entries from the
        // end until the count fits.
        if (this.countLimit == 0) {
            return;
        }
        while (this.textureInfos.size() > this.countLimit) {
            this.textureInfos.get(this.textureInfos.size() - 1).deleteTexture();
            this.textureInfos.remove(this.textureInfos.size() - 1);
        }
    }
}

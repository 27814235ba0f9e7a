/*
 * Ad content holding a single Image; AdContentHelper builds it for the "image2" type.
 */
package com.kakao.music.model.dto.ad;

public class Image2AdContent extends AbstractAdContent {
    Image image;

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}

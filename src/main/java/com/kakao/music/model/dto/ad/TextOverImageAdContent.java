package com.kakao.music.model.dto.ad;

/**
 * Content of the "text_over_image" ad type: text drawn on the image.
 */
public class TextOverImageAdContent extends AbstractAdContent {
    private Image image;
    private Text text;

    public Image getImage() {
        return image;
    }

    public Text getText() {
        return text;
    }

}

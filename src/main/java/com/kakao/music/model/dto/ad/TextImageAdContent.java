package com.kakao.music.model.dto.ad;

/**
 * Content of the "text_image" ad type: text beside the image, placed by layout.
 */
public class TextImageAdContent extends AbstractAdContent {
    private Image image;
    private Text text;
    private Layout layout;

    public Image getImage() {
        return image;
    }

    public Layout getLayout() {
        return layout;
    }

    public Text getText() {
        return text;
    }


    /**
     * type is the axis ("Z_AXIS" puts the text over the image), sequence the order of text and image.
     */
    public static class Layout {
        private String type;
        private String sequence;

        public String getSequence() {
            return sequence;
        }

        public String getType() {
            return type;
        }
    }
}

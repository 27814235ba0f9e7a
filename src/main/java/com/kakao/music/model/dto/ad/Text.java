package com.kakao.music.model.dto.ad;

/**
 * An ad text block: the text, its font, alignment and margins in xhdpi pixels.
 */
public class Text {
    private String value;
    private Font font;
    private String textAlign;
    private String textVerticalAlign;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public Font getFont() {
        return font;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public String getTextVerticalAlign() {
        return textVerticalAlign;
    }

    public String getValue() {
        return value;
    }


    /**
     * size in sp/dp, color as hex without '#', bold 1 for bold.
     */
    public static class Font {
        private float size;
        private String color;
        private int bold;

        public int getBold() {
            return bold;
        }

        public String getColor() {
            return color;
        }

        public float getSize() {
            return size;
        }
    }
}

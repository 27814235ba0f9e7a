package com.kakao.music.model.dto;

/**
 * A piece of a comment laid out as text: where it stands (start/end index), its colour, and the
 * mentioned member (-1 for plain text).
 */
public class ParsedComponentDto {
    private String content;
    private int startIndex;
    private int endIndex;
    private long memberId;
    private int textColor;

    public String getContent() {
        return content;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public long getMemberId() {
        return memberId;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

}

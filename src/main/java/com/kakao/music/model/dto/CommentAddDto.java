package com.kakao.music.model.dto;

/**
 * Request body of a new comment: content (plain text or the comment JSON) and its content type;
 * prohibitedWordReplaced asks the server to mask prohibited words.
 */
public class CommentAddDto extends AbstractDto {
    private String content;
    private String contentType;
    private boolean prohibitedWordReplaced;

    public boolean isProhibitedWordReplaced() {
        return prohibitedWordReplaced;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setProhibitedWordReplaced(boolean prohibitedWordReplaced) {
        this.prohibitedWordReplaced = prohibitedWordReplaced;
    }

}

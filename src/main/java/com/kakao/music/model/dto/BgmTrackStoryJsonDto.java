/*
 * Holds one piece of a track story: a type string, text and body strings, emoticon data kept as a
 * raw JSON string, an uploaded image and an open-graph preview. Plain getters and setters store
 * and return them unchanged, and BgmTrackDto carries a list of these entries.
 */
package com.kakao.music.model.dto;

public class BgmTrackStoryJsonDto extends AbstractDto {

    private String type;
    private String bodyText;
    private String body;
    /**
     * Kept as an unparsed string; whoever reads it must parse the JSON, since nothing here does.
     */
    private String emoticonJson;
    private UploadImageDto bodyImage;
    private OpenGraphDto openGraphDto;

    public String getBody() {
        return body;
    }

    public UploadImageDto getBodyImage() {
        return bodyImage;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getEmoticonJson() {
        return emoticonJson;
    }

    public OpenGraphDto getOpenGraphDto() {
        return openGraphDto;
    }

    public String getType() {
        return type;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBodyImage(UploadImageDto bodyImage) {
        this.bodyImage = bodyImage;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public void setEmoticonJson(String emoticonJson) {
        this.emoticonJson = emoticonJson;
    }

    public void setOpenGraphDto(OpenGraphDto openGraphDto) {
        this.openGraphDto = openGraphDto;
    }

    public void setType(String type) {
        this.type = type;
    }
}

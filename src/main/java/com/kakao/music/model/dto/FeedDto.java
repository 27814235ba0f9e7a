package com.kakao.music.model.dto;

import java.util.List;

/**
 * One feed entry: its type and its content as JSON, read by the feed item class the type names,
 * with the friends it came from.
 */
public class FeedDto extends AbstractDto {
    private String type;
    private String content;
    private List<MemberBasicDto> fromMemberList;

    public String getContent() {
        return content;
    }

    public List<MemberBasicDto> getFromMemberList() {
        return fromMemberList;
    }

    public String getType() {
        return type;
    }

}

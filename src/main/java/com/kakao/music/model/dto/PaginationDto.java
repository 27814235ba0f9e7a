package com.kakao.music.model.dto;

/**
 * paginated API 에서 다음페이지키 값을 포함하기 위한 Dto 클래스
 */
public class PaginationDto extends AbstractDto {
    private Object data;
    private Integer nextPageKey;

    /**
     * There are no setters, so both values are fixed here. nextPageKey may be null, and data may
     * hold any payload type.
     */
    public PaginationDto(Integer nextPageKey, Object data) {
        this.nextPageKey = nextPageKey;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public Integer getNextPageKey() {
        return nextPageKey;
    }
}

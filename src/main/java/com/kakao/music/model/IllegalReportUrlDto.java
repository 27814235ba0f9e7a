package com.kakao.music.model;

import com.kakao.music.model.dto.AbstractDto;

/**
 * Answer of the illegal-content report request: the report page to open.
 */
public class IllegalReportUrlDto extends AbstractDto {
    private String url;

    public String getUrl() {
        return url;
    }

}

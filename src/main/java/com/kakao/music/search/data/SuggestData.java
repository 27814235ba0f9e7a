package com.kakao.music.search.data;

import com.kakao.music.model.dto.AbstractDto;

import java.util.List;

/** Search words the server suggests for a typed keyword. */
public class SuggestData extends AbstractDto {
    public String keyword;
    public List<String> result;

    public String getKeyword() {
        return keyword;
    }

    public List<String> getResult() {
        return result;
    }
}

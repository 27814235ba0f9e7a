/*
 * Turns a resource-list API response into EmoticonResource objects tagged with the owning emoticon
 * id. The base constructor runs first with the raw response. The body is then re-read as a list,
 * and each element is wrapped, in order, into a resource that carries emoticonId.
 */
package com.kakao.emoticon.response;

import com.kakao.emoticon.db.model.EmoticonResource;
import com.kakao.network.response.ResponseBody;
import com.kakao.network.response.c;
import com.kakao.network.response.e;

import java.util.ArrayList;
import java.util.List;

public class ItemResourcesResponse extends ApiResponse {

    private final List<EmoticonResource> emoticonResList;
    private final String emoticonId;

    public ItemResourcesResponse(final String emoticonId, final e response) throws ApiResponseStatusError, ResponseBody.ResponseBodyException {
        super(response);
        this.emoticonResList = new ArrayList<EmoticonResource>();
        this.emoticonId = emoticonId;
        c responseList = new c(response.getHttpStatusCode(), response.getData());
        // Zero elements leave the list empty rather than null.
        for (int i = 0; i < responseList.length(); i++) {
            ResponseBody emoticonItem = responseList.getBody(i);
            emoticonResList.add(new EmoticonResource(emoticonId, emoticonItem));
        }
    }

    public List<EmoticonResource> getEmoticonResourceList() {
        return emoticonResList;
    }

    public String getEmoticonId() {
        return emoticonId;
    }
}

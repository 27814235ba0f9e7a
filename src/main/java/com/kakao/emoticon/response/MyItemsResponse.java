/*
 * Parses the user's owned emoticon sets from an API response. After the base constructor, the body
 * is re-read as a list and converted through ARRAY_CONVERTER. That converter wraps each JSON
 * object as a ResponseBody and builds an Emoticon from it.
 */
package com.kakao.emoticon.response;

import com.kakao.emoticon.db.model.Emoticon;
import com.kakao.network.response.ResponseBody;
import com.kakao.network.response.c;
import com.kakao.network.response.e;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Collections;
import java.util.List;

public class MyItemsResponse extends ApiResponse {

    public final static c.a_2<ResponseBody, Emoticon> ARRAY_CONVERTER = new c.a_2<ResponseBody, Emoticon>() {
        @Override
        public ResponseBody fromArray(JSONArray array, int index) throws ResponseBody.ResponseBodyException {
            try {
                // Every element gets a fixed status of 200. A non-object element fails the whole
                // parse, and the message carries the full array text.
                return new ResponseBody(200, array.getJSONObject(index));
            } catch (JSONException jsonException) {
              throw new ResponseBody.ResponseBodyException("response : " + array.toString());
            }
        }

        @Override
        public Emoticon convert(ResponseBody responseBody) throws ResponseBody.ResponseBodyException {
            return new Emoticon(responseBody);
        }
    };

    private final List<Emoticon> myItemList;

    public MyItemsResponse(e response) throws ApiResponseStatusError, ResponseBody.ResponseBodyException {
        super(response);
        c serverResponse = new c(response.getHttpStatusCode(), response.getData());
        // If the fallback is used, the list is Collections.emptyList, which rejects additions.
        myItemList = serverResponse.optConvertedList(ARRAY_CONVERTER, Collections.<Emoticon>emptyList());
    }

    public List<Emoticon> getMyItemList() {
        return myItemList;
    }
}

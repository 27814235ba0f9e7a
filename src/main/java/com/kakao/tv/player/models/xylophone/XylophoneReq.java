package com.kakao.tv.player.models.xylophone;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

import org.json.JSONObject;

/**
 * 실로폰 요청 시 Request Body로 사용할 JSONObject 정보 객체.
 */
@Deprecated
public class XylophoneReq {

    public JSONObject preBody;
    public JSONObject vmapBody;


    /**
     * Builds the request from a body with optional "pre" and "vmapReq" objects. A missing entry
     * leaves the matching field null.
     */
    public static final JSONObjectHelper.BodyJSONObjectConverter<XylophoneReq> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<XylophoneReq>() {
        @Override
        public XylophoneReq convert(JSONObjectHelper jsonObjectHelper) throws JSONObjectHelperException {
            XylophoneReq xylophoneReq = new XylophoneReq();

            JSONObjectHelper preOb = jsonObjectHelper.optBody("pre", null);
            JSONObjectHelper midOb = jsonObjectHelper.optBody("vmapReq", null);

            if(preOb != null) xylophoneReq.preBody = preOb.getJsonObject();
            if(midOb != null) xylophoneReq.vmapBody = midOb.getJsonObject();

            return xylophoneReq;
        }
    };


    /**
     * 실로폰을 요청할 때 Request Body에 넣을 JSONObject데이터를 반한다.
     * @param isMidRoll 광고 시점이 중간광고인 경우 true, 그 외에는 false.
     * @return 실로폰을 요청할 때 Request Body에 넣을 JSONObject데이터.
     */
    public JSONObject getXylophoneReq(boolean isMidRoll) {
        // Mid-roll requests use the "vmapReq" body and every other ad point uses "pre". Either one
        // may be null.
        if(isMidRoll)
            return this.vmapBody;
        else
            return this.preBody;
    }
}

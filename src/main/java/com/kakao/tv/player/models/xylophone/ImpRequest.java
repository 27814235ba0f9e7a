/*
 * Reads ten keys from one JSON object into public fields, one of which, dsp_data, is itself an
 * object parsed by DspData.CONVERTER. CONVERTER forwards to the constructor so XylophoneData can
 * build this from its "imp_request" key, and the getters and setters then expose each field.
 */
package com.kakao.tv.player.models.xylophone;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class ImpRequest {
    public static final JSONObjectHelper.BodyJSONObjectConverter<ImpRequest> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<ImpRequest>() {
        @Override
        public ImpRequest convert(JSONObjectHelper json) throws JSONObjectHelperException {
            return new ImpRequest(json);
        }
    };

    public String getContent_id() {
        return content_id;
    }

    public String getCp_id() {
        return cp_id;
    }

    public String getCtry() {
        return ctry;
    }

    public DspData getDsp_data() {
        return dsp_data;
    }

    public String getDsp_id() {
        return dsp_id;
    }

    public int getGrade() {
        return grade;
    }

    public String getPhase() {
        return phase;
    }

    public String getPlayer_type() {
        return player_type;
    }

    public String getReplay() {
        return replay;
    }

    public String getSvc_id() {
        return svc_id;
    }

    /**
     * Field names repeat the snake_case JSON keys, so each getter such as getCp_id maps one to one
     * to a key.
     */
    public String phase;
    public String ctry;
    /**
     * grade is the only integer; replay is kept as a string, not a boolean.
     */
    public int grade;
    public String replay;
    public String cp_id;
    public String svc_id;
    public String content_id;
    public DspData dsp_data;
    public String dsp_id;
    public String player_type;

    public ImpRequest(JSONObjectHelper json) throws JSONObjectHelperException {
        this.phase = json.optString("phase");
        this.ctry = json.optString("ctry");
        this.grade = json.optInt("grade");
        this.replay = json.optString("replay");
        this.cp_id = json.optString("cp_id");
        this.svc_id = json.optString("svc_id");
        this.content_id = json.optString("content_id");
        // Unlike the other keys, dsp_data is converted into a nested DspData with null as the
        // fallback, so getDsp_data can return null and callers must check before reading its
        // fields.
        this.dsp_data = json.optConverted("dsp_data", DspData.CONVERTER, null);
        this.dsp_id = json.optString("dsp_id");
        this.player_type = json.optString("player_type");
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setCp_id(String cp_id) {
        this.cp_id = cp_id;
    }

    public void setCtry(String ctry) {
        this.ctry = ctry;
    }

    /**
     * setDsp_data accepts null as readily as the constructor's fallback, so the null check at the
     * use site is needed either way.
     */
    public void setDsp_data(DspData dsp_data) {
        this.dsp_data = dsp_data;
    }

    public void setDsp_id(String dsp_id) {
        this.dsp_id = dsp_id;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setPlayer_type(String player_type) {
        this.player_type = player_type;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public void setSvc_id(String svc_id) {
        this.svc_id = svc_id;
    }
}

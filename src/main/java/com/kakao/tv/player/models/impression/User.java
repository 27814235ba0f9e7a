/*
 * Models a user with an id, a name, a default channel id, a PD level and create and update times,
 * all read from one JSON object. Every field is public and mutable with a matching setter, so the
 * parsed state can be changed after construction. The PD level string is turned into the PDLevel
 * enum by that enum's convert method.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.models.enums.PDLevel;
import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

/**
 * User data
 */
public class User {
    /**
     * Lets parent parsers build a User from a nested JSON object; this field is static but not
     * final.
     */
    public static JSONObjectHelper.BodyJSONObjectConverter<User> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<User>() {
        @Override
        public User convert(JSONObjectHelper helper) throws JSONObjectHelperException {
            return new User(helper);
        }
    };

    public int id;
    public String name;
    public int defaultChannelId;
    public PDLevel pdLevel;
    /**
     * Both time fields are kept as the raw strings from the JSON and are never parsed into dates
     * here.
     */
    public String createTime;
    public String updateTime;

    /**
     * Declares no checked exception, since every read is a plain optInt or optString.
     */
    public User(JSONObjectHelper helper) {
        this.id = helper.optInt("id");
        this.name = helper.optString("name");
        this.defaultChannelId = helper.optInt("defaultChannelId");
        // "C" is passed as the fallback, so a response with no "pdLevel" key is handed to
        // PDLevel.convert as "C".
        this.pdLevel = PDLevel.convert(helper.optString("pdLevel", "C"));
        this.createTime = helper.optString("createTime");
        this.updateTime = helper.optString("updateTime");
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDefaultChannelId() {
        return defaultChannelId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PDLevel getPdLevel() {
        return pdLevel;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDefaultChannelId(int defaultChannelId) {
        this.defaultChannelId = defaultChannelId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPdLevel(PDLevel pdLevel) {
        this.pdLevel = pdLevel;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

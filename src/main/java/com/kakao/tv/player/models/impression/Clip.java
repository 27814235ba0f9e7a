/*
 * Describes one video clip parsed from a JSON helper: ids, status, duration, thumbnail, age limit,
 * counts, creation time and orientation. Status and age limit are turned from strings into
 * ClipStatus and AgeType, each falling back to its unknown constant. Most fields are final; only
 * commentCount and createTime can change after parsing, through their setters. ClipLink builds a
 * Clip through CONVERTER from its nested clip object.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.models.enums.AgeType;
import com.kakao.tv.player.models.enums.ClipStatus;
import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

@SuppressWarnings("unused")
public class Clip {
    public final int id;
    public final String vid;                   // 해당 컨텐츠의 비디오 ID
    public final ClipStatus status;
    public final int duration;                 // 클립 재생 시간
    public final String thumbnailUrl;           // 클립 썸네일 URL
    public final AgeType ageLimit;    // 연령제한값
    public final int playCount;                // 클립 재생 수
    /**
     * Non-final and has a setter, so after parsing its value can drift from the server's, while
     * playCount cannot.
     */
    public int commentCount;              // 댓글 수
    public final boolean wasLive;
    public String createTime;                  // 생성 시간
    public final boolean vertical;             // 비디오 화면 방향값.

    public Clip(JSONObjectHelper helper) throws JSONObjectHelperException {
        this.id = helper.optInt("id");
        this.vid = helper.optString("vid");
        // The unknown code is passed as the fallback string, and convert also maps empty or
        // unrecognised strings to CLIP_STATUS_UNKNOWN. Because convert returns a constant for
        // every input, status is never null: "FOO" becomes CLIP_STATUS_UNKNOWN.
        this.status = ClipStatus.convert(helper.optString("status", ClipStatus.CLIP_STATUS_UNKNOWN.getCode()));
        this.duration = helper.optInt("duration");
        this.thumbnailUrl = helper.optString("thumbnailUrl");
        // Same pattern as status: AgeType.convert returns a constant for every input, so ageLimit
        // is never null.
        this.ageLimit = AgeType.convert(helper.optString("ageLimit", AgeType.AGE_TYPE_UNKNOWN.getCode()));
        this.playCount = helper.optInt("playCount");
        this.commentCount = helper.optInt("commentCount");
        this.wasLive = helper.optBoolean("wasLive");
        this.createTime = helper.optString("createTime");
        // The JSON key is "isVertical", while the field is named vertical; false is the explicit
        // fallback.
        this.vertical = helper.optBoolean("isVertical", false);
    }

    public AgeType getAgeLimit() {
        return ageLimit;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getPlayCount() {
        return playCount;
    }

    public ClipStatus getStatus() {
        return status;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getVid() {
        return vid;
    }

    public boolean isVertical() {
        return vertical;
    }

    public boolean isWasLive() {
        return wasLive;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public static final JSONObjectHelper.BodyJSONObjectConverter<Clip> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<Clip>() {
        @Override
        public Clip convert(JSONObjectHelper jsonObjectHelper) throws JSONObjectHelperException {
            return new Clip(jsonObjectHelper);
        }
    };
}

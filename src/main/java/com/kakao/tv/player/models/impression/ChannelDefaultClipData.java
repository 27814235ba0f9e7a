/*
 * Holds a channel's default permissions for clips: whether scrapping, linking and commenting are
 * allowed, and whether geo-blocking applies. The constructor reads each boolean from a JSON
 * helper, and setters let callers change them afterwards. CONVERTER exposes the constructor to
 * JSON parsing code.
 */
package com.kakao.tv.player.models.impression;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

@SuppressWarnings("unused")
public class ChannelDefaultClipData {
    public boolean canScrap;
    public boolean canLink;
    public boolean canComment;
    /**
     * Only stored here; nothing in this class acts on it.
     */
    public boolean shouldGeoBlock;

    /**
     * Unlike Channel, these reads pass no explicit fallback, so the result for a missing key
     * depends on the single-argument optBoolean.
     */
    public ChannelDefaultClipData(JSONObjectHelper helper) {
        this.canScrap = helper.optBoolean("canScrap");
        this.canLink = helper.optBoolean("canLink");
        this.canComment = helper.optBoolean("canComment");
        this.shouldGeoBlock = helper.optBoolean("shouldGeoBlock");
    }

    public boolean isCanComment() {
        return canComment;
    }

    public boolean isCanLink() {
        return canLink;
    }

    public boolean isCanScrap() {
        return canScrap;
    }

    public boolean isShouldGeoBlock() {
        return shouldGeoBlock;
    }

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
    }

    public void setCanLink(boolean canLink) {
        this.canLink = canLink;
    }

    public void setCanScrap(boolean canScrap) {
        this.canScrap = canScrap;
    }

    public void setShouldGeoBlock(boolean shouldGeoBlock) {
        this.shouldGeoBlock = shouldGeoBlock;
    }

    public static JSONObjectHelper.BodyJSONObjectConverter<ChannelDefaultClipData> CONVERTER = new JSONObjectHelper.BodyJSONObjectConverter<ChannelDefaultClipData>() {
        @Override
        public ChannelDefaultClipData convert(JSONObjectHelper jsonObjectHelper) throws JSONObjectHelperException {
            return new ChannelDefaultClipData(jsonObjectHelper);
        }
    };
}

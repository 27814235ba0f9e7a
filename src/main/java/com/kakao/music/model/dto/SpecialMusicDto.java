/*
 * Models one special music content item with publishing metadata, view and share counters, comment
 * settings and display images, and gives the recycler a fixed item type. Fields are filled and
 * read back unchanged through the accessors. No field is derived from another, and no value is
 * validated.
 */
package com.kakao.music.model.dto;

import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class SpecialMusicDto extends AbstractDto implements RecyclerItemTypeProvider {
    private String channelKey;
    private String coverImage;
    private String description;
    private String editor;
    /**
     * Counters use Integer rather than int, so a count that was never provided reads null, not 0,
     * and must be checked before arithmetic or unboxing.
     */
    private Integer fbCommentCount;
    /**
     * The id is a String, unlike the numeric ids in the neighbouring DTOs, so compare it with
     * equals rather than ==.
     */
    private String id;
    private String img;
    /**
     * Comment-related switches (isHiddenComment, useDefaultOpencomment, useRatestOrderComment) are
     * kept as strings, so the type does not enforce their allowed values.
     */
    private String isHiddenComment;
    private String link;
    private String path;
    /**
     * A Boolean with three states: true, false, or null when never set.
     */
    private Boolean isPublic;
    private String publishKey;
    /**
     * Time values are kept as raw strings with no parsing or time zone handling, so comparing them
     * as strings orders them correctly only if their format sorts that way.
     */
    private String publishTime;
    private Integer recentView;
    private String regTime;
    private String serviceKey;
    private String serviceTemplate;
    private Integer shareClickCount;
    private Integer socialIncomingCount;
    private String status;
    /**
     * The tags list has no default and is stored by reference, so callers must handle null, and
     * any changes to the list are shared.
     */
    private List<String> tags;
    /**
     * Both title and titleRaw are kept side by side; this class never produces one from the other.
     */
    private String title;
    private String titleRaw;
    private Integer totalShareCount;
    private Integer totalView;
    private String updateTime;
    private String useDefaultOpencomment;
    private String useRatestOrderComment;
    /**
     * Stored as given; nothing here compares or increments the version.
     */
    private Integer version;
    /**
     * The three image fields (coverImage, img, viewCoverImage) are independent; no fallback from
     * one to another happens here.
     */
    private String viewCoverImage;

    public String getChannelKey() {
        return channelKey;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDescription() {
        return description;
    }

    public String getEditor() {
        return editor;
    }

    public Integer getFbCommentCount() {
        return fbCommentCount;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIsHiddenComment() {
        return isHiddenComment;
    }

    public String getLink() {
        return link;
    }

    public String getPath() {
        return path;
    }

    /**
     * Accessors for isPublic are named getPublic and setPublic, so a JavaBeans-based mapper sees
     * the property as public, not isPublic.
     */
    public Boolean getPublic() {
        return isPublic;
    }

    public String getPublishKey() {
        return publishKey;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public Integer getRecentView() {
        return recentView;
    }

    /**
     * Returns the same constant for every item, whatever its status or content, so all of these
     * items render with one view type.
     */
    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.SPECIAL_1BOON_MUSIC;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public String getServiceTemplate() {
        return serviceTemplate;
    }

    public Integer getShareClickCount() {
        return shareClickCount;
    }

    public Integer getSocialIncomingCount() {
        return socialIncomingCount;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleRaw() {
        return titleRaw;
    }

    public Integer getTotalShareCount() {
        return totalShareCount;
    }

    public Integer getTotalView() {
        return totalView;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUseDefaultOpencomment() {
        return useDefaultOpencomment;
    }

    public String getUseRatestOrderComment() {
        return useRatestOrderComment;
    }

    public Integer getVersion() {
        return version;
    }

    public String getViewCoverImage() {
        return viewCoverImage;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setFbCommentCount(Integer fbCommentCount) {
        this.fbCommentCount = fbCommentCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsHiddenComment(String isHiddenComment) {
        this.isHiddenComment = isHiddenComment;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The parameter is named aPublic because public is a reserved word; the assignment writes the
     * isPublic field.
     */
    public void setPublic(Boolean aPublic) {
        isPublic = aPublic;
    }

    public void setPublishKey(String publishKey) {
        this.publishKey = publishKey;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRecentView(Integer recentView) {
        this.recentView = recentView;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public void setServiceTemplate(String serviceTemplate) {
        this.serviceTemplate = serviceTemplate;
    }

    public void setShareClickCount(Integer shareClickCount) {
        this.shareClickCount = shareClickCount;
    }

    public void setSocialIncomingCount(Integer socialIncomingCount) {
        this.socialIncomingCount = socialIncomingCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleRaw(String titleRaw) {
        this.titleRaw = titleRaw;
    }

    public void setTotalShareCount(Integer totalShareCount) {
        this.totalShareCount = totalShareCount;
    }

    public void setTotalView(Integer totalView) {
        this.totalView = totalView;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseDefaultOpencomment(String useDefaultOpencomment) {
        this.useDefaultOpencomment = useDefaultOpencomment;
    }

    public void setUseRatestOrderComment(String useRatestOrderComment) {
        this.useRatestOrderComment = useRatestOrderComment;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setViewCoverImage(String viewCoverImage) {
        this.viewCoverImage = viewCoverImage;
    }
}

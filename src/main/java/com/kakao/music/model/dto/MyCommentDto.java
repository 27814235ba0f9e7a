/*
 * Describes one comment the member wrote, always shown with row type MY_COMMENT_ITEM. It carries
 * the comment text with its content type and, when set, its parts as a ComponentDto list. Only
 * that list can be changed, through setComponentDtoList.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

import java.util.List;

/**
 * A comment the member wrote, on the object it belongs to (objectType and objectId); pivotId is
 * the paging cursor.
 */
public class MyCommentDto extends AbstractDto implements RecyclerItemTypeProvider {
    /**
     * commentId and objectId are boxed and can be null, unlike the primitive commentType and
     * pivotId, which read 0 when they are absent.
     */
    private Long commentId;
    private int commentType;
    private Long objectId;
    private String objectType;
    private String name;
    private String imageUrl;
    private String content;
    private String contentType;
    private String regAt;
    private long pivotId;
    /**
     * Has no default, so getComponentDtoList returns null until setComponentDtoList assigns a
     * list.
     */
    private List<ComponentDto> componentDtoList;

    public Long getCommentId() {
        return commentId;
    }

    public int getCommentType() {
        return commentType;
    }

    public List<ComponentDto> getComponentDtoList() {
        return componentDtoList;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public Long getObjectId() {
        return objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public long getPivotId() {
        return pivotId;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.MY_COMMENT_ITEM;
    }

    public String getRegAt() {
        return regAt;
    }

    public void setComponentDtoList(List<ComponentDto> componentDtoList) {
        this.componentDtoList = componentDtoList;
    }

}

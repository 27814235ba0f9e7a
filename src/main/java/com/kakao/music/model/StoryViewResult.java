/*
 * Holds four flags for which parts are used (image, content, object and tag) and derives yes-or-no
 * summaries by combining them.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.AbstractDto;

public class StoryViewResult extends AbstractDto {
    boolean useImage;
    boolean useContent;
    boolean useObject;
    boolean useTag;

    /**
     * The tag flag is not counted here. With only useTag set, this returns false, while
     * hasTextContent and withOutImageAnyContent both return true.
     */
    public boolean hasAnyContent() {
        return useImage || useContent || useObject;
    }

    public boolean hasOnlyImage() {
        return useImage && !useContent && !useObject && !useTag;
    }

    public boolean hasTextContent() {
        return useContent || useTag;
    }

    public boolean isUseContent() {
        return useContent;
    }

    public boolean isUseImage() {
        return useImage;
    }

    public boolean isUseObject() {
        return useObject;
    }

    public boolean isUseTag() {
        return useTag;
    }

    public void setUseContent(boolean useContent) {
        this.useContent = useContent;
    }

    public void setUseImage(boolean useImage) {
        this.useImage = useImage;
    }

    public void setUseObject(boolean useObject) {
        this.useObject = useObject;
    }

    public void setUseTag(boolean useTag) {
        this.useTag = useTag;
    }

    /**
     * This needs the image flag clear and at least one of content, object or tag set. For example,
     * only useTag set gives true, while useImage with useContent gives false.
     */
    public boolean withOutImageAnyContent() {
        return !useImage && (useContent || useObject || useTag);
    }
}

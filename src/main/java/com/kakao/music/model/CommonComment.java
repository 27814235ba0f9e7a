/*
 * A comment that always forms a COMMENT_ITEM recycler row and adds a type text, a type id and a
 * highlight flag to CommonCommentDto.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.CommonCommentDto;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class CommonComment extends CommonCommentDto implements RecyclerItemTypeProvider {

    private String typeText;
    private String typeId;

    private boolean useCommentHighlight;

    /**
     * Starts both strings as empty rather than null, so the getters return a non-null value until
     * a setter stores null. Highlighting starts off.
     */
    public CommonComment() {
        this.typeText = "";
        this.typeId = "";
        this.useCommentHighlight = false;
    }

    @Override
    public RecyclerItemType getRecyclerItemType()
    {
        return RecyclerItemType.COMMENT_ITEM;
    }

    public String getTypeId()
    {
        return this.typeId;
    }

    public String getTypeText()
    {
        return this.typeText;
    }

    public boolean isUseCommentHighlight()
    {
        return this.useCommentHighlight;
    }

    public void setTypeId(String typeId)
    {
        this.typeId = typeId;
    }

    public void setTypeText(String typeText)
    {
        this.typeText = typeText;
    }

    /**
     * No check is made against the type fields; the flag is stored as given.
     */
    public void setUseCommentHighlight(boolean useCommentHighlight)
    {
        this.useCommentHighlight = useCommentHighlight;
    }

}

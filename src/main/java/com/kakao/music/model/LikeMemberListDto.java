/*
 * Groups a list of members under an object id and type, and always reports itself as an
 * ARTIST_DETAIL_LIKE_MEMBER recycler row.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.AbstractDto;
import com.kakao.music.model.dto.MemberSimpleDto;

import java.util.ArrayList;
import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class LikeMemberListDto extends AbstractDto implements RecyclerItemTypeProvider {

    /**
     * Starts as an empty list, so the getter returns null only if the setter was given null.
     */
    List<MemberSimpleDto> likeMemberList = new ArrayList<>();

    /**
     * Both primitives read as 0 until set, so zero cannot be told apart from an unset value.
     */
    private long objId;
    private int objType;

    public List<MemberSimpleDto> getLikeMemberList() {
        return this.likeMemberList;
    }

    public long getObjId() {
        return this.objId;
    }

    public int getObjType() {
        return this.objType;
    }

    @Override
    public RecyclerItemType getRecyclerItemType()
    {
        // Fixed type, with no setter to override it.
        return RecyclerItemType.ARTIST_DETAIL_LIKE_MEMBER;
    }

    public void setLikeMemberList(List<MemberSimpleDto> likeMemberList) {
        this.likeMemberList = likeMemberList;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

}

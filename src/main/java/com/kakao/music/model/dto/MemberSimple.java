/*
 * Wraps a list of MemberSimpleDto entries behind one getter and setter; the setter stores the
 * given reference, and the list is null until set.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class MemberSimple extends AbstractDto {

    private List<MemberSimpleDto> memberSimpleDtoList;

    public List<MemberSimpleDto> getMemberSimpleDtoList() {
        return memberSimpleDtoList;
    }

    public void setMemberSimpleDtoList(List<MemberSimpleDto> memberSimpleDtoList) {
        this.memberSimpleDtoList = memberSimpleDtoList;
    }
}

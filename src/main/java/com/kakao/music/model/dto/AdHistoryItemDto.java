/*
 * One ad history entry: an ad content id, a term and a view date string, exposed both as public
 * fields and through accessors.
 */
package com.kakao.music.model.dto;

public class AdHistoryItemDto extends AbstractDto {

    public Long getAcId() {
        return acId;
    }

    public Integer getTerm() {
        return term;
    }

    public String getViewDate() {
        return viewDate;
    }

    public void setAcId(Long acId) {
        this.acId = acId;
    }

    public void setTerm(Integer term) {
        this.term = term;
    }

    public void setViewDate(String viewDate) {
        this.viewDate = viewDate;
    }

    /**
     * Boxed types, so each field is null until set.
     */
    public Long acId;

    public Integer term;

    public String viewDate;
}

/*
 * Wraps a report request: a cancel return URL, a confirm return URL, and the list of report
 * content entries. Gson maps each field by the name in its SerializedName annotation, so renaming
 * a Java field leaves the serialized name unchanged.
 */
package com.kakao.music.model.dto;

import com.google.gson.annotations.SerializedName;
import com.kakao.music.model.AbstractModel;

import java.util.List;

public class IllegalReportDto extends AbstractModel {
    @SerializedName("cancelReturnUrl")
    private String cancelReturnUrl;
    @SerializedName("confirmReturnUrl")
    private String confirmReturnUrl;
    @SerializedName("contents")
    private List<IllegalReportSimpleDto> contents = null;

    public String getCancelReturnUrl() {
        return cancelReturnUrl;
    }

    public String getConfirmReturnUrl() {
        return confirmReturnUrl;
    }

    public List<IllegalReportSimpleDto> getContents() {
        return contents;
    }

    public void setCancelReturnUrl(String cancelReturnUrl) {
        this.cancelReturnUrl = cancelReturnUrl;
    }

    public void setConfirmReturnUrl(String confirmReturnUrl) {
        this.confirmReturnUrl = confirmReturnUrl;
    }

    public void setContents(List<IllegalReportSimpleDto> contents) {
        this.contents = contents;
    }

}

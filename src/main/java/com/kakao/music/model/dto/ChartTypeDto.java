/*
 * Describes a chart's type through six string fields: ctId, ctName, and the content, filter, logic
 * and period types. Each setter stores its string as given and each getter returns it. No field is
 * checked against a fixed set of values, so callers comparing them must match the exact text.
 */
package com.kakao.music.model.dto;

public class ChartTypeDto extends AbstractDto {
    private String contentType;
    /**
     * A String here, unlike the Long ids used in the other chart classes.
     */
    private String ctId;
    private String ctName;
    private String filterType;
    private String logicType;
    private String periodType;

    public String getContentType()
    {
        return contentType;
    }

    public String getCtId()
    {
        return ctId;
    }

    public String getCtName()
    {
        return ctName;
    }

    public String getFilterType()
    {
        return filterType;
    }

    public String getLogicType()
    {
        return logicType;
    }

    public String getPeriodType()
    {
        return periodType;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    public void setCtId(String ctId)
    {
        this.ctId = ctId;
    }

    public void setCtName(String ctName)
    {
        this.ctName = ctName;
    }

    public void setFilterType(String filterType)
    {
        this.filterType = filterType;
    }

    public void setLogicType(String logicType)
    {
        this.logicType = logicType;
    }

    public void setPeriodType(String periodType)
    {
        this.periodType = periodType;
    }
}

/*
 * Holds one chart: its id and name, a ChartTypeDto describing it, begin and end period strings,
 * and its list of ChartObjectDto entries. Each entry reports CHART_TRACK, while the chart itself
 * reports REALTIME_CHART, so a chart and its entries can sit in one list as different item types.
 */
package com.kakao.music.model.dto;

import java.util.List;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class ChartDto extends AbstractDto implements RecyclerItemTypeProvider {
    private Long chartId;
    private String chartName;
    /**
     * Not initialised, so a chart whose list was never set returns null rather than an empty list.
     */
    private List<ChartObjectDto> chartObjectList;
    private ChartTypeDto chartType;
    /**
     * Both period bounds are plain strings; no format or ordering between them is checked here.
     */
    private String periodBeginAt;
    private String periodEndAt;

    public Long getChartId()
    {
        return chartId;
    }

    public String getChartName()
    {
        return chartName;
    }

    public List<ChartObjectDto> getChartObjectList()
    {
        return chartObjectList;
    }

    public ChartTypeDto getChartType()
    {
        return chartType;
    }

    public String getPeriodBeginAt()
    {
        return periodBeginAt;
    }

    public String getPeriodEndAt()
    {
        return periodEndAt;
    }

    /**
     * Returns REALTIME_CHART for every chart, whatever its chartType says.
     */
    public RecyclerItemType getRecyclerItemType()
    {
        return RecyclerItemType.REALTIME_CHART;
    }

    public void setChartId(Long chartId)
    {
        this.chartId = chartId;
    }

    public void setChartName(String chartName)
    {
        this.chartName = chartName;
    }

    public void setChartObjectList(List<ChartObjectDto> chartObjectList)
    {
        this.chartObjectList = chartObjectList;
    }

    public void setChartType(ChartTypeDto chartType)
    {
        this.chartType = chartType;
    }

    public void setPeriodBeginAt(String periodBeginAt)
    {
        this.periodBeginAt = periodBeginAt;
    }

    public void setPeriodEndAt(String periodEndAt)
    {
        this.periodEndAt = periodEndAt;
    }
}

/*
 * Holds one text field for a chart row and always reports CHART_TRACK_BOTTOM_INFO as its row type.
 */
package app.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class ChartTrackBottomInfoItem implements RecyclerItemTypeProvider {
    /**
     * Public, so it can be written directly or through the setter, and it is null until set.
     */
    public String chartNameTxt;

    public String getChartNameTxt() {
        return chartNameTxt;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.CHART_TRACK_BOTTOM_INFO;
    }

    public void setChartNameTxt(String chartNameTxt) {
        this.chartNameTxt = chartNameTxt;
    }
}

package com.kakao.music.model.dto.my;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import com.kakao.music.model.dto.AbstractDto;

import java.util.List;

/**
 * One statistics card of the own music room; type "graph" draws its labels as ratio bars, any
 * other as counts.
 */
public class StatisticsDto extends AbstractDto implements RecyclerItemTypeProvider {
    private String type;
    private String mainTitle;
    private String subTitle;
    private List<LabelDto> labelList;

    public List<LabelDto> getLabelList() {
        return labelList;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return "graph".equals(type) ? RecyclerItemType.MUSICROOM_STATISTIC_GRAPH_ITEM : RecyclerItemType.MUSICROOM_STATISTIC_ITEM;
    }
}

package com.kakao.music.model.dto;

import lombok.Getter;
import lombok.Setter;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

/**
 * Lombok generates getters and setters for every field. Only getRecyclerItemType is written out,
 * and it always returns BROADCAST_PROGRAM.
 */
@Getter
@Setter
public class BroadcastProgramDetail extends AbstractDto implements RecyclerItemTypeProvider {

    private Long bpId;
    private String bpName;
    private BroadcastChannelSimple broadcastChannel;
    private String datahubProgramId;
    private String datahubProgramType;
    /**
     * Dates, times and endYn are plain strings with no default and no parsing here.
     */
    private String endDate;
    private String endTime;
    private String endYn;
    private String epgProgramMasterId;
    private String homepage;
    private String imageUrl;
    private String keyword;
    private Integer level;
    private String nameImageUrl;
    private Long parentBpId;
    private String parentBpName;
    private String description;
    private String startDate;
    private String startTime;
    private String status;
    private String broadcastDayOfWeek;
    private String broadcastScheduleRecentStartAt;
    private String broadcastTime;

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.BROADCAST_PROGRAM;
    }
}

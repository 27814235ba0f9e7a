package com.kakao.music.model.dto;

import lombok.Getter;
import lombok.Setter;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

/**
 * Lombok generates getters and setters for every field; the four the screens read and
 * getRecyclerItemType (always BROADCAST_PROGRAM) are written out.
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

    // Written out as well, for builds that run no annotation processor.
    public Long getBpId() {
        return bpId;
    }

    public String getBpName() {
        return bpName;
    }

    public BroadcastChannelSimple getBroadcastChannel() {
        return broadcastChannel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.BROADCAST_PROGRAM;
    }
}

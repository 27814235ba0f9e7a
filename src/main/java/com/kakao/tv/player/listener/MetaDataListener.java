package com.kakao.tv.player.listener;

import com.kakao.tv.player.models.metadata.ClipMetaData;
import com.kakao.tv.player.models.metadata.LiveMetaData;

/**
 * Receives chat and metadata notifications for VOD and live playback.
 */
public interface MetaDataListener {
    /**
     * 채팅 그룹 ID 정보를 넘겨준다.
     * @param latecastId 채팅 그룹 ID
     */
    void onNotifyChattingGroupId(String latecastId);

    /**
     * VOD 정보를 넘겨준다.
     */
    void onNotifyClipMetaData(ClipMetaData clipMetaData);

    /**
     * Live 정보를 넘겨준다.
     */
    void onNotifyLiveMetaData(LiveMetaData liveMetaData);
}

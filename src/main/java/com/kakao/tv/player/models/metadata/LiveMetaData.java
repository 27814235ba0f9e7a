package com.kakao.tv.player.models.metadata;

/**
 * KakaoTV Live 플레이어에서 사용할 데이터를 모아놓은 LIVE 메타데이터 클래스이다.
 */
public class LiveMetaData {
    /**
     * The channel ID is a long here, while ClipMetaData keeps its channel ID as an int.
     */
    public long channelId;
    public String title;
    public String channelImage;
    public String channelName;
    /**
     * The concurrent viewer count is a String, the same type as LiveStat.ccuCount, so it can be
     * passed on without parsing.
     */
    public String ccuCount;

    /**
     * LiveMetaData빌더를 반환한다.
     *
     * @return LiveMetaData빌더
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * 현재 시간 사용자수를 반환한다.
     *
     * @return 현재 시간 사용자수.
     */
    public String getCcuCount() {
        return ccuCount;
    }

    /**
     * LIVE 채널의 ID를 반환한다.
     *
     * @return LIVE 채널의 ID
     */
    public long getChannelId() {
        return channelId;
    }

    /**
     * LIVE 채널의 썸넬 이미지 URL를 반환한다.
     *
     * @return LIVE 채널의 썸넬 이미지 URL
     */
    public String getChannelImage() {
        return channelImage;
    }

    /**
     * LIVE 채널의 명칭을 반환한다.
     *
     * @return LIVE 채널의 명칭
     */
    public String getChannelName() {
        return channelName;
    }

    /**
     * LIVE 채널의 제목을 반환한다.
     *
     * @return LIVE 채널의 제목
     */
    public String getTitle() {
        return title;
    }

    /**
     * Setters store the value as given, with no checks.
     */
    public void setCcuCount(String ccuCount) {
        this.ccuCount = ccuCount;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Until it is set, channelId is 0 and every String field is null.
     */
    public LiveMetaData() {
    }

    /**
     * Unset builder fields reach the built object as 0 or null. Nothing has to be set before
     * build().
     */
    public static final class Builder {
        public long channelId;
        public String title;
        public String channelImage;
        public String channelName;
        public String ccuCount;

        /**
         * 설정한 필드로 LiveMetaData객체를 생성한다.
         *
         * @return LiveMetaData객체
         */
        public LiveMetaData build() {
            // Each build() returns a new object, so later builder changes do not reach objects
            // already built.
            LiveMetaData liveMetaData = new LiveMetaData();
            liveMetaData.setTitle(title);
            liveMetaData.setChannelImage(channelImage);
            liveMetaData.setChannelName(channelName);
            liveMetaData.setCcuCount(ccuCount);
            liveMetaData.setChannelId(channelId);
            return liveMetaData;
        }

        /**
         * 현재 시간 사용자수를 설정한다.
         *
         * @param ccuCount 현재 시간 사용자수
         *
         * @return 빌더 객체
         */
        public Builder ccuCount(String ccuCount) {
            this.ccuCount = ccuCount;
            return this;
        }

        /**
         * LIVE 채널의 ID를 설정한다.
         *
         * @param channelId LIVE 채널의 ID
         *
         * @return 빌더 객체
         */
        public Builder channelId(long channelId) {
            this.channelId = channelId;
            return this;
        }

        /**
         * LIVE 채널의 썸넬 이미지 URL를 설정한다.
         *
         * @param channelImage LIVE 채널의 썸넬 이미지 URL
         *
         * @return 빌더 객체
         */
        public Builder channelImage(String channelImage) {
            this.channelImage = channelImage;
            return this;
        }

        /**
         * LIVE 채널의 명칭을 설정한다.
         *
         * @param channelName LIVE 채널의 명칭
         *
         * @return 빌더 객체
         */
        public Builder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        /**
         * LIVE 채널의 제목을 설정한다.
         *
         * @param title LIVE 채널의 제목
         *
         * @return 빌더 객체
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder() {
        }
    }
}

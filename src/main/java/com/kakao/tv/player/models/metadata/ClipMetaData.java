package com.kakao.tv.player.models.metadata;

/**
 * KakaoTV VOD 플레이어에서 사용할 데이터를 모아놓은 VOD 메타데이터 클래스이다.
 */
public class ClipMetaData {
    /**
     * The fields are public and also have setters, so values can be set without the Builder.
     * Nothing checks them.
     */
    public int channelId;
    public String channelName;
    /**
     * Clip ID and clip link ID are separate values, and the Builder copies each one on its own.
     */
    public int clipId;
    public int clipLinkId;
    public int commentCount;
    public String createTime;
    public int playCount;
    public String title;

    /**
     * ClipMetaData빌더를 반환한다.
     *
     * @return ClipMetaData빌더
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * VOD의 채널 ID를 반환한다.
     *
     * @return VOD의 채널 ID
     */
    public int getChannelId() {
        return channelId;
    }

    /**
     * VOD의 채널 명칭을 반환한다.
     *
     * @return VOD의 채널명
     */
    public String getChannelName() {
        return channelName;
    }

    /**
     * VOD의 클립 ID를 반환한다.
     *
     * @return VOD의 클립 ID
     */
    public int getClipId() {
        return clipId;
    }

    /**
     * VOD의 클립 링크 ID를 반환한다.
     *
     * @return VOD의 클립 링크 ID
     */
    public int getClipLinkId() {
        return clipLinkId;
    }

    /**
     * VOD의 댓글 수를 반환한다.
     *
     * @return VOD의 댓글 수
     */
    public int getCommentCount() {
        return commentCount;
    }

    /**
     * VOD의 생성 시각을 반환한다.
     *
     * @return VOD의 생성 시각
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * VOD의 재생 횟수를 반환한다.
     *
     * @return VOD의 재생 횟수
     */
    public int getPlayCount() {
        return playCount;
    }

    /**
     * VOD의 제목을 반환한다.
     *
     * @return VOD의 제목
     */
    public String getTitle() {
        return title;
    }

    /**
     * Setters store the value as given, with no range or null check.
     */
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setClipId(int clipId) {
        this.clipId = clipId;
    }

    public void setClipLinkId(int clipLinkId) {
        this.clipLinkId = clipLinkId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A directly constructed instance has 0 in every int field and null in every String field
     * until they are set.
     */
    public ClipMetaData() {
    }

    /**
     * Builder fields are public too, so they can be set directly before build(). A field that is
     * never set reaches the ClipMetaData as 0 or null.
     */
    public static final class Builder {
        public int channelId;
        public String channelName;
        public int clipId;
        public int clipLinkId;
        public int commentCount;
        public String createTime;
        public int playCount;
        public String title;

        /**
         * 설정한 필드로 ClipMetaData객체를 생성한다.
         *
         * @return ClipMetaData객체
         */
        public ClipMetaData build() {
            // Each call makes a new instance. One builder can build several objects, and later
            // changes to the builder do not affect objects already built.
            ClipMetaData clipMetaData = new ClipMetaData();
            // These setter calls do not depend on each other, so their order does not matter.
            clipMetaData.setTitle(title);
            clipMetaData.setPlayCount(playCount);
            clipMetaData.setCreateTime(createTime);
            clipMetaData.setCommentCount(commentCount);
            clipMetaData.setChannelName(channelName);
            clipMetaData.setChannelId(channelId);
            clipMetaData.setClipId(clipId);
            clipMetaData.setClipLinkId(clipLinkId);
            return clipMetaData;
        }

        /**
         * VOD의 채널 ID를 설정한다.
         *
         * @param channelId VOD 채널 ID
         *
         * @return 빌더 객체
         */
        public Builder channelId(int channelId) {
            this.channelId = channelId;
            return this;
        }

        /**
         * VOD의 채널 명칭을 설정한다.
         *
         * @param channelName VOD 채널 명칭
         *
         * @return 빌더 객체
         */
        public Builder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        /**
         * VOD의 클립 ID를 설정한다.
         *
         * @param clipId VOD 클립 ID
         *
         * @return 빌더 객체
         */
        public Builder clipId(int clipId) {
            this.clipId = clipId;
            return this;
        }

        /**
         * VOD의 클립 링크 ID를 설정한다.
         *
         * @param clipLinkId VOD 클립 링크 ID
         *
         * @return 빌더 객체
         */
        public Builder clipLinkId(int clipLinkId) {
            this.clipLinkId = clipLinkId;
            return this;
        }

        /**
         * VOD의 댓글 수를 설정한다.
         *
         * @param commentCount VOD의 댓글 수
         *
         * @return 빌더 객체
         */
        public Builder commentCount(int commentCount) {
            this.commentCount = commentCount;
            return this;
        }

        /**
         * VOD의 생성 시각을 설정한다.
         *
         * @param createTime VOD의 생성 시각
         *
         * @return 빌더 객체
         */
        public Builder createTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        /**
         * VOD 재생 횟수를 설정한다.
         *
         * @param playCount VOD 재생 횟수
         *
         * @return 빌더 객체
         */
        public Builder playCount(int playCount) {
            this.playCount = playCount;
            return this;
        }

        /**
         * VOD의 제목을 설정한다.
         *
         * @param title VOD의 제목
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

package com.kakao.music.model.dto;

import java.io.Serializable;

/**
 * The app versions the server accepts: the oldest and the newest.
 */
public class AppVersionDto extends AbstractDto {
    private Version minAppVersion;
    private Version maxAppVersion;

    public Version getMaxAppVersion() {
        return maxAppVersion;
    }

    public Version getMinAppVersion() {
        return minAppVersion;
    }


    /**
     * One app version by its version code, with its status ("7" asks for an update) and the message to show.
     */
    public static class Version implements java.io.Serializable {
        private long versionCode;
        private String versionName;
        private String status;
        private String message;

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }

        public long getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}

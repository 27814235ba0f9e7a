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
     * One app version by its version code.
     */
    public static class Version implements java.io.Serializable {
        private long versionCode;
        private String versionName;

        public long getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}

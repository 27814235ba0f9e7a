/*
 * Holds Android application package names as string constants, plus a source-only annotation for
 * marking strings that hold one.
 */
package com.kakao.tv.player.common.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PackageNameConstants {

    public final static String KAKAO_TALK = "com.kakao.talk";
    public final static String KAKAO_STORY = "com.kakao.story";
    public final static String FACEBOOK = "com.facebook.katana";

    @Retention(RetentionPolicy.SOURCE)
    public @interface PackageName {
    }
}

/*
 * Extends KlimtErrorCode with three player error code strings and a source-only marker annotation
 * for error-code values.
 */
package com.kakao.tv.player.common.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PlayerErrorCode extends KlimtErrorCode{
    public final static String NoError = "NoError";
    public final static String DeletedClip = "DeletedClip";
    public final static String CanNotPlayLinear = "CanNotPlayLinear";

    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
    }
}

// Sign-in stand-in (SDK can't be had): the text of an error cause, read from its enum constant.
package com.kakao.sdk.common.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Description {
    String value();
}

/*
 * Maps each AuthType ordinal to a case number: DAUM to 1, KAKAO_V1 to 2, and every other value to
 * 0.
 */
package app.emoticon.net;

import qb.AuthType;

public final class AuthTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[AuthType.values().length];

    static {
        $EnumSwitchMapping$0[AuthType.DAUM.ordinal()] = 1;
        $EnumSwitchMapping$0[AuthType.KAKAO_V1.ordinal()] = 2;
    }
}

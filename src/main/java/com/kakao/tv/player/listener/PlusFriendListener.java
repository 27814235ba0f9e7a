/*
 * Package-private hooks that take a profile id and key, or a channel Uri, and return booleans.
 */
package com.kakao.tv.player.listener;

import android.net.Uri;

interface PlusFriendListener {
    boolean addPlusFriend(long profileId, String profileKey);
    boolean goPlusFriendHome(Uri channelUrl);
}

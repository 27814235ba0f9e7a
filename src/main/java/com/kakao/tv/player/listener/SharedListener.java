/*
 * Package-private hook that receives a content Uri to share and returns a boolean.
 */
package com.kakao.tv.player.listener;

import android.net.Uri;

interface SharedListener {
    boolean onShareToTalk(Uri contentUri);
}

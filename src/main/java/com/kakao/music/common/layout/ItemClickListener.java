/*
 * Callback that reports a clicked item's position, navigation target and extra arguments.
 */
package com.kakao.music.common.layout;

import android.os.Bundle;

import app.navigation.FragmentTarget;

public interface ItemClickListener {
    void onItemClick(int position, FragmentTarget target, Bundle extras);
}

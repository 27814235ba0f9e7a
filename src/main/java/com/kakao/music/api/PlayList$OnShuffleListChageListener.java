/*
 * Receives shuffle list change and clear notifications sent by PlayList.
 */
package com.kakao.music.api;

public interface PlayList$OnShuffleListChageListener {
    void onShuffleListChanged();

    void onShuffleListCleared();
}

/*
 * Sets up the shared play list base for the streaming list: loader id and list type 2, the
 * music-room header hidden, and the back key closing edit mode first. onBackFragment returns true
 * when it closes edit mode, consuming the back press; otherwise the base class decides. onDestroy
 * destroys the loader with the id loaderId returns.
 */
package com.kakao.music.playlist;

import android.os.Bundle;
import android.view.View;

public class StreamingPlayListFragment extends BasePlayListFragment
{
    public static final String TAG = "StreamingPlayListFragment";

    @Override
    public final String getPageName() {
        return "";
    }

    @Override // com.kakao.music.playlist.BasePlayListFragment
    public int loaderId() {
        return 2;
    }

    @Override // com.kakao.music.playlist.BasePlayListFragment
    public int playListType() {
        return 2;
    }

    @Override // com.kakao.music.playlist.BasePlayListFragment
    public boolean onBackFragment() {
        if (isEditMode()) {
            closeEditMode();
            return true;
        }
        return super.onBackFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutPlaylistMusicroomInfo.setVisibility(View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getLoaderManager().destroyLoader(loaderId());
    }

}

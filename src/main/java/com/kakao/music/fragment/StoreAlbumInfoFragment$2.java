package com.kakao.music.fragment;

import android.view.View;

/**
 * Retry handler. It is ignored when the fragment is detached or albumId5 is 0. Types other than 0
 * and 1 reload nothing.
 */
class StoreAlbumInfoFragment$2 implements View.OnClickListener {
    final StoreAlbumInfoFragment fragment;

    StoreAlbumInfoFragment$2(StoreAlbumInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        if (this.fragment.getAppContext() == null || this.fragment.albumId5 == 0) {
            return;
        }
        switch (this.fragment.type) {
        case 0:
            this.fragment.loadAlbumInfo();
            break;
        case 1:
            this.fragment.loadThemaAlbumInfo();
            break;
        }
    }
}

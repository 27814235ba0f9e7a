package com.kakao.music.fragment;

import android.content.Intent;
import android.view.View;

import com.kakao.music.activity.StoreFragmentActivity;
import com.kakao.music.api.ThemaAlbum;

/**
 * Header info click. It opens the store activity with the themed album under "album_info", the
 * same key StoreAlbumIntroductionFragment reads.
 */
class StoreAlbumInfoFragment$4$1 implements View.OnClickListener {
    final StoreAlbumInfoFragment$4 callback;
    private final ThemaAlbum album;

    StoreAlbumInfoFragment$4$1(StoreAlbumInfoFragment$4 callback, ThemaAlbum themaAlbum) {
        this.callback = callback;
        this.album = themaAlbum;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(this.callback.fragment.getActivity(), StoreFragmentActivity.class);
        intent.putExtra("album_info", this.album);
        intent.putExtra("key_fragment", 14);
        // setFlags replaces every other flag on the intent with this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        this.callback.fragment.startActivity(intent);
    }
}

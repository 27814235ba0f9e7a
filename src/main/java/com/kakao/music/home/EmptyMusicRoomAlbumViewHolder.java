/*
 * Inflates R.layout.layout_empty as a row for an album list. Binding, clicks and initialization do
 * nothing, so the MusicRoomAlbumProfileDto passed in is ignored.
 */
package com.kakao.music.home;

import android.view.View;
import android.view.ViewGroup;

import com.kakao.music.R;
import com.kakao.music.model.dto.MusicRoomAlbumProfileDto;

import adapter2.ItemAdapter;

public class EmptyMusicRoomAlbumViewHolder extends ItemAdapter.BaseViewHolder<MusicRoomAlbumProfileDto> {

    public EmptyMusicRoomAlbumViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int setContentView() {
        return R.layout.layout_empty;
    }

    @Override
    public void bindView(MusicRoomAlbumProfileDto data) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onInitialize() {
    }
}

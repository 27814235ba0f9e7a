/*
 * Row for a music room with no albums. It inflates view_empty_musicroom_album and, on each bind,
 * makes the description text clickable through a MusicroomAlbumEmptyClickListener that holds this
 * holder.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.listeners.MusicroomAlbumEmptyClickListener;
import app.model.RecyclerItemTypeProvider;

import com.kakao.music.R;
import com.kakao.music.model.dto.MusicRoomAlbumDto;

public class MusicroomAlbumEmptyViewHolder extends ItemAdapter.BaseViewHolder {
    @BindView(R.id.txt_empty_description)
    View txtEmptyDescription;

    public MusicroomAlbumEmptyViewHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * Left empty, so this row does no extra setup when initialized.
     */
    @Override
    public final void onInitialize() {
    }

    @Override
    public int setContentView() {
        return R.layout.view_empty_musicroom_album;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        // The item must be a MusicRoomAlbumEmptyItem, otherwise the cast throws
        // ClassCastException.
        MusicRoomAlbumDto.MusicRoomAlbumEmptyItem emptyItem = (MusicRoomAlbumDto.MusicRoomAlbumEmptyItem) item;
        // A new listener is set on every bind and replaces the one from any earlier bind.
        txtEmptyDescription.setOnClickListener(new MusicroomAlbumEmptyClickListener(this));
    }
}

/*
 * Turns the tapped position into a track through the holder's adapter. It then hands that track's
 * bt id, with the album id of the holder's bound BGM data, to the navigator.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.AdapterView;


import com.kakao.music.model.dto.BgmTrackDto;

import app.navigation.FragmentNavigator;

/**
 * A tapped row of the BGM list opens that BGM's detail within the room's album.
 */
public final class BgmItemClickListener implements AdapterView.OnItemClickListener {
    public final CommonBgmListViewHolder holder;

    public BgmItemClickListener(CommonBgmListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BgmTrackDto track = holder.adapter.getItem(position);
        // getItem(position) may give null, and the parent fragment supplies the activity the
        // navigator opens into, so either one missing ends the tap quietly.
        if (track == null || holder.getParentFragment() == null) {
            return;
        }
        FragmentNavigator.openBgmDetailFragment(holder.getParentFragment().getActivity(), track.getBtId(), holder.bgmData.getMraId());
    }
}

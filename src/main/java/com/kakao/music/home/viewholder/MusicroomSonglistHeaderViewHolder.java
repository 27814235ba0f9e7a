/*
 * Builds the header above a musicroom song list: song count, search, edit or gift option, a
 * simple-mode toggle and a play button. bindView sets every listener again on each bind, and each
 * one captures the bound header, so clicks act on the room now shown. Which controls appear
 * depends on whether the header's mrId equals the own mrId from PreferenceStore. The parent
 * fragment is cast to MusicRoomBgmListFragment in the toggle listener.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adapter2.ItemAdapter;
import app.account.PreferenceStore;
import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.home.MusicRoomBgmListFragment;
import com.kakao.music.home.MusicroomEditSongFragment;
import com.kakao.music.home.MusicroomSearchFragment;
import com.kakao.music.model.dto.MusicroomSonglistHeaderDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.TextFormatUtils;

public class MusicroomSonglistHeaderViewHolder extends ItemAdapter.BaseViewHolder<MusicroomSonglistHeaderDto> {

    @BindView(R.id.musicroom_music_header_song_count)
    TextView musicroomMusicHeaderSongCount;
    @BindView(R.id.musicroom_music_header_song_search)
    TextView musicroomMusicHeaderSongSearch;
    @BindView(R.id.musicroom_opt_edit)
    TextView musicroomOptEdit;
    @BindView(R.id.musicroom_opt_gift)
    TextView musicroomOptGift;
    @BindView(R.id.musicroom_bgm_simple_mode)
    ImageView musicroomBgmSimpleMode;
    @BindView(R.id.musicroom_music_play)
    ImageView musicroomMusicPlay;

    public MusicroomSonglistHeaderViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void onInitialize() {


    }

    @Override
    public void bindView(final MusicroomSonglistHeaderDto header) {

        // Passes null as the holder-level listener; the individual controls below get their own
        // listeners instead.
        setOnClickListener(null);

        musicroomOptEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.pushFragment(getParentFragment().getActivity(), MusicroomEditSongFragment.newInstance(header), "MusicroomEditSongFragment", false);
            }
        });

        // The count is comma-formatted and followed by the fixed "곡" suffix.
        musicroomMusicHeaderSongCount.setText(TextFormatUtils.formatComma(header.getBgmTrackCount()) + "곡");

        // Search shows for the own room and also for an mrId of 0; a room with any other mrId
        // hides it with GONE.
        boolean isMySong = PreferenceStore.getInstance().getMyMrId().equals(header.getMrId()) || header.getMrId() == 0;
        musicroomMusicHeaderSongSearch.setVisibility(isMySong ? View.VISIBLE : View.GONE);
        // Sets the accessibility description read for the search control.
        musicroomMusicHeaderSongSearch.setContentDescription("보유곡 검색 버튼");
        musicroomMusicHeaderSongSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.pushFragment(getParentFragment().getActivity(),
                                MusicroomSearchFragment.newInstance(header, header.getDefaultMraId(), ""),
                                "MusicroomSearchFragment", false);
            }
        });

        musicroomOptGift.setOnClickListener(new GiftClickListener());

        musicroomBgmSimpleMode.setOnClickListener(new View.OnClickListener() {
            // The fragment receives the inverse of the current selected state, then the icon is
            // flipped, so the fragment and the icon agree on the new mode after each tap.
            @Override
            public void onClick(View v) {
                ((MusicRoomBgmListFragment)getParentFragment()).setSimpleBgmListMode(!musicroomBgmSimpleMode.isSelected());
                musicroomBgmSimpleMode.setSelected(!musicroomBgmSimpleMode.isSelected());
            }
        });

        // Each branch sets both buttons, so a reused holder shows the ones for this room.
        if(PreferenceStore.getInstance().getMyMrId().equals(header.getMrId())){
            musicroomOptEdit.setVisibility(View.VISIBLE);
            musicroomOptGift.setVisibility(View.GONE);
        } else {
            // An mrId of 0 that is not the own id lands here, so it hides edit even though search
            // stays visible.
            musicroomOptEdit.setVisibility(View.GONE);
            musicroomOptGift.setVisibility(View.VISIBLE);

            // Two checks can still hide gift for another user's room:
            // CommonUtils.isOverGingerBread() returning false, or a header type of "B".
            if (!CommonUtils.isOverGingerBread()) {
                musicroomOptGift.setVisibility(View.GONE);
            }

            if (TextUtils.equals(header.getType(), "B")) {
                musicroomOptGift.setVisibility(View.GONE);
            }

        }

        musicroomMusicPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts playback of the bound header's room through MusicroomPlayer with the
                // parent fragment.
                MusicroomPlayer.playMusicroom(getParentFragment(), header.getMrId(), 0, 0);
            }
        });

    }

    @Override
    public int setContentView() {
        return R.layout.view_musicroom_music_header;
    }


}

/*
 * Fills the header row above a song list from a HeaderSongListItem. Item flags decide whether the
 * top padding, the total count and the select-all text are shown. The play-all text gets a
 * PlayMusicroomClickListener built with this holder.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;

import adapter2.ItemAdapter;
import app.dto.HeaderSongListItem;
import app.listeners.PlayMusicroomClickListener;
import app.model.RecyclerItemTypeProvider;

public class SongListHeaderViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.header_top_padding)
    View headerTopPaddingView;

    @BindView(R.id.total_count)
    TextView totCountTxt;

    @BindView(R.id.total_select)
    TextView selectAllTxt;

    @BindView(R.id.total_listen)
    TextView playAllTxt;


    public SongListHeaderViewHolder(ViewGroup parent) { super(parent); }

    @Override
    public final int setContentView() {
        return R.layout.view_song_list_recycler_header;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        // Any item type other than HeaderSongListItem throws ClassCastException here.
        HeaderSongListItem data = (HeaderSongListItem) item;

        // GONE rather than INVISIBLE, so a hidden padding view takes up no space.
        headerTopPaddingView.setVisibility(data.isHideTopPadding() ? View.GONE : View.VISIBLE);
        // The count text is written before its visibility is set, so it is current whenever the
        // flag shows it.
        totCountTxt.setText(data.getTotalCount() + "곡");
        totCountTxt.setVisibility(data.isShowTotalCount() ? View.VISIBLE : View.GONE);
        selectAllTxt.setVisibility(data.isEnableSelectAll() ? View.VISIBLE : View.GONE);

        // A new listener is built on every bind and replaces the one set on this view by the
        // previous bind.
        playAllTxt.setOnClickListener(new PlayMusicroomClickListener(this));
    }
}

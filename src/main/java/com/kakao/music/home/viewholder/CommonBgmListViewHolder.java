/*
 * Shows a music-room track list inside one recycler row. bindView takes a CommonBgmListDto, sizes
 * an embedded ListView to fit all its tracks, wires the play-all and item-click listeners, and
 * switches between the track header and an empty-state layout. onInitialize must run before
 * bindView, because it creates the adapter and sets itemHeight, and bindView reads both. The inner
 * BgmTrackAdapter fills each row through a cached TrackItemHolder. It reaches back to the outer
 * holder for the parent fragment and the bound data, so its click handlers read that data when the
 * click happens.
 */
package com.kakao.music.home.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.artist.ArtistFragment;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.CommonBgmListDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.store.SongDialogFragment;
import com.kakao.music.theme.ThemeGenrePlaylistFragment;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;
import app.account.PreferenceStore;
import app.event.EventBusHolder;
import app.event.HideInputMethodEvent;
import app.image.ImageLoader2;
import app.listeners.PlayMusicroomClickListener2;
import app.model.RecyclerItemTypeProvider;

public class CommonBgmListViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.txt_bgm_track_count)
    TextView bgmTrackCountTxt;
    @BindView(R.id.txt_play_all)
    View playAllView;
    @BindView(R.id.view_track_header)
    View trackHeaderView;
    @BindView(R.id.layout_empty)
    View emptyLayout;
    @BindView(R.id.list_bgm_track)
    ListView bgmList;
    @BindView(R.id.txt_empty)
    TextView emptyTxt;


    /**
     * Created once in onInitialize and kept across binds. Its item count is what bindView compares
     * with the incoming track list to decide whether to rebuild.
     */
    public BgmTrackAdapter adapter;
    public CommonBgmListDto bgmData;
    /**
     * listHeight is the pixel height forced onto bgmList. itemHeight is one row's height taken
     * from R.dimen.song_item_height, and it stays 0 until onInitialize runs.
     */
    public int listHeight;
    public int itemHeight;

    public CommonBgmListViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider data) {

        CommonBgmListDto item = (CommonBgmListDto) data;

        // A refresh empties the adapter, so the count check below sees zero and the list is laid
        // out again even when the track count has not changed.
        if (item.isRefresh()) {
            adapter.clear();
        }

        this.bgmData = item;

        // Rebuilds only when the adapter is empty or its size differs from the new list. With
        // equal nonzero sizes, the old rows, height and listeners are kept, even if the tracks
        // themselves differ.
        if (adapter.getCount() == 0 || adapter.getCount() != (item.getBgmTrackList().size())) {
            // Covers every row plus one extra pixel per row. For example, 5 tracks with itemHeight
            // 60 give 5 × 60 + 5 = 305 px, and an empty list gives 0.
            listHeight = item.getBgmTrackList().size() * itemHeight + item.getBgmTrackList().size();

            bgmTrackCountTxt.setText("" + item.getBgmTrackList().size() + "곡");
            bgmList.requestFocus();
            // The height is written into the existing layout params object, so it lasts until a
            // later rebuild overwrites it.
            bgmList.getLayoutParams().height = listHeight;
            bgmList.setOnItemClickListener(new BgmItemClickListener(this));
            // The runnable is queued on the list's UI message queue instead of running now, so it
            // executes after bindView has returned.
            bgmList.post(new BgmListAddTask(this));

            playAllView.setOnClickListener(new PlayMusicroomClickListener2(this));
        }


        // The empty layout shows only when both the adapter and the new list hold no tracks.
        // Otherwise the header is shown and the empty layout is hidden.
        if (adapter.getCount() == 0 && item.getBgmTrackList().isEmpty()) {
            emptyTxt.setText("곡이 없습니다.");
            emptyLayout.setVisibility(View.VISIBLE);
            trackHeaderView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            trackHeaderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onInitialize() {
        // Runs before any bind, so itemHeight and adapter are ready when bindView uses them.
        itemHeight = ResourceUtils.getDimensionPixelSize(R.dimen.song_item_height);
        adapter = new BgmTrackAdapter(MusicApplication.getInstance());
        bgmList.setAdapter(adapter);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_common_bgm_list;
    }

    /**
     * Inflates and fills rows on demand from BgmTrackDto items. Being an inner class lets its
     * listeners reach the holder's parent fragment and bound data through getViewHolder.
     */
    public class BgmTrackAdapter extends ArrayAdapter<BgmTrackDto> {

        public BgmTrackAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {

            TrackItemHolder holder;
            // A null convertView means a fresh row: it is inflated, each child is looked up once
            // and stored in a TrackItemHolder tag. A recycled row reuses that tag, so every
            // visible state set below has to be reset for each position.
            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) MusicApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_song_detail, parent, false);

                holder = new TrackItemHolder();

                holder.titleView = (TextView) convertView.findViewById(R.id.track_name);
                holder.artistView = (TextView) convertView.findViewById(R.id.artist_name);
                holder.playTimeView = (TextView) convertView.findViewById(R.id.play_time);
                holder.albumImageView = (ImageView) convertView.findViewById(R.id.img_album_image);
                holder.playButton = (ImageView) convertView.findViewById(R.id.img_play_btn);
                CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkable);

                holder.moreButton = (ImageView) convertView.findViewById(R.id.track_more);
                holder.freeBadgeView = convertView.findViewById(R.id.free);
                holder.adultBadgeView = (ImageView) convertView.findViewById(R.id.badge_19);
                TextView holeBadgeView = (TextView) convertView.findViewById(R.id.badge_title);

                holder.rankTxt = (TextView) convertView.findViewById(R.id.rank);
                holder.rankLayout = convertView.findViewById(R.id.layout_rank);
                holder.albumTitleView = convertView.findViewById(R.id.img_album_title);
                holder.songContentView = convertView.findViewById(R.id.song_content);
                holder.discNoLayout = (RelativeLayout) convertView.findViewById(R.id.disc_no_layout);
                holder.discNoTxt = (TextView) convertView.findViewById(R.id.disc_no);

                convertView.setTag(holder);
            } else {
                holder = (TrackItemHolder) convertView.getTag();
            }

            final BgmTrackDto bgmTrack = getItem(position);
            final TrackDto track = bgmTrack.getTrack();
            // Copies the BGM track id onto the nested TrackDto, so the song dialog opened from the
            // more button gets a track that carries that id.
            track.setBtId(bgmTrack.getBtId());

            holder.titleView.setText(track.getName());
            holder.artistView.setText(TextFormatUtils.getDisplayNameListString(track.getArtistList()));

            //Bgm 앨범 폐쇄
            if (BgmUtils.isClose(bgmTrack.getStatus())) {
                Drawable img = com.kakao.music.util.ResourceUtils.getDrawable(R.drawable.icon_lock);
                holder.artistView.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            } else {
                holder.artistView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            holder.playTimeView.setText(TextFormatUtils.secondToTime(track.getLength()));

            // Builds the cover URL with a fixed size option and loads it into the row's album
            // image view.
            String imgUrl = TextFormatUtils.getCdnImageUrl(track.getAlbum().getImageUrl(), "C150x150t");
            ImageLoader2.requestUrlWithImageView(imgUrl, holder.albumImageView);

            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads mrId and mraId from getData() at click time, so a click after a rebind
                    // plays from the newly bound list, starting at this row's track id.
                    MusicroomPlayer.playMusicroom(getViewHolder().getParentFragment(), ((CommonBgmListDto) getViewHolder().getData()).getMrId(), bgmTrack.getBtId(), ((CommonBgmListDto) getViewHolder().getData()).getMraId());
                }
            });

            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Posts the hide-keyboard event first, then opens the dialog 200 ms later from
                    // the tapped view's queue, so the dialog is shown after the hide request has
                    // gone out.
                    EventBusHolder.getInstance().post(new HideInputMethodEvent());
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog opens in my-music-room album mode, with the mraId, only
                            // when the list has a nonzero music-room id equal to the user's stored
                            // id. Otherwise it opens as a plain track dialog.
                            if (getViewHolder().bgmData.getMrId() != 0 && PreferenceStore.getInstance().getMyMrId().equals(getViewHolder().bgmData.getMrId())) {
                                SongDialogFragment.showDialog(getViewHolder().getParentFragment().getFragmentManager(),
                                        track, SongDialogFragment.TrackType.MY_MUSICROOM_ALBUM_DETAIL_TRACK, getViewHolder().bgmData.getMraId());
                            } else {
                                SongDialogFragment.showDialog(getViewHolder().getParentFragment().getFragmentManager(), track);
                            }


                        }
                    }, 200);
                }
            });

            // Blocked tracks draw title, artist and play time in the disabled colour. Each setter
            // is null-guarded because findViewById returns null for an id that is absent from the
            // inflated row.
            boolean needToBlock = track.isNeedToBlock();

            // The disc header is hidden first and shown again only by the check near the end, so a
            // recycled row does not keep a stale disc label.
            if (holder.discNoLayout != null) {
                holder.discNoLayout.setVisibility(View.GONE);
            }

            if (holder.titleView != null) {
                holder.titleView.setTextColor(ResourceUtils.getColor(needToBlock ? R.color.disabled_track : R.color.track_title));
            }
            if (holder.artistView != null) {
                holder.artistView.setTextColor(ResourceUtils.getColor(needToBlock ? R.color.disabled_track : R.color.track_description));
            }

            if (holder.playTimeView != null) {
                holder.playTimeView.setTextColor(ResourceUtils.getColor(needToBlock ? R.color.disabled_track : R.color.music_font_light_gray));
            }

            if (holder.freeBadgeView != null) {
                holder.freeBadgeView.setVisibility(track.isFree() ? View.VISIBLE : View.GONE);
            }
            if (holder.adultBadgeView != null) {
                holder.adultBadgeView.setVisibility(TextUtils.equals("Y", track.getAdultYn()) ? View.VISIBLE : View.GONE);
            }

            if (holder.albumTitleView != null) {
                holder.albumTitleView.setVisibility(View.INVISIBLE);
            }

            // The rank shows only for a nonzero track number, but its text is always set, so a
            // hidden rank reads "0". The title-track marker is shown only inside this branch.
            if (holder.rankLayout != null && holder.rankTxt != null) {
                holder.rankLayout.setVisibility(track.getTrackNo() != 0 ? View.VISIBLE : View.GONE);
                holder.rankTxt.setText(String.valueOf(track.getTrackNo()));
                if (holder.albumTitleView != null) {
                    holder.albumTitleView.setVisibility(track.isTitleTrack() ? View.VISIBLE : View.INVISIBLE);
                }

                // A nonzero track number clears the content padding. With trackNo 0, dp10 side
                // padding is added only under an ArtistFragment or ThemeGenrePlaylistFragment
                // parent, and any other parent leaves the padding as it was.
                if (track.getTrackNo() != 0) {
                    holder.songContentView.setPadding(0, 0, 0, 0);
                } else {
                    if (getViewHolder().getParentFragment() != null) {
                        if (getViewHolder().getParentFragment() instanceof ArtistFragment || getViewHolder().getParentFragment() instanceof ThemeGenrePlaylistFragment) {
                            holder.songContentView.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.dp10), 0, ResourceUtils.getDimensionPixelSize(R.dimen.dp10), 0);
                        }
                    }
                }
            }

            // The disc label appears only on track 1 of a multi-disc album. For example,
            // totalDiscNo 2, trackNo 1 and discNo 2 show "CD 2". A null total disc count skips it.
            if (holder.discNoLayout != null
                    && track.getTotalDiscNo() != null && track.getTotalDiscNo() > 1
                    && track.getTrackNo() == 1) {
                holder.discNoLayout.setVisibility(View.VISIBLE);
                String discNoTxt = "CD " + track.getDiscNo();
                holder.discNoTxt.setText(discNoTxt);
            }

            // Joins the title, the spoken track length and the artists into the row's
            // accessibility text. It reads the TextViews filled above, so it has to run after
            // them.
            convertView.setContentDescription(holder.titleView.getText().toString() + TextFormatUtils.secondToTimeString(track.getLength()) + " 가수 " + holder.artistView.getText().toString());

            return convertView;
        }

        /**
         * Gives the anonymous listeners in getView access to the outer holder instance.
         */
        final CommonBgmListViewHolder getViewHolder() {
            return CommonBgmListViewHolder.this;
        }
    }

    /**
     * Per-row cache of child views, stored as the convertView tag. The optional views stay null
     * when the inflated row has no view with that id.
     */
    public class TrackItemHolder {

        public TextView titleView;
        public TextView artistView;
        public TextView playTimeView;
        public ImageView albumImageView;
        public ImageView playButton;
        public ImageView moreButton;
        public View freeBadgeView;
        public ImageView adultBadgeView;

        public TextView rankTxt;
        public View rankLayout;
        public View albumTitleView;
        public View songContentView;
        public RelativeLayout discNoLayout;
        public TextView discNoTxt;
    }

}

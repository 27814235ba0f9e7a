/*
 * Shows an artist's detail page by fetching the artist record by id, filling a fixed header with
 * image, name, type and genre, and appending list rows to the inherited adapter. newInstance packs
 * the id and object type into the arguments. onCreateView binds the header views, and
 * onViewCreated reads the arguments back and registers on the event bus. setDetail, an override of
 * the base hook, runs the request; its success callback appends rows in display order and records
 * where the like and comment cards start, which later like and comment events refresh. The
 * fragment unregisters from the bus in onDestroyView.
 */
package com.kakao.music.artist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.MarqueeTextView;
import com.kakao.music.home.ImageViewDialogFragment;
import com.kakao.music.home.StoreDetailAbstractFragment;
import com.kakao.music.home.viewholder.CommonSongListViewHolder;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ArtistGroupDto;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AlbumSimpleDto;
import com.kakao.music.model.dto.ArtistDetailV2Dto;
import com.kakao.music.model.dto.ArtistIntroduceDto;
import com.kakao.music.model.dto.CommonTrackListDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.model.dto.PlayListStoreTabDto;
import com.kakao.music.model.dto.StatDataDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.FragmentNavigator;

import app.dto.DividerItem;
import app.dto.MusicDetailTitleItem;
import app.dto.MusicStoreTitleContentItem;

import app.event.HideInputMethodEvent;
import app.event.EventBusHolder;
import app.event.LikeEvent;
import app.event.LikeCountEvent;
import app.event.ObjectEvent;
import app.event.CommentEvent;
import app.event.FriendEvent;
import app.event.CommentChangeEvent;
import app.event.MemberEvent;
import app.event.ActionTimestamp;
import app.event.EmptyMarkerZeta;
import app.event.HideCommentKeyboardEvent;
import event.DetailCloseEvent;

import app.navigation.Logger2;
import app.navigation.FragmentTarget;

import app.dialog.ProgressDialogFragment;
import app.image.ImageLoader2;

import com.squareup.otto.Subscribe;

public class ArtistFragment extends StoreDetailAbstractFragment {

    public static final String TAG = ArtistFragment.class.getSimpleName();

    @BindView(R.id.artist_image)
    ImageView artistImage;
    @BindView(R.id.artist_name)
    MarqueeTextView artistName;
    @BindView(R.id.artist_type)
    TextView artistType;
    @BindView(R.id.artist_style_bar)
    TextView artistStyleBar;
    @BindView(R.id.artist_style)
    TextView artistGenre;
    /**
     * Set invisible in onViewCreated and made visible only in onSuccess, so the header never shows
     * without artist data.
     */
    @BindView(R.id.detail_header)
    View detailHeader;

    /**
     * Same as passing false for the comment-button flag.
     */
    public static ArtistFragment newInstance(long objectId) {
        return newInstance(objectId, false);
    }

    /**
     * The keys written here are read back in onViewCreated. The type value 4 is the one later
     * compared with LikeEvent and ObjectEvent objType, so changing it here alone would stop those
     * events from matching.
     */
    public static ArtistFragment newInstance(long objectId, boolean fromCommentBtn) {
        ArtistFragment artistFragmentV2 = new ArtistFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key.objectId", objectId);
        bundle.putInt("key.type", 4);
        bundle.putBoolean("key.from.comment.btn", fromCommentBtn);
        artistFragmentV2.setArguments(bundle);

        return artistFragmentV2;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_artist_detail_comment_recycler;
    }

    @Override
    public boolean onScrollLightColorFilter() {
        return false;
    }

    @Override
    public final String getPageName() {
        return "Store_아티스트";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing id reads back as 0 from Bundle.getLong, which setDetail treats as not found.
        objectId = getArguments().getLong("key.objectId");
        type = getArguments().getInt("key.type");
        detailHeader.setVisibility(View.INVISIBLE);
        // Paired with the unregister in onDestroyView; between the two, every @Subscribe method
        // here receives bus events.
        EventBusHolder.getInstance().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view. They are null before this call, and
        // onViewCreated runs afterwards, so it can use detailHeader.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Forwards friend and like-count events to the inherited onReceiveEvent.
     */
    @Subscribe
    public void onMusicroomFriendStatusUpdate(FriendEvent event) {
        onReceiveEvent(event);
    }

    @Subscribe
    public void onStatViewUpdate(LikeCountEvent event) {
        onReceiveEvent(event);
    }

    @Override
    public void setDetail(final boolean isProgress) {
        // Ids of zero or below never reach the API: a toast is shown and the page is popped off
        // the back stack.
        if (objectId <= 0) {
            ToastUtils.showInBottom(MusicApplication.getInstance(), "아티스트 정보를 찾을 수 없습니다.");
            FragmentNavigator.popBackStack(getFragmentManager());
            return;
        }
        // The dialog is hidden in both onError and onSuccess, and again in onDestroyView in case
        // the view goes away before the reply.
        ProgressDialogFragment.getInstance().show(getFragmentManager());
        ApiClient.API()
                .getArtistDetail(objectId)
                .enqueue(new ApiCallback<ArtistDetailV2Dto>(this) {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        ProgressDialogFragment.getInstance().hide();
                        Logger2.e("Urls.API_ARTIST errorMessage : " + errorMessage);
                        // A 404 only shows a toast and leaves the list as it is; any other error
                        // swaps in the error layout through the adapter.
                        if (errorMessage.getCode() == 404) {
                            ToastUtils.showInBottom(ArtistFragment.this.getContext(), "정보가 없습니다.");
                        } else {
                            showErrorLayout(adapter, errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(final ArtistDetailV2Dto artistDetail) {
                        ProgressDialogFragment.getInstance().hide();
                        detailHeader.setVisibility(View.VISIBLE);
                        // commentCount and objTitle are inherited state set before any rows are
                        // built.
                        commentCount = artistDetail.getCommentCount();
                        objTitle = artistDetail.getName();
                        // setHeader adds the header divider first, so it sits above every row
                        // appended below.
                        setHeader(artistDetail);

                        // The stat row carries like state, comment count and image, tagged with
                        // the artist id and object type 4.
                        StatDataDto statDataDto = new StatDataDto();
                        statDataDto.setLikeCount(artistDetail.getLikeCount());
                        statDataDto.setLikeYn(artistDetail.getLikeYn());
                        statDataDto.setCommentCount(artistDetail.getCommentCount());
                        statDataDto.setObjId(artistDetail.getArtistId());
                        statDataDto.setImageUrl(artistDetail.getImageUrl());
                        statDataDto.setObjType(4);
                        adapter.add(statDataDto);

                        MusicRoomProfileDto musicRoomProfileDto = null;

                        // Only the first music room in the list is used; the same profile also
                        // feeds the website row further down.
                        if (artistDetail.getStarMusicRoomList().size() > 0) {
                            musicRoomProfileDto = artistDetail.getStarMusicRoomList().get(0);
                            ArtistIntroduceDto artistIntroduceDto = new ArtistIntroduceDto();
                            artistIntroduceDto.setMusicRoomProfileDto(musicRoomProfileDto);
                            adapter.add(artistIntroduceDto);
                            if (!TextUtils.isEmpty(musicRoomProfileDto.getDescription())) {
                                MusicStoreTitleContentItem itemTitleContent =
                                        new MusicStoreTitleContentItem();
                                itemTitleContent.setTitle("소개글");
                                itemTitleContent.setContent(musicRoomProfileDto.getDescription());
                                adapter.add(itemTitleContent);
                            }
                        }

                        // The track section is added only when the count is positive and carries
                        // the full track list with the artist name as its title.
                        if (artistDetail.getTrackCount().intValue() > 0) {
                            CommonTrackListDto commonTrackList = new CommonTrackListDto();
                            commonTrackList.setName(artistDetail.getName());
                            commonTrackList.setObjId(objectId);
                            commonTrackList.setObjType(4);
                            commonTrackList.setTrackCount(artistDetail.getTrackCount());
                            commonTrackList.setTrackDtoList(artistDetail.getTrackList());
                            adapter.add(commonTrackList);
                        }

                        if (artistDetail.getAlbumCount() > 0) {
                            final MusicDetailTitleItem albumTitle = new MusicDetailTitleItem();
                            final Bundle b = new Bundle();
                            b.putLong("key.fragment.request.artistId", objectId);
                            b.putString("key.fragment.request.linkTitle", artistDetail.getName());
                            albumTitle.setRequestBundle(b);
                            albumTitle.setTitle("앨범");
                            // More than three albums shows an arrow that opens the full album
                            // list, using the artist id and name in the bundle; three or fewer
                            // show no arrow.
                            if (artistDetail.getAlbumCount() > 3) {
                                albumTitle.setIsShowArrow(true);
                                albumTitle.setRequestType(FragmentTarget.ARTIST_ALBUM_LIST);
                            }
                            adapter.add(albumTitle);
                            AlbumSimpleDto.CommonAlbumSimpleDtoHolderItem rowHolderItem = new AlbumSimpleDto.CommonAlbumSimpleDtoHolderItem();

                            // only a single row of up to three albums is shown
                            for (AlbumSimpleDto albumSimpleDto : artistDetail.getAlbumList()) {
                                // The release text is blanked on each album before it goes into
                                // the row.
                                albumSimpleDto.setReleaseThen("");
                                rowHolderItem.add(albumSimpleDto);
                                rowHolderItem.setObjId(objectId);
                                rowHolderItem.setObjType(4);

                                // Example: with five albums, the first three fill the row, the row
                                // is added, a fresh empty holder replaces it and the loop breaks,
                                // so the check below adds nothing. With two albums, the loop ends
                                // with a partial row, which the check below adds.
                                if (rowHolderItem.size() >= 3) {
                                    adapter.add(rowHolderItem);
                                    rowHolderItem = new AlbumSimpleDto.CommonAlbumSimpleDtoHolderItem();
                                    break;
                                }
                            }
                            if (!rowHolderItem.isEmpty()) {
                                adapter.add(rowHolderItem);
                            }
                        }

                        // The band and member sections each add a title row and one ArtistGroupDto
                        // holding the whole list; an empty list adds neither.
                        if (!artistDetail.getBandList().isEmpty()) {
                            final MusicDetailTitleItem bandTitle = new MusicDetailTitleItem();
                            bandTitle.setTitle("소속 그룹");
                            adapter.add(bandTitle);
                            final ArtistGroupDto rowHolderItem = new ArtistGroupDto();
                            rowHolderItem.setArtistList(artistDetail.getBandList());
                            rowHolderItem.setObjId(objectId);
                            rowHolderItem.setObjType(4);
                            adapter.add(rowHolderItem);
                        }
                        if (!artistDetail.getMemberList().isEmpty()) {
                            final MusicDetailTitleItem memberTitle = new MusicDetailTitleItem();
                            memberTitle.setTitle("멤버");
                            adapter.add(memberTitle);
                            final ArtistGroupDto rowHolderItem = new ArtistGroupDto();
                            rowHolderItem.setObjId(objectId);
                            rowHolderItem.setObjType(4);
                            rowHolderItem.setArtistList(artistDetail.getMemberList());
                            adapter.add(rowHolderItem);
                        }
                        if (artistDetail.getPlayListCount() > 0) {
                            final MusicDetailTitleItem playlistTitle = new MusicDetailTitleItem();
                            final Bundle b = new Bundle();
                            b.putLong("key.fragment.request.artistId", artistDetail.getArtistId());
                            b.putString("key.fragment.request.linkTitle", artistDetail.getName());
                            playlistTitle.setRequestBundle(b);
                            playlistTitle.setTitle("플레이리스트");
                            // The arrow and its link to the related playlist list appear only when
                            // there are more than five playlists.
                            if (artistDetail.getPlayListCount() > 5) {
                                playlistTitle.setIsShowArrow(true);
                                playlistTitle.setRequestType(FragmentTarget.PLAYLIST_RELATIVE_LIST);
                            }
                            adapter.add(playlistTitle);

                            final PlayListStoreTabDto.PlayListStoreDto playlist = new PlayListStoreTabDto.PlayListStoreDto();
                            playlist.setPlayListStoreTabDtoList(artistDetail.getPlayLists());
                            playlist.setObjId(objectId);
                            playlist.setObjType(4);
                            adapter.add(playlist);
                        }

                        // Needs both a music room profile and a non-empty site; the row is flagged
                        // as a link.
                        if (musicRoomProfileDto != null && !TextUtils.isEmpty(musicRoomProfileDto.getSite())) {
                            MusicStoreTitleContentItem itemTitleContent =
                                    new MusicStoreTitleContentItem();
                            itemTitleContent.setTitle("웹사이트");
                            itemTitleContent.setContent(musicRoomProfileDto.getSite());
                            itemTitleContent.setLink(true);
                            adapter.add(itemTitleContent);
                        }

                        // The adapter position where the like card goes, taken after every section
                        // above. With no likes the card is skipped, but the index is still kept.
                        likeCardIndex = adapter.getItemCount();
                        likeCount = artistDetail.getLikeCount();
                        if (likeCount > 0) {
                            likeCardAdd(0, artistDetail.getLikeMemberList());
                        }

                        int index = adapter.getItemCount();
                        // The comment card comes right after the like card, or takes the same
                        // position as likeCardIndex when there are no likes.
                        commentCardIndex = index;
                        commentCardAdd(false);
                    }
                });
    }


    /**
     * Adds the spacing divider sized by headerHeight and fills the fixed header views; the action
     * bar title is set but made fully transparent.
     */
    public void setHeader(final ArtistDetailV2Dto artistDetail) {
        DividerItem dividerItem = new DividerItem(headerHeight());
        adapter.add(dividerItem);

        actionBarCustomLayout.setTitle(artistDetail.getName());
        actionBarCustomLayout.getTitleView().setAlpha(0);
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(artistDetail.getImageUrl(), "C250x250"),
                artistImage);
        artistImage.setContentDescription(artistDetail.getName() + " 프로필 이미지");

        artistName.setText(artistDetail.getName());
        artistName.setFocus(true);

        // Example: type Solo with gender Male gives Solo(Male). A gender without a type is
        // dropped, and with neither value the fallback text is shown.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(artistDetail.getType())) {
            builder.append(artistDetail.getType());
            if (!TextUtils.isEmpty(artistDetail.getGender())) {
                builder.append("(" + artistDetail.getGender() + ")");
            }
        }

        artistType.setText(builder.length() > 0 ? builder.toString() : "알수없음");

        builder = new StringBuilder();
        if (!TextUtils.isEmpty(artistDetail.getGenre())) {
            builder.append(artistDetail.getGenre());
        }

        artistGenre.setText(builder.length() > 0 ? builder.toString() : "알수없음");

        // An empty genre hides both the genre view and its separator bar, so the fallback text set
        // above is never seen.
        if (builder.length() <= 0) {
            artistGenre.setVisibility(View.GONE);
            artistStyleBar.setVisibility(View.GONE);
        } else {
            artistGenre.setVisibility(View.VISIBLE);
            artistStyleBar.setVisibility(View.VISIBLE);
        }
        artistImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enlarged image dialog opens only for a non-empty URL that does not end with
                // the default profile image path; other taps do nothing.
                if (artistDetail != null) {
                    if (!TextUtils.isEmpty(artistDetail.getImageUrl())
                            && !artistDetail.getImageUrl().endsWith("defaultImage/profile.png")) {
                        ImageViewDialogFragment.showDialog(
                                getFragmentManager(), artistDetail.getArtistId(), ImageViewDialogFragment.ImageType.ARTIST_DETAIL_IMAGE);
                    }
                }
            }
        });

    }

    @Subscribe
    public void onLikeAction(LikeEvent likeEvent) {
        // Handles the event only when it matches both the type read from the arguments and this
        // artist's id.
        if (this.type == likeEvent.objType && this.objectId == likeEvent.objId) {
            refreshLike(likeEvent.isLike);
        }
    }

    @Subscribe
    public void onCommentAction(ObjectEvent commentActionEvent) {
        // Same matching rule as onLikeAction; matching events reload the comment section.
        if (this.type == commentActionEvent.objType && this.objectId == commentActionEvent.objId) {
            refreshComment();
        }
    }

    @Override
    @Subscribe
    public void onUnSelectAll(EmptyMarkerZeta unSelectEvent) {
        // The callback is optional; with none set, the event is dropped.
        if (this.onUnSelectCallback != null) {
            this.onUnSelectCallback.onUnSelect();
        }
    }
    @Override
    @Subscribe
    public void onContextMenuClick(ActionTimestamp contextMenuEvent) {
        if (this.onContextMenuClickCallback != null) {
            this.onContextMenuClickCallback.onClick(contextMenuEvent.timeStamp, contextMenuEvent.action);
        }
    }
    @Override
    @Subscribe
    public void commentCopy(CommentEvent event) {
        super.commentCopy(event);
    }
    @Override
    @Subscribe
    public void onHideCommentKeyboard(HideCommentKeyboardEvent event) {
        super.onHideCommentKeyboard(event);
    }

    @Override
    @Subscribe
    public void onCommentDelete(CommentChangeEvent event) {
        super.onCommentDelete(event);
    }

    @Override
    @Subscribe
    public void onCommentMention(MemberEvent event) {
        super.onCommentMention(event);
    }

    @Override
    @Subscribe
    public void hideInputMethod(HideInputMethodEvent event) {
        super.hideInputMethod(event);
    }

    /**
     * Same value as objectId, which stays 0 until onViewCreated reads the arguments.
     */
    public long getArtistId() {
        return objectId;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ProgressDialogFragment.getInstance().hide();
        // The close event is posted while still registered, and unregistering comes last, so no
        // bus events arrive after the view is gone.
        EventBusHolder.getInstance().post(new DetailCloseEvent());
        ProgressDialogFragment.getInstance().hide();
        EventBusHolder.getInstance().unregister(this);
    }
}

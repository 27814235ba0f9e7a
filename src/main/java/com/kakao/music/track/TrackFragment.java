/*
 * Shows a track's detail page: a header with the name, artists and album, then a recycler list
 * built from one track-detail request. setDetail fills the adapter in a fixed order: top margin,
 * stats card, lyrics, track intro, participating artists, playlists, likes, comments. It also
 * records where the like and comment cards start. Play and the more menu each fetch the track by
 * objectId and share the track field as a cache. The fragment is on the event bus between
 * onViewCreated and onDestroyView and reacts only to events whose type and id match this page.
 */
package com.kakao.music.track;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kakao.music.R;
import com.kakao.music.common.MarqueeTextView;
import com.kakao.music.home.StoreDetailAbstractFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ArtistGroupDto;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ArtistSimpleDto;
import com.kakao.music.model.dto.LyricsDto;
import com.kakao.music.model.dto.PlayListStoreTabDto;
import com.kakao.music.model.dto.StatDataDto;
import com.kakao.music.model.dto.TrackDetailDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackIntroduceDto;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import app.dto.DividerItem;
import app.dto.MusicDetailTitleItem;
import app.dto.MusicStoreTitleItem;
import app.image.ImageLoader2;
import app.navigation.FragmentNavigator;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;
import app.playlist.TrackListManager;
import app.dialog.ProgressDialogFragment;
import app.event.EventBusHolder;
import app.event.HideInputMethodEvent;
import app.event.CommentEvent;
import app.event.CommentChangeEvent;
import app.event.MemberEvent;
import app.event.ObjectEvent;
import app.event.ActionTimestamp;
import app.event.ResultEvent;
import app.event.LikeEvent;
import app.event.LikeCountEvent;
import app.event.EmptyMarkerZeta;
import app.event.HideCommentKeyboardEvent;
import event.DestroyViewEvent;

import com.squareup.otto.Subscribe;

public class TrackFragment extends StoreDetailAbstractFragment {

    public static final String TAG = TrackFragment.class.getSimpleName();
    /**
     * TrackFragment_ViewBinding fills these views after ButterKnife.bind in onCreateView, and its
     * unbind sets them back to null.
     */
    @BindView(R.id.background_image)
    ImageView backgroundImage;

    @BindView(R.id.object_name)
    MarqueeTextView objectName;
    @BindView(R.id.desc_left)
    TextView descLeft;
    @BindView(R.id.desc_right)
    TextView descRight;
    @BindView(R.id.detail)
    View detailHeader;

    @Override
    public int getLayout() {
        return R.layout.fragment_track_detail_comment_recycler;
    }

    @Override
    public final String getPageName() {
        return "Store_곡";
    }

    @Override
    public boolean onScrollLightColorFilter() {
        return true;
    }

    /**
     * Packs the arguments that onViewCreated reads back. key.type is always 7, the same object
     * type given to the stat, artist and playlist items and compared against objType in the bus
     * handlers.
     */
    public static TrackFragment newInstance(long trackId, boolean usePlay, boolean scrollToCommentList) {
        TrackFragment trackFragment = new TrackFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key.objectId", trackId);
        bundle.putBoolean("key.use.play", usePlay);
        bundle.putBoolean("key.from.comment.btn", scrollToCommentList);
        bundle.putInt("key.type", 7);
        trackFragment.setArguments(bundle);
        return trackFragment;
    }


    /**
     * Holds the last track fetched by onClickPlay or by the more-menu callback. MoreMenuListener
     * shows it directly when it is non-null instead of requesting again.
     */
    public TrackDto track;

    @OnClick(R.id.play)
    public void onClickPlay() {
        ApiClient.API().track(objectId).enqueue(new ApiCallback<TrackDto>() {
            @Override
            public void onSuccess(TrackDto result) {
                // The block check comes before caching, so a blocked track only shows a toast and
                // never becomes the track the more menu reuses.
                if (result.isNeedToBlock()) {
                    ToastUtils.showInBottom(getActivity(), "권리사의 요청으로 서비스되지 않는 곡입니다.");
                    return;
                }
                track = result;
                TrackListManager.insertTrackStreamingBulkWithPlay(TrackFragment.this, track);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // Play shows no progress dialog, so the error path only shows the retry toast.
                ToastUtils.showInBottom(getActivity(), "곡을 재생할 수 없습니다. 잠시 후 다시 시도해 주세요.");
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // objectId and type come from the arguments written by newInstance, and onClickPlay and
        // the more-menu listener below both request by objectId.
        objectId = getArguments().getLong("key.objectId");
        type = getArguments().getInt("key.type");
        // INVISIBLE keeps the header's layout space. The header stays hidden until setDetail
        // succeeds, and after an error it stays hidden.
        detailHeader.setVisibility(View.INVISIBLE);
        if (usePlay) {
            onClickPlay();
        }
        headerMore = (ImageView) actionBarCustomLayout.addRightBtn(R.drawable.action_more, "더보기", new MoreMenuListener(this));
        // Pairs with unregister in onDestroyView. The @Subscribe methods below receive events only
        // between the two calls.
        EventBusHolder.getInstance().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding creates TrackFragment_ViewBinding, which fills the @BindView fields and wires
        // the play button before onViewCreated and setHeader use them.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void setDetail(boolean forceRefresh) {
        // Both callback paths hide this dialog, and onDestroyView hides it again.
        ProgressDialogFragment.getInstance().show(getFragmentManager());

        ApiClient.API().getTrackDetail(objectId).enqueue(new ApiCallback<TrackDetailDto>(TrackFragment.this) {
            @Override
            public void onError(ErrorMessage errorMessage) {
                ProgressDialogFragment.getInstance().hide();
                Logger2.e("Urls.API_ARTIST errorMessage : " + errorMessage);
                // A 404 only shows a toast and leaves the list empty. Any other error goes to the
                // base class's error layout.
                if (errorMessage.getCode() == 404) {
                    ToastUtils.showInBottom(getContext(), "정보가 없습니다.");
                } else {
                    showErrorLayout(adapter, errorMessage);
                }
            }

            @Override
            public void onSuccess(TrackDetailDto detail) {
                ProgressDialogFragment.getInstance().hide();

                // setHeader runs before any other item is added, so its top margin item becomes
                // the adapter's first row.
                detailHeader.setVisibility(View.VISIBLE);
                objTitle = detail.getName();
                commentCount = detail.getCommentCount();
                setHeader(detail);

                // The stat card carries the like and comment counts plus a TrackDto copy of the
                // detail, tagged with object type 7.
                StatDataDto statData = new StatDataDto();
                statData.setLikeCount(detail.getLikeCount());
                statData.setLikeYn(detail.getLikeYn());


                statData.setObjId(detail.getTrackId());

                statData.setCommentCount(detail.getCommentCount());
                statData.setImageUrl(detail.getImageUrl());

                TrackDto trackDto = new TrackDto();
                trackDto = (TrackDto) trackDto.copyProperties(detail);
                statData.setTrackDto(trackDto);

                statData.setCommentCount(detail.getCommentCount());
                statData.setObjType(7);
                adapter.add(statData);


                // The lyrics section appears only when lyrics are non-empty. The response code is
                // stored on the item either way.
                if (!TextUtils.isEmpty(detail.getLyrics())) {
                    LyricsDto lyricsDto = new LyricsDto("", "");
                    lyricsDto.setLyricsText(detail.getLyrics());
                    MusicStoreTitleItem lyricsTitle = new MusicDetailTitleItem();
                    lyricsTitle.setTitle("가사");
                    // Either of the two auth codes marks the lyrics as needing authentication. Any
                    // other code, including null, does not.
                    if (TextUtils.equals(detail.getResponseCode(), "AUTH_REQUIRED") || TextUtils.equals(detail.getResponseCode(), "INELIGIBILITY_FOR_AUTH")) {
                        lyricsDto.setNeedAuth(true);
                    } else {
                        lyricsDto.setNeedAuth(false);
                    }
                    lyricsDto.setAuth(detail.getResponseCode());
                    adapter.add(lyricsTitle);
                    adapter.add(lyricsDto);
                }

                // 권리 관련 크레딧(117, 3010, 3020)이 있거나 스타일 정보가 있으면 곡 소개를 추가한다.
                boolean isShowMarkItem = false;
                // The scan skips null credit codes and stops at the first matching artist. For
                // example, codes [null, "3010"] set the flag on the second artist.
                if (!detail.getArtistList().isEmpty()) {
                    for (ArtistSimpleDto artist : detail.getArtistList()) {
                        if (artist.getCreditCode() != null && (TextUtils.equals(artist.getCreditCode(), "117") || TextUtils.equals(artist.getCreditCode(), "3010") || TextUtils.equals(artist.getCreditCode(), "3020"))) {
                            isShowMarkItem = true;
                            break;
                        }
                    }
                }
                // The intro section appears when the flag is set or the style list is non-empty.
                // It then always carries the lyricist, arranger, composer and style lists.
                if (isShowMarkItem || !detail.getStyleList().isEmpty()) {
                    MusicStoreTitleItem songTitle = new MusicDetailTitleItem();
                    songTitle.setTitle("곡 소개");
                    adapter.add(songTitle);
                    TrackIntroduceDto trackIntroduceDto = new TrackIntroduceDto();
                    trackIntroduceDto.setLyricistList(detail.getLyricistList());
                    trackIntroduceDto.setArrangerList(detail.getArrangerList());
                    trackIntroduceDto.setComposerList(detail.getComposerList());
                    trackIntroduceDto.setStyleList(detail.getStyleList());
                    adapter.add(trackIntroduceDto);
                }


                // The title links to a full list only above 10 artists. With 11 it gets the arrow
                // and request type; with 10 it shows the plain title, although the bundle is still
                // attached.
                if (detail.getParticipationArtistList().size() > 0) {

                    MusicStoreTitleItem titleItem = new MusicDetailTitleItem();
                    Bundle bundle = new Bundle();

                    bundle.putLong("key.fragment.request.trackId", objectId);
                    bundle.putString("key.fragment.request.linkTitle", detail.getName());


                    titleItem.setRequestBundle(bundle);
                    if (detail.getParticipationArtistList().size() > 10) {
                        titleItem.setIsShowArrow(true);
                        titleItem.setRequestType(FragmentTarget.ARTIST_RELATIVE_LIST);
                    }
                    titleItem.setTitle("참여 아티스트");
                    adapter.add(titleItem);

                    ArtistGroupDto artist = new ArtistGroupDto();
                    artist.setObjId(objectId);
                    artist.setObjType(7);
                    artist.setArtistList(detail.getParticipationArtistList());
                    adapter.add(artist);
                }
                // A null count skips the section. The null check must come first, because
                // comparing a null Integer with 0 would unbox it and throw.
                if (detail.getPlayListCount() != null) {
                    if (detail.getPlayListCount() > 0) {
                        MusicStoreTitleItem titleItem = new MusicDetailTitleItem();
                        Bundle bundle = new Bundle();
                        bundle.putLong("key.fragment.request.trackId", detail.getTrackId());
                        bundle.putString("key.fragment.request.linkTitle", detail.getName());
                        titleItem.setRequestBundle(bundle);
                        titleItem.setTitle("플레이리스트");
                        // For example, a count of 6 shows the arrow and links to the full list,
                        // while a count of 5 does not.
                        if (detail.getPlayListCount() > 5) {
                            titleItem.setIsShowArrow(true);
                            titleItem.setRequestType(FragmentTarget.PLAYLIST_RELATIVE_LIST);
                        }
                        adapter.add(titleItem);
                        PlayListStoreTabDto.PlayListStoreDto data = new PlayListStoreTabDto.PlayListStoreDto();
                        data.setPlayListStoreTabDtoList(detail.getPlayLists());
                        data.setObjId(objectId);
                        data.setObjType(7);
                        adapter.add(data);
                    }
                }

                // likeCardIndex is the adapter size before the like card, so it points at that
                // card's first row. The card is added only when likeCount is positive.
                likeCardIndex = adapter.getItemCount();
                likeCount = detail.getLikeCount();
                if (likeCount > 0) {
                    likeCardAdd(0, detail.getLikeMemberList());
                }
                // This is taken after the optional like card, so with no likes it equals
                // likeCardIndex.
                commentCardIndex = adapter.getItemCount();
                commentCardAdd(false);
            }
        });
    }

    /**
     * Adds the top margin item sized by headerHeight(), then fills the header views and their tap
     * targets.
     */
    public void setHeader(final TrackDetailDto detail) {
        DividerItem topMargin = new DividerItem(headerHeight());
        adapter.add(topMargin);
        // The background loads only when the album has an image URL; otherwise the view is left as
        // it is.
        if (!TextUtils.isEmpty(detail.getAlbum().getImageUrl())) {
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(detail.getAlbum().getImageUrl(), "C500x500t"), backgroundImage);
        }


        // Adult tracks (adultYn "Y") get an icon span to the left of the name; all others show the
        // plain name.
        objectName.setText(TextUtils.equals(detail.getAdultYn(), "Y") ? SpannableUtils.createImageSpanLeft(getContext(),
                detail.getName(), R.drawable.icon_19_big, ResourceUtils.getDimensionPixelSize(R.dimen.dp4)) : detail.getName());
        objectName.setFocus(true);
        actionBarCustomLayout.setTitle(detail.getName());  /* 헤더에 이름 */
        actionBarCustomLayout.getTitleView().setAlpha(0f); /* 보이지 않게 */

        // Several artists show the first name and the count of the others, and open
        // ArtistLinkClickListener; three artists, for example, read as the first name followed by
        // 외 2명. A single artist opens its detail directly. A null or empty list leaves descLeft
        // untouched with no listener.
        if (detail.getArtistList() != null && detail.getArtistList().size() > 0) {
            if (detail.getArtistList().size() > 1) {
                descLeft.setText(SpannableUtils.createImageSpanRight(getContext(), detail.getArtistList().get(0).getName() + " 외 " + (detail.getArtistList().size() - 1) + "명", R.drawable.arrow_small_1, ResourceUtils.getDimensionPixelSize(R.dimen.dp5)));
                descLeft.setOnClickListener(new ArtistLinkClickListener(this, detail));
            } else {
                descLeft.setText(SpannableUtils.createImageSpanRight(getContext(), detail.getArtistList().get(0).getName(), R.drawable.arrow_small_1, ResourceUtils.getDimensionPixelSize(R.dimen.dp5)));
                descLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentNavigator.openArtistDetailFragment(getActivity(), detail.getArtistList().get(0).getArtistId());
                    }
                });
            }
        }
        // Reads detail.getAlbum() without a null check, as the image check above also does.
        descRight.setText(SpannableUtils.createImageSpanRight(getContext(), detail.getAlbum().getName(), R.drawable.arrow_small_1, ResourceUtils.getDimensionPixelSize(R.dimen.dp5)));
        descRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.openStoreAlbumDetailFragment(getActivity(), detail.getAlbum().getAlbumId());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view-destroyed event is posted first. The dialog is then hidden in case setDetail is
        // still waiting, and the bus subscription is dropped last.
        EventBusHolder.getInstance().post(new DestroyViewEvent());
        ProgressDialogFragment.getInstance().hide();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    @Subscribe
    public void onHideCommentKeyboard(HideCommentKeyboardEvent event) {
        super.onHideCommentKeyboard(event);
    }

    @Override
    @Subscribe
    public void onUnSelectAll(EmptyMarkerZeta event) {
        // This does nothing unless a callback has been set.
        if (onUnSelectCallback != null) {
            onUnSelectCallback.onUnSelect();
        }
    }

    @Subscribe
    public void onCommentAction(ObjectEvent commentEvent) {
        // Comments refresh only for events naming this page's type and objectId.
        if (type == commentEvent.objType && objectId == commentEvent.objId) {
            refreshComment();
        }
    }

    @Subscribe
    public void onLikeAction(LikeEvent likeEvent) {
        // Uses the same type and id filter as the comment handler, and passes on the new like
        // state.
        if (type == likeEvent.objType && objectId == likeEvent.objId) {
            refreshLike(likeEvent.isLike);
        }
    }

    @Subscribe
    public void onStatViewUpdate(LikeCountEvent likeActionEvent) {
        onReceiveEvent(likeActionEvent);
    }

    @Override
    @Subscribe
    public void onContextMenuClick(ActionTimestamp event) {
        if (onContextMenuClickCallback != null) {
            onContextMenuClickCallback.onClick(event.timeStamp, event.action);
        }
    }

    @Override
    @Subscribe
    public void commentCopy(CommentEvent commentEvent) {
        super.commentCopy(commentEvent);
    }

    @Override
    @Subscribe
    public void onCommentDelete(CommentChangeEvent commentChangeEvent) {
        super.onCommentDelete(commentChangeEvent);
    }

    @Override
    @Subscribe
    public void onCommentMention(MemberEvent memberEvent) {
        super.onCommentMention(memberEvent);
    }

    @Subscribe
    public void onTorbeTroResult(ResultEvent result) {
        // Only a result of 0 reloads the page through onRefresh; any other value is ignored.
        if (result.result == 0) {
            onRefresh();
        }
    }

    @Override
    @Subscribe
    public void hideInputMethod(HideInputMethodEvent event) {
        super.hideInputMethod(event);
    }

    /**
     * Returns the objectId that onViewCreated reads from the arguments.
     */
    public long getTrackId() {
        return objectId;
    }
}

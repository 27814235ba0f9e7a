/*
 * Shows an album's detail page: the header views are filled from one album-detail response, and
 * the rest of the page is built as an ordered run of items appended to the inherited adapter.
 * newInstance stores the id, the type value 5 and optional flags in the fragment arguments.
 * onViewCreated reads them back into inherited fields and registers with the Otto event bus, and
 * onDestroyView unregisters. setDetail sends the request and, on success, calls setHeader and then
 * appends stats, tracks, introduction, artists, playlists, likes and comments, recording the like
 * and comment positions for the inherited card methods.
 */
package com.kakao.music.album;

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
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ArtistGroupDto;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AlbumDetailDto;
import com.kakao.music.model.dto.AlbumIntroduceDto;
import com.kakao.music.model.dto.ArtistSimpleV2Dto;
import com.kakao.music.model.dto.CommonTrackListDto;
import com.kakao.music.model.dto.PlayListStoreTabDto;
import com.kakao.music.model.dto.StatDataDto;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.TrackStatusUtils;

import com.squareup.otto.Subscribe;
import app.dialog.ProgressDialogFragment;
import app.dto.DividerItem;
import app.dto.MusicDetailTitleItem;
import app.dto.MusicStoreTitleItem;
import app.event.ActionTimestamp;
import app.event.CommentChangeEvent;
import app.event.CommentEvent;
import event.DetailCloseEvent;
import app.event.EventBusHolder;
import app.event.HideCommentKeyboardEvent;
import app.event.HideInputMethodEvent;
import app.event.LikeCountEvent;
import app.event.LikeEvent;
import app.event.MemberEvent;
import app.event.ObjectEvent;
import app.event.EmptyMarkerZeta;
import app.image.ImageLoader2;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the shared store-detail screen, which supplies objectId, type, adapter, extraText, the
 * like and comment card methods and the callbacks used by the event handlers below.
 */
public class AlbumFragment extends StoreDetailAbstractFragment {

    public static final String TAG = "AlbumFragment";

    /**
     * Album id is the inherited objectId, which onViewCreated fills in from the arguments.
     */
    public long getAlbumId() {
        return objectId;
    }

    /**
     * True when the referrer page name equals RecommendAlbum; together with usePlay it decides
     * whether onDestroyView logs an analytics event.
     */
    public boolean fromRecommend;
    /**
     * Set from outside through setUsePlay; it starts false and is only read in onDestroyView.
     */
    public boolean usePlay;

    /**
     * Header views below are looked up by AlbumFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and cleared again on unbind.
     */
    @BindView(R.id.background_image)
    ImageView backgroundImage;

    @BindView(R.id.object_image)
    ImageView objectImage;

    @BindView(R.id.object_image_more_layout)
    View objectImageMoreLayout;

    @BindView(R.id.object_image_more)
    ImageView objectImageMore;

    @BindView(R.id.object_name)
    MarqueeTextView objectName;

    @BindView(R.id.desc_left)
    TextView descLeft;

    @BindView(R.id.desc_right)
    TextView descRight;

    /**
     * Root of the header, kept invisible until the detail response succeeds so the page never
     * shows an unfilled header.
     */
    @BindView(R.id.detail)
    View detailHeader;

    public AlbumFragment() {
        super();

        this.fromRecommend = false;
        this.usePlay = false;
    }

    /**
     * Shortcut for an ordinary open: no comment-button flag and no push feedback.
     */
    public static AlbumFragment newInstance(long objectId) {
        return newInstance(objectId, false);
    }

    public static AlbumFragment newInstance(long objectId, boolean fromCommentButton) {
        return newInstance(objectId, fromCommentButton, null);
    }

    /**
     * Arguments carry the id, the type value 5, the comment-button flag and a push feedback string
     * that may be null; onViewCreated reads back the id, type and feedback.
     */
    public static AlbumFragment newInstance(long objectId, boolean fromCommentButton, String pushFeedback) {
        AlbumFragment albumFragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key.objectId", objectId);
        bundle.putInt("key.type", 5);
        bundle.putBoolean("key.from.comment.btn", fromCommentButton);
        bundle.putString("key.push.feedback", pushFeedback);
        albumFragment.setArguments(bundle);
        return albumFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_album_detail_comment_recycler;
    }

    @Override
    public boolean onScrollLightColorFilter() {
        return true;
    }

    /**
     * Like changes posted on the bus reach every registered detail page, so only events whose type
     * and id both match this album refresh the like state.
     */
    @Subscribe
    public void onLikeAction(LikeEvent likeEvent) {
        if (type == likeEvent.objType && objectId == likeEvent.objId)
            refreshLike(likeEvent.isLike);
    }

    /**
     * Same filter as for likes: a comment change for any other object is ignored.
     */
    @Subscribe
    public void onCommentAction(ObjectEvent commentEvent) {
        if (type == commentEvent.objType && objectId == commentEvent.objId)
            refreshComment();
    }

    /**
     * Forwards like-count changes to the inherited handler without filtering here.
     */
    @Subscribe
    public void onStatViewUpdate(LikeCountEvent likeCountEvent) {
        onReceiveEvent(likeCountEvent);
    }

    @Override
    public final String getPageName() {
        return "Store_앨범";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the root inflated by the superclass, so the header fields are non-null
        // before onViewCreated uses detailHeader.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // init ButterKnife
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read after super.onViewCreated returns; these are the values setDetail requests with and
        // the event filters compare against.
        objectId = getArguments().getLong("key.objectId");
        type = getArguments().getInt("key.type");

        detailHeader.setVisibility(View.INVISIBLE);

        // Push feedback may be null; setDetail then sends an empty string instead.
        extraText = getArguments().getString("key.push.feedback");

        fromRecommend = TextUtils.equals(getReferrerPageName(), "RecommendAlbum");

        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers only run
        // while the view exists.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void setDetail(boolean pullToRefresh) {

        // A non-positive id cannot be requested: the user sees a not-found toast and the page is
        // popped without any network call.
        if (objectId <= 0) {
            ToastUtils.showInBottom(MusicApplication.getInstance(), "앨범 정보를 찾을 수 없습니다.");
            FragmentNavigator.popBackStack(getFragmentManager());
            return;
        }

        // The progress dialog shown here is hidden in both callbacks and again in onDestroyView,
        // in case the view closes before the response arrives.
        ProgressDialogFragment.getInstance().show(getFragmentManager());

        ApiClient.API().getAlbumDetail(objectId, TextUtils.isEmpty(extraText) ? "" : extraText).enqueue(new ApiCallback<AlbumDetailDto>(this) {
            @Override
            public void onError(ErrorMessage errorMessage) {

                ProgressDialogFragment.getInstance().hide();
                Logger2.e("Urls.API_ARTIST errorMessage : " + errorMessage);

                // A 404 only shows a toast and leaves the page as it is; any other error replaces
                // the content with the inherited error layout.
                if (errorMessage.getCode() == 404) {
                    ToastUtils.showInBottom(AlbumFragment.this.getContext(), "정보가 없습니다.");
                } else {
                    showErrorLayout(adapter, errorMessage);
                }

            }

            @Override
            public void onSuccess(AlbumDetailDto response) {

                ProgressDialogFragment.getInstance().hide();

                detailHeader.setVisibility(View.VISIBLE);

                // Title and comment count are kept in inherited fields for the comment section
                // built at the end.
                objTitle = response.getName();
                commentCount = response.getCommentCount();

                /**
                 * 헤더는 설정 해줍니다.
                 */
                setHeader(response);

                /**
                 * 설정한 데이터를 간편 통계로 변환 해줍니다.
                 */
                StatDataDto statDataDto = new StatDataDto();
                // The stats item always follows the spacer from setHeader; the comment count is
                // unboxed with intValue, so the response must carry one.
                statDataDto.setLikeCount(response.getLikeCount());
                statDataDto.setLikeYn(response.getLikeYn());
                statDataDto.setCommentCount(response.getCommentCount().intValue());
                statDataDto.setObjId(response.getAlbumId());
                statDataDto.setImageUrl(response.getImageUrl());
                statDataDto.setAlbumDetailDto(response);
                statDataDto.setObjType(5);
                adapter.add(statDataDto); // 신규 UI 간편 통계

                /**
                 * 수록곡 리스트를 설정해 줍니다.
                 */
                if (response.getTrackList().size() > 0) {
                    // The track section is skipped when the list is empty; the count given is the
                    // list size.
                    CommonTrackListDto trackListDto = new CommonTrackListDto();
                    trackListDto.setName(response.getName());
                    trackListDto.setObjId(objectId);
                    trackListDto.setObjType(5);
                    trackListDto.setTrackCount(response.getTrackList().size());
                    trackListDto.setTrackDtoList(response.getTrackList());
                    adapter.add(trackListDto); // 신규 UI 수록곡 리스트
                }

                /**
                 * 앨범소개 타이틀과 데이터를 설정해 줍니다.
                 */
                if (!TextUtils.isEmpty(response.getReport())) {
                    // Introduction title and text are added as a pair, and only when the report
                    // text is non-empty.
                    MusicStoreTitleItem aAStoreTitleItem = new MusicDetailTitleItem();
                    aAStoreTitleItem.setTitle("앨범 소개");
                    adapter.add(aAStoreTitleItem);

                    AlbumIntroduceDto albumIntroduceDto = new AlbumIntroduceDto();
                    albumIntroduceDto.setText(response.getReport());
                    adapter.add(albumIntroduceDto); // 신규 UI 앨범소개
                }

                final List<ArtistSimpleV2Dto> artistList = response.getParticipationArtistList();
                /**
                 * 참여 아티스트 리스트가 있을 경우 해당 아이템을 리스트에 제외합니다.
                 */
                if (artistList != null && !artistList.isEmpty()) {
                    // Decrementing i after a removal re-checks the same index, which now holds the
                    // next artist: for [A invalid, B], A is removed at 0, i goes to -1 and then 0,
                    // and B is checked. The list from the response is changed in place.
                    for (int i = 0; i < artistList.size(); i++) {
                        if (TrackStatusUtils.isUnvalidArtist(artistList.get(i).getArtistId())) {
                            artistList.remove(i);
                            i--;
                        }
                    }
                }

                /**
                 * 참여 아티스트 타이틀과 데이터를 설정해 줍니다.
                 */
                if (artistList != null && artistList.size() > 0) {
                    // The title item carries a bundle with the album id and name for the linked
                    // list screen.
                    MusicStoreTitleItem aAStoreTitleItem = new MusicDetailTitleItem();

                    Bundle bundle = new Bundle();
                    bundle.putLong("key.fragment.request.albumId", objectId);
                    bundle.putString("key.fragment.request.linkTitle", response.getName());
                    aAStoreTitleItem.setRequestBundle(bundle);
                    // More than 10 participating artists turns on the arrow and a link to the
                    // related-artist list; with 10 or fewer no link target is set here.
                    if (artistList.size() > 10) {
                        aAStoreTitleItem.setIsShowArrow(true);
                        aAStoreTitleItem.setRequestType(FragmentTarget.ARTIST_RELATIVE_LIST);
                    }
                    aAStoreTitleItem.setTitle("참여 아티스트");
                    adapter.add(aAStoreTitleItem);

                    final ArtistGroupDto artistGroupDto = new ArtistGroupDto();
                    artistGroupDto.setObjId(objectId);
                    artistGroupDto.setObjType(5);
                    artistGroupDto.setArtistList(artistList);
                    adapter.add(artistGroupDto);
                }

                /**
                 * 플레이리스트를 설정하고 추가해 줍니다.
                 */
                if (response.getPlayListCount() > 0) {
                    // Playlists follow the same title pattern but link only after more than 5
                    // playlists, and their bundle takes the id from the response rather than from
                    // objectId.
                    MusicStoreTitleItem aAStoreTitleItem = new MusicDetailTitleItem();

                    Bundle bundle = new Bundle();
                    bundle.putLong("key.fragment.request.albumId", response.getAlbumId());
                    bundle.putString("key.fragment.request.linkTitle", response.getName());
                    aAStoreTitleItem.setRequestBundle(bundle);
                    aAStoreTitleItem.setTitle("플레이리스트");
                    if (response.getPlayListCount() > 5) {
                        aAStoreTitleItem.setIsShowArrow(true);
                        aAStoreTitleItem.setRequestType(FragmentTarget.PLAYLIST_RELATIVE_LIST);
                    }
                    adapter.add(aAStoreTitleItem);

                    PlayListStoreTabDto.PlayListStoreDto playListStoreDto = new PlayListStoreTabDto.PlayListStoreDto();
                    playListStoreDto.setPlayListStoreTabDtoList(response.getPlayLists());
                    playListStoreDto.setObjId(objectId);
                    playListStoreDto.setObjType(5);
                    adapter.add(playListStoreDto);
                }

                /**
                 * 좋아요를 설정하고 만들어 줍니다.
                 */
                likeCardIndex = adapter.getItemCount();
                // likeCardIndex was just set to the current item count, so it marks the slot right
                // after the sections above: divider, stats and tracks alone give 3. No like card
                // is added when the count is zero.
                likeCount = response.getLikeCount();
                if (likeCount > 0) {
                    likeCardAdd(0, response.getLikeMemberList());
                }

                /**
                 * 댓글을 설정하고 만들어 줍니다.
                 */
                commentCardIndex = adapter.getItemCount();
                // commentCardIndex likewise records the position after the like card, if there is
                // one; the comment card is added on every successful load, even with no comments.
                commentCardAdd(false);
            }
        });
    }

    /**
     * Fills the fixed header views from the response and appends the spacer item; setDetail calls
     * it before adding any other item, so the spacer is the first item.
     */
    public void setHeader(final AlbumDetailDto response) {

        /**
         * 간편& 버튼이 가려지지 않게 하기 위한 size를 설정합니다.
         */
        DividerItem dividerItem = new DividerItem(headerHeight());
        // Added first so every later item sits after this spacer, whose height comes from
        // headerHeight().
        adapter.add(dividerItem);

        /**
         * 앨범의 아티스트 사진을 설정해 줍니다.
         */
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(
                response.getArtistList() == null || response.getArtistList().isEmpty() ? ""
                        : response.getArtistList().get(0).getImageUrl(), "C250x250"), objectImage);

        // The thumbnail shows the first listed artist's image (an empty URL when there are none)
        // and opens that artist's page; taps do nothing when there are no artists.
        objectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response.getArtistList() == null || response.getArtistList().isEmpty()) return;
                app.navigation.FragmentNavigator.openArtistDetailFragment(getActivity(), response.getArtistList().get(0).getArtistId());
            }
        });

        /**
         * Detail 이미지 처리를 합니다.
         */
        List<String> tempList = new ArrayList<>();
        // Copies the album image URLs, keeping only the first occurrence of each in order.
        for (String url : response.getAlbumImageList()) {
            if (tempList.contains(url)) continue;
            tempList.add(url);
        }

        // The background, the small more-image and its tap-to-enlarge dialog are set only when the
        // album has an image URL; each load asks the CDN helper for a different size string.
        if (!TextUtils.isEmpty(response.getImageUrl())) {
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(response.getImageUrl(), "C500x500t"), backgroundImage);
            objectImageMoreLayout.setVisibility(View.VISIBLE);
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(response.getImageUrl(), "C150x150t"), objectImageMore);
            objectImageMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageViewDialogFragment.showDialog(getFragmentManager(), response.getImageUrl(), ImageViewDialogFragment.ImageType.ALBUM_DETAIL_IMAGE);
                }
            });
        }

        objectName.setText(response.getName());
        objectName.setFocus(true);

        // The action bar gets the same title but starts fully transparent.
        actionBarCustomLayout.setTitle(response.getName());
        actionBarCustomLayout.getTitleView().setAlpha(0F);

        /**
         * 디스크립션 왼쪽 화살표 설정한다.
         */
        StringBuilder artistName = new StringBuilder();
        // The left text is the first artist's name plus a suffix with the remaining count: three
        // artists give the first name followed by 외 2명, and only then does tapping it load the
        // full artist list.
        if (response.getArtistList() != null && !response.getArtistList().isEmpty()) {
            artistName.append(response.getArtistList().get(0).getName());
            if (response.getArtistList().size() > 1) {
                artistName.append(" 외 " + (response.getArtistList().size() - 1) + "명");
                descLeft.setOnClickListener(new ArtistListClickListener(this, response));
            }
        }

        // With several artists an arrow drawable is appended to the text, padded by the dp5
        // dimension; a built name under two characters falls back to 알수없음 in both branches.
        if (response.getArtistList() != null && response.getArtistList().size() > 1) {
            descLeft.setText(SpannableUtils.createImageSpanRight(getContext(),
                    artistName.length() > 1 ? artistName.toString() : "알수없음",
                    R.drawable.arrow_small_1,
                    ResourceUtils.getDimensionPixelSize(R.dimen.dp5)));
        } else {
            descLeft.setText(artistName.length() > 1 ? artistName.toString() : "알수없음");
        }

        // The release date is converted only when present; an empty or one-character result shows
        // the same fallback text.
        StringBuilder releaseDate = new StringBuilder();
        if (!TextUtils.isEmpty(response.getReleaseThen())) {
            releaseDate.append(DateUtils.convertReleaseDate(response.getReleaseThen()));
        }

        descRight.setText(releaseDate.length() > 1 ? releaseDate.toString() : "알수없음");
    }

    @Override
    @Subscribe
    public void onHideCommentKeyboard(HideCommentKeyboardEvent hideCommentKeyboardEvent) {
        super.onHideCommentKeyboard(hideCommentKeyboardEvent);
    }

    @Override
    @Subscribe
    public void onCommentDelete(CommentChangeEvent commentChangeEvent) {
        super.onCommentDelete(commentChangeEvent);
    }

    @Override
    @Subscribe
    public void onContextMenuClick(ActionTimestamp actionTimestamp) {
        // Forwards the event's timestamp and action to the inherited context-menu callback.
        onContextMenuClickCallback.onClick(actionTimestamp.timeStamp, actionTimestamp.action);
    }

    @Override
    @Subscribe
    public void onUnSelectAll(EmptyMarkerZeta unSelectAllEvent) {
        // The unselect callback is optional, so it is checked before use.
        if (onUnSelectCallback != null) {
            onUnSelectCallback.onUnSelect();
        }
    }

    @Override
    @Subscribe
    public void onCommentMention(MemberEvent memberEvent) {
        super.onCommentMention(memberEvent);
    }

    @Override
    @Subscribe
    public void commentCopy(CommentEvent commentCopy) {
        super.commentCopy(commentCopy);
    }

    @Override
    @Subscribe
    public void hideInputMethod(HideInputMethodEvent event) {
        super.hideInputMethod(event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Logs a recommendation-play event only when the page was opened from RecommendAlbum and
        // setUsePlay(true) was called.
        if (fromRecommend && usePlay) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("피드 재생", "앨범 상세 재생");
            addEvent("신보 추천", params);
        }

        // Announces the close, hides any progress dialog left from setDetail, and unregisters
        // last, matching the register in onViewCreated.
        EventBusHolder.getInstance().post(new DetailCloseEvent());
        ProgressDialogFragment.getInstance().hide();
        EventBusHolder.getInstance().unregister(this);
    }

    public boolean isUsePlay() {
        return usePlay;
    }

    /**
     * Its only effect is on the analytics check in onDestroyView.
     */
    public void setUsePlay(boolean usePlay) {
        this.usePlay = usePlay;
    }
}

/*
 * Slide-up action sheet for one track. showDialog packs the track, a TrackType and an optional
 * object id into the arguments. onViewCreated reads them back, fills the header, and hides or
 * greys menu items by type, gift state and track flags. Each click handler then calls an ApiClient
 * endpoint or navigates, and most close the sheet through commonCloseMethod, close() or
 * dismissAllowingStateLoss. track, trackType and objectId are public so GiftPurchaseCallback can
 * read them; they are only set once onViewCreated has run, and the handlers rely on that order.
 */
package com.kakao.music.store;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.album.AlbumFragment;
import com.kakao.music.artist.ArtistFragment;
import com.kakao.music.home.DetailArtistListFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AlbumDetailDto;
import com.kakao.music.model.dto.ArtistSimpleDto;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.myalbum.MyAlbumAddDialogFragment;
import com.kakao.music.onair.RadioTvDetailFragment;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.TrackStatusUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.BaseFragment;
import app.dialog.AbstractDialogFragment;
import app.dialog.ProgressDialogFragment;
import app.dialog.SlideDialogFragment;
import app.event.DismissDialogEvent;
import app.event.EventBusHolder;
import event.MusicroomAlbumChangedEvent;
import app.event.ShareEvent;
import event.WishChangedEvent;
import text2.StringUtils;
import app.gift.GiftState;
import app.image.ImageLoader2;
import app.navigation.Logger2;
import app.navigation.SessionState;
import text.StringFormatter;

public class SongDialogFragment extends SlideDialogFragment {

    public static final String TAG = "SongDialogFragment";

    /**
     * Argument key for objectId; onViewCreated reads it back with a default of 0.
     */
    public static final String KEY_OBJECT_ID = "key.object.id";

    @BindView(R.id.album_image)
    ImageView albumImage;

    @BindView(R.id.track_title)
    TextView trackTitle;

    @BindView(R.id.artist_name)
    TextView artistName;

    @BindView(R.id.play_time)
    TextView playTime;

    @BindView(R.id.album_detail)
    TextView albumDetail;

    @BindView(R.id.artist_detail)
    TextView artistDetail;

    @BindView(R.id.song_add_myalbum)
    TextView addMyAlbum;

    /**
     * Set from the arguments in onViewCreated; when it is null, the per-type visibility switch is
     * skipped entirely.
     */
    public TrackType trackType;

    /**
     * Set in onViewCreated; the click handlers dereference it without null checks, so a track must
     * have been supplied.
     */
    public TrackDto track;

    /**
     * Context id from the caller, 0 when none was given. It is the musicroom album id when
     * deleting a track and the program id for program detail, which needs a value above 0.
     */
    public long objectId;

    @BindView(R.id.delete)
    TextView delete;

    @BindView(R.id.song_buy)
    TextView songBuy;

    @BindView(R.id.song_gift)
    TextView songGift;

    @BindView(R.id.track_detail)
    TextView trackDetail;

    @BindView(R.id.menu_view)
    LinearLayout menuView;

    @BindView(R.id.program_detail)
    View programDetail;

    @BindView(R.id.song_wish)
    TextView songWish;

    @BindView(R.id.song_share)
    TextView songShare;

    @Override
    public final int getContentLayoutId() {
        return R.layout.fragment_song_dialog;
    }

    /**
     * Shorthand that uses CHART_TRACK as the type and no object id.
     */
    public static void showDialog(FragmentManager fragmentManager, TrackDto track) {
        showDialog(fragmentManager, track, TrackType.CHART_TRACK);
    }

    public static void showDialog(FragmentManager fragmentManager, TrackDto track, TrackType trackType) {
        // An objectId of 0 marks the absence of a context id.
        showDialog(fragmentManager, track, trackType, 0L);
    }

    public static void showDialog(FragmentManager fragmentManager, TrackDto track, TrackType trackType, long objectId) {
        // Without a FragmentManager the sheet is silently not shown.
        if (fragmentManager == null)
            return;

        SongDialogFragment songDialogFragment = new SongDialogFragment();
        Bundle bundle = new Bundle();
        // These key strings must match the ones read back in onViewCreated.
        bundle.putSerializable("key.data", track);
        bundle.putSerializable("key.track.type", trackType);
        bundle.putLong(KEY_OBJECT_ID, objectId);
        songDialogFragment.setArguments(bundle);
        // STYLE_NO_FRAME with theme 0 keeps the default theme and drops the window frame.
        songDialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        songDialogFragment.show(fragmentManager, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated view; onViewCreated touches them, so this
        // must happen first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Values are re-read from the arguments on every view creation, so they survive fragment
        // recreation through the bundle.
        if (getArguments() != null) {
            track = (TrackDto) getArguments().getSerializable("key.data");
            trackType = (TrackType) getArguments().getSerializable("key.track.type");
            objectId = getArguments().getLong(KEY_OBJECT_ID, 0);
        }
        if (track != null) {
            // track.getAlbum() must be non-null here; the album image URL is passed through
            // getCdnImageUrl with a fixed size argument.
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(track.getAlbum().getImageUrl(), "R250x0"), albumImage);
            trackTitle.setText(track.getName());
            artistName.setText(TextFormatUtils.getDisplayNameListString(track.getArtistList()));
            // A null length leaves the play-time view with its layout text; secondToTime formats
            // the seconds value.
            if (track.getLength() != null) {
                playTime.setText(TextFormatUtils.secondToTime(track.getLength()));
            }
        }

        // Each case changes only the views it names; the rest keep their layout visibility. The
        // checks after the switch can still override any of them.
        if (trackType != null) {
            switch (trackType) {
                case ONAIR_TRACK:
                    programDetail.setVisibility(View.VISIBLE);
                    addMyAlbum.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                    songShare.setVisibility(View.GONE);
                    break;
                // Free BGM tracks also lose the gift item, unlike the chart case.
                case FREE_BGM:
                    addMyAlbum.setVisibility(View.GONE);
                    programDetail.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                    songGift.setVisibility(View.GONE);
                    songShare.setVisibility(View.GONE);
                    break;
                case MY_WISH:
                    addMyAlbum.setVisibility(View.GONE);
                    delete.setVisibility(View.VISIBLE);
                    songShare.setVisibility(View.GONE);
                    break;
                case FRIEND_WISH:
                    programDetail.setVisibility(View.GONE);
                    addMyAlbum.setVisibility(View.GONE);
                    delete.setVisibility(View.VISIBLE);
                    songShare.setVisibility(View.GONE);
                    break;
                case PLAYER_MY:
                    songBuy.setVisibility(View.GONE);
                    songWish.setVisibility(View.GONE);
                    addMyAlbum.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                    songShare.setVisibility(View.GONE);
                    break;
                case PLAYER_FRIEND:
                    delete.setVisibility(View.GONE);
                    songShare.setVisibility(View.GONE);
                    break;
                case PLAYER_STREAMING:
                    delete.setVisibility(View.GONE);
                    songShare.setVisibility(View.VISIBLE);
                    break;
                case CHART_TRACK:
                    addMyAlbum.setVisibility(View.GONE);
                    programDetail.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                    songShare.setVisibility(View.GONE);
                    break;
                // Delete stays visible here and is relabelled as removing the track from this
                // album, which onClickWishDelete handles through objectId.
                case MY_MUSICROOM_ALBUM_DETAIL_TRACK:
                    songBuy.setVisibility(View.GONE);
                    songWish.setVisibility(View.GONE);
                    programDetail.setVisibility(View.GONE);
                    addMyAlbum.setVisibility(View.GONE);
                    delete.setText("이 앨범에서 삭제");
                    songShare.setVisibility(View.GONE);
                    break;
                case FRIEND_MUSICROOM_ALBUM_DETAIL_TRACK:
                    programDetail.setVisibility(View.GONE);
                    addMyAlbum.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                    songShare.setVisibility(View.GONE);
                    break;
                case TRACK_DETAIL:
                    trackDetail.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                    songShare.setVisibility(View.GONE);
                    break;
                case PLAYLIST_MY:
                    songBuy.setVisibility(View.GONE);
                    programDetail.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                    addMyAlbum.setVisibility(View.GONE);
                    songShare.setVisibility(View.GONE);
                    break;
                case PLAYLIST_DEFAULT:
                    programDetail.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                    songShare.setVisibility(View.GONE);
                    break;
                case BGM_GROUP:
                    delete.setVisibility(View.GONE);
                    songShare.setVisibility(View.GONE);
                    addMyAlbum.setVisibility(View.GONE);
                    songBuy.setVisibility(View.GONE);
                    songWish.setVisibility(View.GONE);
                    break;
                // Buying from one's own music room keeps buy and wish and hides gift. Otherwise
                // buy and wish are hidden, leaving gift as the only purchase action.
                case GIFT_CHART_TRACK:
                    if (GiftState.getInstance().isBuyTrackFromMyMusicRoom()) {
                        programDetail.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        addMyAlbum.setVisibility(View.GONE);
                        songGift.setVisibility(View.GONE);
                    } else {
                        programDetail.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        addMyAlbum.setVisibility(View.GONE);
                        songBuy.setVisibility(View.GONE);
                        songWish.setVisibility(View.GONE);
                    }
                    break;
                // Types without their own case, such as MY_BGM_TRACK, only hide program detail and
                // delete.
                default:
                    programDetail.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                    break;
            }
        }

        // Runs after the switch, so it hides gift even for types whose case left it visible.
        if (GiftState.getInstance().isBuyTrackFromMyMusicRoom()) {
            songGift.setVisibility(View.GONE);
        }

        if (track != null) {
            // Blocked or non-BGM tracks grey buy, gift and wish. Their click handlers return early
            // under the same condition, so a grey item is a no-op tap.
            if (track.isNeedToBlock() || !track.isBgmYn()) {
                songBuy.setTextColor(ResourceUtils.getColor(R.color.disabled_track));
                songGift.setTextColor(ResourceUtils.getColor(R.color.disabled_track));
                songWish.setTextColor(ResourceUtils.getColor(R.color.disabled_track));
            }
            // A free track never shows gift, whatever its type.
            if (track.isFree()) {
                songGift.setVisibility(View.GONE);
            }
            // Only blocking greys add-to-album, though its handler also ignores non-BGM tracks.
            if (track.isNeedToBlock()) {
                addMyAlbum.setTextColor(ResourceUtils.getColor(R.color.disabled_track));
            }
            // A null or 0 album id greys album detail; onClickAlbumInfo returns early on the same
            // condition.
            if (track.getAlbum().getAlbumId() == null || track.getAlbum().getAlbumId() == 0) {
                albumDetail.setTextColor(ResourceUtils.getColor(R.color.disabled_track));
            }
            List<ArtistSimpleDto> artistSimpleDtoList = track.getArtistList();
            // Only the first artist's id is tested for 0 here; a null or empty list also greys the
            // item.
            if(artistSimpleDtoList == null || artistSimpleDtoList.isEmpty() || artistSimpleDtoList.get(0).getArtistId() == 0 ){
                artistDetail.setTextColor(ResourceUtils.getColor(R.color.disabled_track));
            } else {
                // 유효하지 않은 아티스트가 하나라도 있으면 아티스트 정보 메뉴를 숨긴다
                for(ArtistSimpleDto artistSimpleDto : artistSimpleDtoList){
                    if(TrackStatusUtils.isUnvalidArtist(artistSimpleDto.getArtistId())){
                        artistDetail.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        }

        // The PLAYLIST_MY case above leaves wish visible; this hides it as well.
        if (TrackType.PLAYLIST_MY.equals(trackType)) {
            songWish.setVisibility(View.GONE);
        }

        // Runs last, so on devices where isOverGingerBread is false it hides these six items
        // regardless of every earlier decision.
        if (!CommonUtils.isOverGingerBread()) {
            programDetail.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            addMyAlbum.setVisibility(View.GONE);
            songBuy.setVisibility(View.GONE);
            songGift.setVisibility(View.GONE);
            songWish.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 0 when no track has been set yet.
     */
    public long getTrackId() {
        if (track != null) {
            return track.getTrackId();
        }

        return 0L;
    }

    @OnClick(R.id.album_detail)
    public void onClickAlbumInfo() {
        // Matches the grey state set in onViewCreated, so tapping a greyed album item does
        // nothing.
        if (track.getAlbum() == null || track.getAlbum().getAlbumId() == null || track.getAlbum().getAlbumId() == 0) {
            return;
        }
        commonCloseMethod();
        FragmentNavigator.pushFragment(getActivity(),
                AlbumFragment.newInstance(track.getAlbum().getAlbumId()), "AlbumFragment", false);
    }

    @OnClick(R.id.artist_detail)
    public void onClickArtistInfo() {
        // Progress is shown first. Each path hides it: the API paths in both onSuccess and
        // onError, the single-artist path right away.
        ProgressDialogFragment.getInstance().show(getActivity());
        // Three paths. With no local artist list, artists are fetched by track id. With several
        // local artists, their details are fetched by id. With exactly one, that artist's screen
        // opens with no request.
        if (track.getArtistList() == null || track.getArtistList().isEmpty()) {
            ApiClient.API().trackArtistList(track.getTrackId()).enqueue(new ApiCallback<List<ArtistSimpleDto>>() {
                @Override
                public void onSuccess(List<ArtistSimpleDto> artistSimpleDtos) {
                    ProgressDialogFragment.getInstance().hide();
                    // More than one artist opens the artist list screen, e.g. 3 results show a
                    // list of 3. Exactly one result opens that artist's screen. A null or empty
                    // result only closes the sheet.
                    if (artistSimpleDtos != null && artistSimpleDtos.size() > 1) {
                        // The fetched list is stored on the track's album before copyProperties,
                        // so the AlbumDetailDto handed to the list screen carries it.
                        track.getAlbum().setArtistList(artistSimpleDtos);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key.fragment.request.data",
                                (AlbumDetailDto) new AlbumDetailDto().copyProperties(track.getAlbum()));
                        // The track name becomes the list screen's link title.
                        bundle.putString("key.fragment.request.linkTitle", track.getName());
                        commonCloseMethod();
                        FragmentNavigator.pushFragment(getActivity(), Fragment.instantiate(getActivity(),
                                DetailArtistListFragment.class.getName(), bundle), "DetailArtistListFragment", false);
                    } else{
                        commonCloseMethod();
                        if (artistSimpleDtos != null && !artistSimpleDtos.isEmpty()) {
                            FragmentNavigator.pushFragment(getActivity(),
                                    ArtistFragment.newInstance(artistSimpleDtos.get(0).getArtistId()), "ArtistFragment", false);
                        }
                    }
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    ProgressDialogFragment.getInstance().hide();
                }
            });
        } else if (track.getArtistList().size() > 1) {
            // Collects every local artist id so the request returns full details for all of them.
            ArrayList<Long> artistIdList = new ArrayList<>();
            for (ArtistSimpleDto artistDto : track.getArtistList()) {
                artistIdList.add(artistDto.getArtistId());
            }
            ApiClient.API().getArtists(artistIdList).enqueue(new ApiCallback<List<ArtistSimpleDto>>() {
                @Override
                public void onSuccess(List<ArtistSimpleDto> artistSimpleDtos) {
                    ProgressDialogFragment.getInstance().hide();
                    // The same split as the other path: more than one returned artist opens the
                    // list screen.
                    if (artistSimpleDtos != null && artistSimpleDtos.size() > 1) {
                        track.getAlbum().setArtistList(artistSimpleDtos);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key.fragment.request.data",
                                (AlbumDetailDto) new AlbumDetailDto().copyProperties(track.getAlbum()));
                        bundle.putString("key.fragment.request.linkTitle", track.getName());
                        commonCloseMethod();
                        FragmentNavigator.pushFragment(getActivity(), Fragment.instantiate(getActivity(),
                                DetailArtistListFragment.class.getName(), bundle), "DetailArtistListFragment", false);
                    } else{
                        commonCloseMethod();
                        // When the fetch returns one artist or none, it falls back to the first
                        // local artist's screen.
                        if (!track.getArtistList().isEmpty()) {
                            FragmentNavigator.pushFragment(getActivity(),
                                    ArtistFragment.newInstance(track.getArtistList().get(0).getArtistId()), "ArtistFragment", false);
                        }
                    }
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    ProgressDialogFragment.getInstance().hide();
                }
            });
        } else {
            // No request is made for a single local artist, so the progress dialog is hidden
            // immediately.
            ProgressDialogFragment.getInstance().hide();
            commonCloseMethod();
            FragmentNavigator.pushFragment(getActivity(),
                    ArtistFragment.newInstance(track.getArtistList().get(0).getArtistId()), "ArtistFragment", false);
        }
    }

    @OnClick(R.id.song_add_myalbum)
    public void onClickSongAddMyAlbum() {
        // Same condition as the greying in onViewCreated, so blocked or non-BGM tracks are
        // ignored.
        if (track.isNeedToBlock() || !track.isBgmYn()) {
            return;
        }
        CommonTrack commonTrack = new CommonTrack();
        ArrayList<CommonTrackDto> commonTrackDtoList = new ArrayList<>();
        CommonTrackDto commonTrackDto = new CommonTrackDto();
        commonTrackDto.setTrack(track);
        commonTrackDtoList.add(commonTrackDto);
        commonTrack.setCommonTrackDtoList(commonTrackDtoList);

        // MyAlbumAddDialogFragment gets the one-element list plus a background from
        // CommonUtils.getViewBackground.
        MyAlbumAddDialogFragment.showDialog(getFragmentManager(), commonTrackDtoList, CommonUtils.getViewBackground(getActivity()));
        // dismissAllowingStateLoss lets the dismissal commit even after the host's state has been
        // saved.
        dismissAllowingStateLoss();
    }

    /**
     * Shared exit before navigating elsewhere: it broadcasts DismissDialogEvent so other dialogs
     * can close, collapses the player, then dismisses this sheet.
     */
    public void commonCloseMethod() {
        EventBusHolder.getInstance().post(new DismissDialogEvent());
        collapsePlayerFragment();
        dismissAllowingStateLoss();
    }

    @Override
    public final String getTrackingPageName() {
        // An empty page name is returned for tracking.
        return "";
    }

    /**
     * Travels in the arguments bundle through putSerializable and is read back with a cast in
     * onViewCreated.
     */
    public enum TrackType implements Serializable {
        MY_BGM_TRACK,
        MY_WISH, // 보관함 - 위시앨범
        FRIEND_WISH, // 친구 위시앨범
        CHART_TRACK, // 차트
        MY_MUSICROOM_ALBUM_DETAIL_TRACK, // 보관함 - 뮤직룸 상세
        FRIEND_MUSICROOM_ALBUM_DETAIL_TRACK, // 친구 뮤직룸 상세
        ONAIR_TRACK,
        FREE_BGM, // 무료 BGM
        BGM_GROUP,
        PLAYER_MY, // 내 플레이어
        PLAYER_FRIEND, // 친구 플레이어
        PLAYER_STREAMING, // 스트리밍 플레이어
        PLAYLIST_MY, // 사용자 정의 플레이 목록
        PLAYLIST_DEFAULT,
        GIFT_CHART_TRACK, // 선물하기용 차트
        TRACK_DETAIL,
    }

    @OnClick(R.id.song_buy)
    public void onClickSongBuy() {
        // Same guard as the greyed buy item.
        if (track.isNeedToBlock() || !track.isBgmYn()) {
            return;
        }
        ProgressDialogFragment.getInstance().show(getFragmentManager());
        // The track is fetched again and the returned TrackDto is paid for, whereas the gift path
        // wraps the dialog's own track.
        ApiClient.API().track(track.getTrackId()).enqueue(new ApiCallback<TrackDto>(this) {
            @Override
            public void onSuccess(TrackDto trackDto) {
                ProgressDialogFragment.getInstance().hide();
                // Same page-recording rule as GiftPurchaseCallback: player-origin types don't
                // record it.
                if (trackType == null || (trackType != TrackType.PLAYER_FRIEND && trackType != TrackType.PLAYER_MY && trackType != TrackType.PLAYER_STREAMING)) {
                    SessionState.getInstance().setLastEventPagePayment(getCurrentPageName());
                }

                ArrayList<CommonTrackDto> commonTrackDtoArrayList = new ArrayList<>();
                CommonTrackDto commonTrackDto = new CommonTrackDto();
                commonTrackDto.setTrack(trackDto);
                commonTrackDtoArrayList.add(commonTrackDto);
                CommonTrack commonTrack = new CommonTrack();
                commonTrack.setCommonTrackDtoList(commonTrackDtoArrayList);
                // Passes null as the member, where the gift path in gift mode passes the recipient
                // from GiftState.
                CommonUtils.paymentValidity(getActivity(), commonTrack, null);
                close();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ProgressDialogFragment.getInstance().hide();
                ToastUtils.showInBottom(getActivity(), "구매가 실패했습니다.");
            }
        });
    }

    @OnClick(R.id.song_gift)
    public void onClickSongGift() {
        // Same guard as the greyed gift item.
        if (track.isNeedToBlock() || !track.isBgmYn()) {
            return;
        }
        ProgressDialogFragment.getInstance().show(getFragmentManager());
        // This fragment is passed twice: as the dialog the callback reads state from, and as the
        // owner for ApiCallback.
        ApiClient.API().track(track.getTrackId()).enqueue(new GiftPurchaseCallback(this, this));
    }

    @OnClick(R.id.track_detail)
    public void onClickTrackTitle() {
        // Closes first, then opens the track detail screen from the still-held activity.
        commonCloseMethod();
        app.navigation.FragmentNavigator.openTrackDetailFragment(getActivity(), track.getTrackId(), false);
    }

    @OnClick(R.id.delete)
    public void onClickWishDelete() {
        // Only MY_WISH and MY_MUSICROOM_ALBUM_DETAIL_TRACK act; for other types a tap does
        // nothing.
        switch (trackType) {
            case MY_WISH:
                ArrayList<Long> wishTrackIds = new ArrayList<>();
                wishTrackIds.add(track.getTrackId());

                // On success the sheet closes, then WishChangedEvent is posted through a Handler
                // so it fires on a later loop pass.
                ApiClient.API().deleteWishTrack(wishTrackIds).enqueue(new ApiCallback<MessageDto>(this) {
                    @Override
                    public void onSuccess(MessageDto messageDto) {
                        Logger2.error(StringUtils.concat(messageDto, "onLoadFinished API_WISHES result : "));
                        ToastUtils.showInBottom(getActivity(), "위시곡을 삭제했습니다.");
                        SongDialogFragment.this.close();
                        new Handler().post(new ShowSongEventRunnable());
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        Logger2.error(StringFormatter.concat("onLoadFinished API_WISHES errorMessage : ", errorMessage));
                        // On failure the server's message is shown and the sheet stays open.
                        ToastUtils.showInBottom(getActivity(), errorMessage.getMessage());
                    }
                });
                break;
            case MY_MUSICROOM_ALBUM_DETAIL_TRACK:
                // Without an album id the sheet just closes. Deletion is keyed by the track's
                // btId, not its track id.
                if (objectId != 0L) {
                    ApiClient.API().deleteMusicroomAlbumTrack(objectId, track.getBtId()).enqueue(new ApiCallback<Object>(this) {
                        @Override
                        public void onSuccess(Object messageDto) {
                            // The toast uses the application context, so it does not depend on
                            // this fragment still being attached.
                            ToastUtils.showInBottom(MusicApplication.getInstance(), "선택한 곡이 앨범에서 삭제되었습니다.");
                            EventBusHolder.getInstance().post(new MusicroomAlbumChangedEvent());
                            SongDialogFragment.this.close();
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            // Errors are only logged; the sheet stays open with no toast.
                            Logger2.error(StringFormatter.concat("deleteMusicroomAlbumTrack errorMessage : ", errorMessage));
                        }
                    });
                } else {
                    close();
                }
                break;
        }
    }

    @OnClick(R.id.song_wish)
    public void onClickSongWish() {
        // Same guard as the greyed wish item.
        if (track.isNeedToBlock() || !track.isBgmYn()) {
            return;
        }

        ArrayList<Long> trackIds = new ArrayList<>();
        trackIds.add(track.getTrackId());

        ApiClient.API().postWish(trackIds).enqueue(new ApiCallback<MessageDto>(this) {
            @Override
            public void onSuccess(MessageDto messageDto) {
                Logger2.error(StringUtils.concat(messageDto, "onLoadFinished API_WISHES messageDto : "));
                // An empty message, or one not starting with "0", counts as added: a tracking
                // event is logged and a success toast shown. A message starting with "0" instead
                // shows a notice that owned tracks are not added to the wish list.
                if (TextUtils.isEmpty(messageDto.getMessage()) || !messageDto.getMessage().startsWith("0")) {
                    HashMap<String, Object> map = new HashMap<>();
                    // The source page for the event comes from the parent BaseFragment's page
                    // name, else the parent AbstractDialogFragment's, else this fragment's own.
                    if (getParentFragment() != null && getParentFragment() instanceof BaseFragment
                            && ((BaseFragment) getParentFragment()).getCurrentPageName() != null) {
                        map.put("유입", ((BaseFragment) getParentFragment()).getCurrentPageName());
                    } else if (getParentFragment() != null && getParentFragment() instanceof AbstractDialogFragment
                            && ((AbstractDialogFragment) getParentFragment()).getPageName() != null) {
                        map.put("유입", ((AbstractDialogFragment) getParentFragment()).getPageName());
                    } else {
                        map.put("유입", getCurrentPageName());
                    }
                    addEvent("위시 담기", map);
                    ToastUtils.showInBottom(getActivity(), "선택한 곡을 위시에 담았습니다.");
                } else {
                    ToastUtils.showInBottom(getActivity(), "보유 중인 곡은 위시에 추가되지 않습니다.");
                }
                // Both branches broadcast WishChangedEvent and close the sheet.
                EventBusHolder.getInstance().post(new WishChangedEvent());
                SongDialogFragment.this.close();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                Logger2.error(StringFormatter.concat("onError API_WISHES errorMessage : ", errorMessage));
                // A toast that the track was already bought or wished is shown only for a non-null
                // error.
                if (errorMessage != null) {
                    ToastUtils.showInBottom(getActivity(), "구매했거나 이미 위시에 추가한 곡입니다.");
                }
            }
        });
    }

    @OnClick(R.id.song_share)
    public void onClickSongShare() {
        // Only ShareEvent is posted and the sheet dismissed; no DismissDialogEvent is sent and the
        // player is not collapsed.
        EventBusHolder.getInstance().post(new ShareEvent());
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.program_detail)
    public void onClickProgramDetail() {
        // Program detail needs a positive objectId, e.g. 0 from the default showDialog shows the
        // no-detail toast. Otherwise the player collapses and the sheet dismisses before the push,
        // without the DismissDialogEvent that commonCloseMethod sends.
        if (objectId > 0L) {
            collapsePlayerFragment();
            dismissAllowingStateLoss();
            FragmentNavigator.pushFragment(getActivity(),
                    RadioTvDetailFragment.newInstance(objectId)
                    , "RadioTvDetailFragment", false);
        } else {
            ToastUtils.showInBottom(getContext(), "프로그램 상세정보가 없습니다.");
        }
    }
}

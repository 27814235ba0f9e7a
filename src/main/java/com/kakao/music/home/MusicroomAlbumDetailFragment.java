/*
 * Shows one music room album: header, description or blind notice, stats, track list, likes and
 * comments in the inherited adapter, plus owner-only menu actions. newInstance maps the caller's
 * keys into arguments, onViewCreated reads them and builds the action bar items, and setDetail
 * loads the album and rebuilds the adapter. The fragment stays on the event bus from onCreate to
 * onDestroy, and list or album update events trigger a debounced setDetail(true). Menu actions
 * push edit fragments, switch visibility through mraStat, delete through a confirmation dialog
 * chain, or share through ShareMenuListener.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.account.PreferenceStore;
import com.squareup.otto.Subscribe;
import app.dialog.ShareMenuItems;
import app.dto.DividerItem;
import app.event.ActionTimestamp;
import app.event.CommentChangeEvent;
import app.event.CommentEvent;
import app.event.EventBusHolder;
import app.event.HideCommentKeyboardEvent;
import app.event.HideInputMethodEvent;
import app.event.LikeEvent;
import app.event.LikeState;
import app.event.MemberEvent;
import app.event.MusicroomAlbumListUpdateEvent;
import app.event.MusicroomAlbumUpdateEvent;
import app.event.EmptyMarkerZeta;
import app.image.ErrorToaster;
import app.image.ImageLoader2;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kakao.music.R;
import com.kakao.music.common.MarqueeTextView;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.BlindInfoDto;
import com.kakao.music.model.dto.CommonBgmListDto;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MoreTextDto;
import com.kakao.music.model.dto.MusicRoomAlbumDetailDto;
import com.kakao.music.model.dto.MusicroomAlbumStateDto;
import com.kakao.music.model.dto.StatDataDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.share.ShareHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import text2.StringUtils;

public class MusicroomAlbumDetailFragment extends StoreDetailAbstractFragment {

    public static final String TAG = "MusicroomAlbumDetailFragment";

    @BindView(R.id.background_image)
    ImageView albumBackgroundImage;

    @BindView(R.id.object_image)
    ImageView albumMemberImage;

    @BindView(R.id.txt_date)
    TextView albumDateTxt;

    @BindView(R.id.txt_profile)
    TextView profileTxt;

    @BindView(R.id.object_name)
    MarqueeTextView albumName;

    /**
     * Description from the last load; it becomes the content of the MoreTextDto item.
     */
    public String description;

    /**
     * Built in onViewCreated; it is visible only on other users' albums and is made transparent
     * after each load.
     */
    public RoundedImageView actionBarProfileImage;

    /**
     * Tracks of the last loaded album, wrapped as CommonTrackDto. They are rebuilt by
     * setMusicroomSongList and created empty on demand by getMusicroomSongList.
     */
    public ArrayList<CommonTrackDto> musicroomSongs;

    /**
     * Null until the first mraDetail response. Methods that read it without a check assume the
     * album has already loaded.
     */
    public MusicRoomAlbumDetailDto albumDetail;

    /**
     * Copied from the arguments in onViewCreated and sent with the detail request.
     */
    public String impressionId;
    public long majorTagId;
    /**
     * Position of the album in the calling list, or -1 when none was given. Like changes are
     * forwarded only when it is 0 or more.
     */
    public int adapterPosition2;

    // Shows the result of switching the album between public and private.
    public static void showAlbumStateResult(MusicroomAlbumDetailFragment fragment, MusicroomAlbumStateDto.STATE state, boolean success) {
        // On success the public branch toasts and posts MusicroomAlbumListUpdateEvent, which this
        // fragment also receives and turns into a delayed refresh. On failure it only toasts.
        if (MusicroomAlbumStateDto.STATE.PUBLICIZATION.equals(state)) {
            if (success) {
                ToastUtils.showInBottom(fragment.getActivity(), "앨범이 공개되었습니다.");
                EventBusHolder.getInstance().post(new MusicroomAlbumListUpdateEvent());
                return;
            }
            ToastUtils.showInBottom(fragment.getActivity(), "공개 설정을 실패했습니다.");
            return;
        }
        // The private branch follows the same pattern. Any other state shows nothing.
        if (MusicroomAlbumStateDto.STATE.PRIVATIZATION.equals(state)) {
            if (success) {
                ToastUtils.showInBottom(fragment.getActivity(), "앨범이 비공개되었습니다.");
                EventBusHolder.getInstance().post(new MusicroomAlbumListUpdateEvent());
                return;
            }
            ToastUtils.showInBottom(fragment.getActivity(), "비공개 설정을 실패했습니다.");
        }
    }

    /**
     * Translates the caller's keys into the ones onViewCreated reads. The type is fixed at 9,
     * matching StatDataDto's objType and the filter in onLikeAction. A missing majorTagId or
     * adapterPosition defaults to -1, and a missing mraId becomes 0.
     */
    public static MusicroomAlbumDetailFragment newInstance(Bundle bundle) {
        MusicroomAlbumDetailFragment fragment = new MusicroomAlbumDetailFragment();
        Bundle requestBundle = new Bundle();
        requestBundle.putLong("key.objectId", bundle.getLong("key.fragment.request.mraId"));
        requestBundle.putInt("key.type", 9);
        requestBundle.putString("key.fragment.request.s2ImpressionId", bundle.getString("key.fragment.request.s2ImpressionId"));
        requestBundle.putLong("key.fragment.request.majorTagId", bundle.getLong("key.fragment.request.majorTagId", -1));
        requestBundle.putInt("key.fragment.request.adapterPosition", bundle.getInt("key.fragment.request.adapterPosition", -1));
        requestBundle.putBoolean("key.from.comment.btn", bundle.getBoolean("key.fragment.request.fromcommentbtn", false));
        fragment.setArguments(requestBundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_musicroom_album_detail;
    }

    @Override
    public boolean onScrollLightColorFilter() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the fields keep their defaults.
        if (this.getArguments() != null) {
            objectId = this.getArguments().getLong("key.objectId");
            type = this.getArguments().getInt("key.type");
            impressionId = this.getArguments().getString("key.fragment.request.s2ImpressionId");
            majorTagId = this.getArguments().getLong("key.fragment.request.majorTagId", -1);
            // getLong's default applies only to a missing key, so a stored 0 is also mapped here.
            // For example, a majorTagId of 0 becomes -1 before it is sent with mraDetail.
            if (majorTagId == 0) majorTagId = -1;
            adapterPosition2 = this.getArguments().getInt("key.fragment.request.adapterPosition", -1);
        }

        headerSearch.setVisibility(View.GONE);

        // Back first hides the keyboard of the inherited comment field, then delegates to the
        // activity.
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                CommonUtils.hideKeyboard(getActivity(), commentText);
                getActivity().onBackPressed();
            }
        });

        // Round avatar in the action bar; tapping it opens the author's music room, the same as
        // tapping the profile text.
        actionBarProfileImage = new RoundedImageView(getContext());
        actionBarProfileImage.setOval(true);
        actionBarProfileImage.setBorderColor(getResources().getColor(R.color.profile_line));
        actionBarProfileImage.setBorderWidth(R.dimen.border_width);

        LinearLayout.LayoutParams actionBarProfileImageParam = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp32), getResources().getDimensionPixelSize(R.dimen.dp32));
        actionBarProfileImageParam.gravity = Gravity.CENTER_VERTICAL;
        actionBarProfileImageParam.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp15);

        actionBarProfileImage.setLayoutParams(actionBarProfileImageParam);

        actionBarCustomLayout.addRightView(actionBarProfileImage, new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                onClickProfileImage(null);
            }
        });

        // The more button stays hidden until setDetail confirms that the viewer owns the album.
        headerMore = (ImageView) actionBarCustomLayout.addRightBtn(R.drawable.action_more, "더보기", new ActionBarCustomLayout.OnItemClickListener() {
            @Override
            public void onClick() {
                onClickAlbumMore(null);
            }
        });
        headerMore.setVisibility(View.GONE);
    }

    @Override
    public void setDetail(final boolean refresh) {
        // An empty or null impressionId is sent as an empty string, and majorTagId is -1 when no
        // tag applies.
        ApiClient.API().mraDetail(objectId, "Y", TextUtils.isEmpty(impressionId) ? "" : impressionId, majorTagId)
                .enqueue(new ApiCallback<MusicRoomAlbumDetailDto>() {
            @Override
            public void onSuccess(MusicRoomAlbumDetailDto musicroomAlbumDto) {
                // A refresh rebuilds the adapter from scratch; without it, the items are added to
                // whatever the adapter already holds.
                if (refresh) {
                    adapter.clear();
                }

                albumDetail = musicroomAlbumDto;

                objTitle = musicroomAlbumDto.getMraName();
                commentCount = (int) albumDetail.getCommentCount();

                // The background uses the first cover image only when the album has tracks;
                // otherwise it is cleared.
                if (albumDetail.getBgmTrackCount() > 0) {
                    String backImageUrl = TextFormatUtils.getCdnImageUrl(albumDetail.getImageUrlList().get(0), "C150x150.g40");
                    if (!TextUtils.isEmpty(backImageUrl)) {
                        ImageLoader2.requestUrlWithImageView(backImageUrl, albumBackgroundImage);
                    }
                } else {
                    albumBackgroundImage.setImageDrawable(null);
                }

                // Ownership is checked by music room id. The owner gets the more menu and no
                // action bar avatar, others get the avatar and no menu, and both load the member
                // image into the header.
                if (PreferenceStore.getInstance().getMyMrId().equals(albumDetail.getMrId())) {
                    ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(albumDetail.getMemberImageUrl(), "C150x150"), albumMemberImage, R.drawable.common_noprofile);
                    headerMore.setVisibility(View.VISIBLE);
                    actionBarProfileImage.setVisibility(View.GONE);
                } else {
                    ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(albumDetail.getMemberImageUrl(), "C150x150"), albumMemberImage, R.drawable.common_noprofile);
                    ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(albumDetail.getMemberImageUrl(), "C150x150"), actionBarProfileImage, R.drawable.common_noprofile);
                    headerMore.setVisibility(View.GONE);
                    actionBarProfileImage.setVisibility(View.VISIBLE);
                }

                // Newlines in the nickname become spaces so the profile text stays on one line.
                String nickName = albumDetail.getMemberNickName().replaceAll("\n", " ");
                profileTxt.setText(nickName);

                actionBarCustomLayout.setTitle(albumDetail.getMraName());
                // The action bar avatar and title start fully transparent after each load.
                actionBarProfileImage.setAlpha(0);
                actionBarCustomLayout.getTitleView().setAlpha(0);

                albumName.setText(albumDetail.getMraName());
                albumName.setFocus(true);
                albumDateTxt.setText(DateUtils.getTime(DateUtils.getDeviceTimeDefault(musicroomAlbumDto.getModAt()), "yyyy년 M월 d일"));

                description = albumDetail.getDescription();

                // Item order matters: a divider sized to the header, then the description or blind
                // notice, stats, track list, and finally likes and comments.
                DividerItem dividerItem = new DividerItem(headerHeight());
                adapter.add(dividerItem);

                // Status "B" or "D" replaces the description with a BlindInfoDto.
                if (TextUtils.equals(musicroomAlbumDto.getStatus(), "B") || TextUtils.equals(musicroomAlbumDto.getStatus(), "D")) {
                    BlindInfoDto blindInfoDto = new BlindInfoDto();
                    adapter.add(blindInfoDto);
                } else {
                    MoreTextDto moreTextDto = new MoreTextDto();
                    moreTextDto.setContent(description);

                    adapter.add(moreTextDto);
                }

                StatDataDto statDataDto = new StatDataDto();
                statDataDto.setLikeCount(musicroomAlbumDto.getLikeCount());
                statDataDto.setLikeYn(musicroomAlbumDto.getLikeYn());
                statDataDto.setCommentCount(musicroomAlbumDto.getCommentCount());
                statDataDto.setObjId(objectId);
                // The stats row hides its share button when the viewer is not the owner. objType 9
                // matches the type argument.
                statDataDto.setHideShareBtn(!PreferenceStore.getInstance().getMyMrId().equals(musicroomAlbumDto.getMrId()));
                statDataDto.setObjType(9);
                adapter.add(statDataDto);

                // musicroomSongs is rebuilt from the same track list given to the adapter, so the
                // menu and sharing see the latest tracks.
                setMusicroomSongList(musicroomAlbumDto.getBgmTrackList());
                CommonBgmListDto bgmListDto = new CommonBgmListDto();
                bgmListDto.setRefresh(refresh);
                bgmListDto.setMraId(musicroomAlbumDto.getMraId());
                bgmListDto.setMrId(musicroomAlbumDto.getMrId());
                bgmListDto.setBgmTrackCount((int) musicroomAlbumDto.getBgmTrackCount());
                bgmListDto.setBgmTrackList(musicroomAlbumDto.getBgmTrackList());
                adapter.add(bgmListDto);

                // Like cards start where the adapter currently ends. After a refresh it holds four
                // items here (divider, text or blind notice, stats, tracks), so likeCardIndex is
                // 4. Likes are added only when the count is above 0.
                likeCardIndex = adapter.getItemCount();
                likeCount = musicroomAlbumDto.getLikeCount();
                if (likeCount > 0) {
                    likeCardAdd(0, musicroomAlbumDto.getLikeMemberList());
                }

                data = musicroomAlbumDto;

                // The index is read after the like cards are added, so comments follow them.
                commentCardIndex = adapter.getItemCount();
                commentCardAdd(false);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // Blocked access leaves the screen. The pop is posted so that it runs after this
                // callback returns rather than during it.
                if (ErrorToaster.isAccessBlocked(errorMessage)) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            FragmentNavigator.popBackStack(getFragmentManager());
                        }
                    });
                } else {
                    // Other errors replace the list with the inherited error layout.
                    showErrorLayout(adapter, errorMessage);
                    Logger2.error("Urls.API_MUSIC_ROOM_HEADER errorMessage : " + errorMessage);
                }
            }
        });
    }

    /**
     * Removing the pending runnable before reposting it merges events that arrive within 300 ms
     * into one setDetail(true). For example, events at 0 ms and 200 ms give a single refresh at
     * 500 ms.
     */
    @Subscribe
    public void onUpdateMusicroomAlbumlist(MusicroomAlbumListUpdateEvent event) {
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 300);
    }

    /**
     * The same debounce applies to a single-album update.
     */
    @Subscribe
    public void onUpdateMusicroomAlbumlist(MusicroomAlbumUpdateEvent event) {
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 300);
    }

    /**
     * Kept as fields so the debounce and onPause remove the very same runnable instance.
     */
    public final Handler handler = new Handler();

    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            setDetail(true);
        }
    };

    /**
     * Also called from the action bar avatar with a null view. It does nothing until the album has
     * loaded.
     */
    @OnClick(R.id.txt_profile)
    public void onClickProfileImage(View view) {
        if (albumDetail != null) {
            Bundle param = new Bundle();
            param.putLong("key.fragment.request.mrId", albumDetail.getMrId());
            onRequestFragmentContainer(FragmentTarget.MUSIC_ROOM_FRAGMENT, null, param);
        }
    }

    /**
     * The menu opens only for the owner; for other users' albums a loaded click has no effect.
     */
    public void onClickAlbumMore(View view) {
        if (albumDetail == null) {
            ToastUtils.showInBottom(getContext(), "로딩중입니다. 잠시만 기다려주세요.");
            return;
        }

        final MusicroomAlbumStateDto.STATE albumState;
        // Status "5" or "B" selects PRIVATIZATION and any other status selects PUBLICIZATION. The
        // same test picks the fifth menu label.
        if (albumDetail.getStatus().equals("5") || albumDetail.getStatus().equals("B"))
            albumState = MusicroomAlbumStateDto.STATE.PRIVATIZATION;
        else
            albumState = MusicroomAlbumStateDto.STATE.PUBLICIZATION;

        if (PreferenceStore.getInstance().getMyMrId().equals(albumDetail.getMrId())) {
            SelectSlideDialogFragment.showDialog(getFragmentManager(), new String[]{"앨범 정보 변경", "곡 편집", "곡 추가", "", albumDetail.getStatus().equals("5") || albumDetail.getStatus().equals("B") ? "비공개" : "공개", "삭제"}, -1, CommonUtils.getViewBackground(getActivity())).addMenuClickCallback(new SelectSlideDialogFragment.OnMenuClickListener() {
                @Override
                public void onClick(int position) {
                    // Positions follow the label array: 0 album info, 1 edit songs, 2 add songs, 3
                    // share, 4 visibility, 5 delete.
                    switch (position) {
                        case 0:
                            albumEdit();
                            break;
                        case 1:
                            // Song editing needs at least one track.
                            if (getMusicroomSongList() != null && !getMusicroomSongList().getCommonTrackDtoList().isEmpty()) albumSongEdit();
                            else ToastUtils.showInBottom(getContext(), "곡이 없습니다.");
                            break;
                        case 2:
                            albumAddSong();
                            break;
                        case 3:
                             shareAlbum();
                            break;
                        case 4: {
                            // mraStat takes a list, which here holds one entry for this album.
                            // PUBLICIZATION sends status "5" and PRIVATIZATION sends "7". The
                            // callback receives the state so showAlbumStateResult can pick its
                            // toast.
                            final ArrayList<MusicroomAlbumStateDto> albumStateDtoList = new ArrayList<>();
                            MusicroomAlbumStateDto musicroomAlbumStateDto = new MusicroomAlbumStateDto();
                            musicroomAlbumStateDto.setMraId(objectId);
                            if (MusicroomAlbumStateDto.STATE.PUBLICIZATION.equals(albumState))
                                musicroomAlbumStateDto.setStatus("5");
                            else if (MusicroomAlbumStateDto.STATE.PRIVATIZATION.equals(albumState))
                                musicroomAlbumStateDto.setStatus("7");

                            albumStateDtoList.add(musicroomAlbumStateDto);

                            ApiClient.API().mraStat(albumStateDtoList)
                                    .enqueue(new MusicroomAlbumStateCallback(MusicroomAlbumDetailFragment.this, MusicroomAlbumDetailFragment.this, albumState));
                            break;
                        }
                        case 5:
                            albumDelete();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Requires albumDetail to be loaded. Closed albums and albums without tracks are refused with
     * a toast. Otherwise the share dialog opens, and ShareMenuListener dispatches the choice by
     * its label.
     */
    public void shareAlbum() {
        if (BgmUtils.isClose(albumDetail.getStatus())) {
            ToastUtils.showInBottom(getActivity(), "비공개 앨범입니다.\n공개 후 다시 시도해주세요");
        }
        else if (getMusicroomSongList() != null && !getMusicroomSongList().getCommonTrackDtoList().isEmpty()) {
            final String[] shareOptions = ShareMenuItems.getMusicroomAlbum();
            SelectSlideDialogFragment.showDialog(getFragmentManager(), shareOptions, -1, CommonUtils.getViewBackground(getActivity()))
                    .addMenuClickCallback(new ShareMenuListener(this, shareOptions));
        } else {
            ToastUtils.showInBottom(getContext(), "곡이 없는 앨범은 공유할 수 없습니다.\n곡 추가 후 다시 시도해주세요.");
        }
    }

    /**
     * Forwards the new like state to the list that opened this screen, narrowing likeCount to int.
     */
    public void onClickLike(final String liked, long likeCount) {
        if (adapterPosition2 > -1)
            EventBusHolder.getInstance().post(new LikeState(adapterPosition2, liked, (int) likeCount));
    }

    public void close() {
        FragmentNavigator.popBackStack(getFragmentManager());
    }

    /**
     * isFromDragMenu is passed through to the edit fragment; the menu path passes false.
     */
    public void albumEdit(boolean isFromDragMenu) {
        FragmentNavigator.pushFragment(getActivity()
                , MusicroomAlbumEditFragment.newInstance(albumDetail, null, isFromDragMenu)
                , "MusicroomAlbumEditFragment", false);
    }

    public void albumEdit() {
        albumEdit(false);
    }

    public void albumSongEdit() {
        FragmentNavigator.pushFragment(getActivity(), MusicroomAlbumEditSongFragment.newInstance(albumDetail, getMusicroomSongList()), "MusicroomAlbumEditSongFragment", false);
    }

    /**
     * Each add-song screen gets a fresh impression id and the current track list.
     */
    public void albumAddSong() {
        FragmentNavigator.pushFragment(getActivity(), MusicroomAlbumAddSongFragment.newInstance(StringUtils.createImpressionId(), objectId, getMusicroomSongList()), "MusicroomAlbumAddSongFragment", false);
    }

    /**
     * Without an activity no dialog can be built, so the call is ignored. Confirming continues
     * through ConfirmDeleteListener, DeleteAlbumCallback and AlbumDeletedRunnable.
     */
    public void albumDelete() {
        if (getActivity() == null) {
            return;
        }

        AlertDialog confirmDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setMessage("뮤직룸 앨범을 삭제하시겠습니까?")
                .setPositiveButton("확인", new ConfirmDeleteListener(this))
                .setNegativeButton("취소", new CancelDialogListener()).create();
        confirmDialog.show();
    }


    /**
     * Replaces the list on every call, and the argument must be non-null. Each BgmTrackDto is kept
     * whole, and its track, btId and status are also copied onto the wrapper.
     */
    public void setMusicroomSongList(List<BgmTrackDto> musicroomTracks) {
        musicroomSongs = new ArrayList<>();
        for (BgmTrackDto musicroomTrack : musicroomTracks) {
            CommonTrackDto commonTrackDto = new CommonTrackDto();
            commonTrackDto.setBgmTrackDto(musicroomTrack);
            commonTrackDto.setTrack(musicroomTrack.getTrack());
            commonTrackDto.setBtId(musicroomTrack.getBtId());
            commonTrackDto.setStatus(musicroomTrack.getStatus());
            musicroomSongs.add(commonTrackDto);
        }
    }


    /**
     * Never returns null: musicroomSongs is created empty if nothing has loaded, and a new
     * CommonTrack wrapper is built around it on each call.
     */
    public CommonTrack getMusicroomSongList() {
        if (musicroomSongs == null) musicroomSongs = new ArrayList<>();

        CommonTrack bgmListDto = new CommonTrack();
        bgmListDto.setCommonTrackDtoList(musicroomSongs);
        return bgmListDto;
    }

    public long getMraId() {
        return objectId;
    }

    /**
     * Shares to KakaoTalk only when the album has tracks, logging a share event first. The content
     * is the description cut by cutString to 100, or a message naming the owner when the
     * description is empty. likeCount is the inherited count, narrowed to int.
     */
    public void onClickShare() {
        if (getMusicroomSongList() != null && !getMusicroomSongList().getCommonTrackDtoList().isEmpty()) {
            HashMap<String, Object> attributes = new HashMap<>();
            attributes.put("유입", getCurrentPageName());
            attributes.put("채널", "카카오톡");
            attributes.put("콘텐츠", "뮤직룸 앨범");
            addEvent("공유하기", attributes);
            CommonTrackDto commonTrack = this.getMusicroomSongList().getCommonTrackDtoList().get(0);
            String title = albumName.getText().toString();
            String content = !TextUtils.isEmpty(albumDetail.getDescription()) ? TextFormatUtils.cutString(albumDetail.getDescription(), 100) : albumDetail.getMemberNickName() + " 님이 함께 듣고 싶어 하는 앨범입니다.";
            ShareHelper.kakaoLinkV2MusicRoomAlbum(getActivity(), getMusicroomSongList().getCommonTrackDtoList(), title, content, (int) likeCount, (int) albumDetail.getCommentCount(), albumDetail.getMemberImageUrl(), albumDetail.getMemberNickName(), objectId);
        } else {
            ToastUtils.showInBottom(getContext(), "곡이 없는 앨범은 공유할 수 없습니다.\n곡 추가 후 다시 시도해주세요.");
        }
    }

    @Override
    @Subscribe
    public void commentCopy(CommentEvent event) {
        super.commentCopy(event);
    }

    @Override
    @Subscribe
    public void hideInputMethod(HideInputMethodEvent event) {
        super.hideInputMethod(event);
    }

    @Override
    @Subscribe
    public void onHideCommentKeyboard(HideCommentKeyboardEvent event) {
        super.onHideCommentKeyboard(event);
    }

    @Override
    @Subscribe
    public void onCommentMention(MemberEvent memberEvent) {
        // Mentions are refused on closed albums, and albumDetail must already be loaded.
        if (BgmUtils.isClose(albumDetail.getStatus())) {
            ToastUtils.showInBottom(getActivity(), "비공개 앨범에는 멘션할 수 없습니다.");
            return;
        }
        super.onCommentMention(memberEvent);
    }

    @Override
    @Subscribe
    public void onCommentDelete(CommentChangeEvent event) {
        super.onCommentDelete(event);
    }

    /**
     * Context menu clicks are ignored on this screen.
     */
    @Override
    public void onContextMenuClick(ActionTimestamp timestamp) {
    }

    @Subscribe
    public void onLikeAction(LikeEvent event) {
        // Only events for this object type (9) and this album change the like state.
        if(type == event.objType && objectId == event.objId) {
            refreshLike(event.isLike);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, matching the unregister in onDestroy.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the superclass inflates the view fills the @BindView fields before
        // setDetail writes to them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping a pending refresh keeps setDetail from firing while the screen is paused.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    /**
     * Ignored on this screen.
     */
    @Override
    public void onUnSelectAll(EmptyMarkerZeta event) {
    }

    @Override
    public final String getPageName() {
        return "Room_앨범상세";
    }
}

/*
 * Shows a sliding dialog of actions for one background-music track. showDialog packs the track and
 * a DialogSource into the fragment arguments. onViewCreated reads them back, fills the header and
 * decides which buttons are shown or look disabled. Each click handler then calls an API,
 * navigates, or both. The bgmTrack field is filled only in onViewCreated and every handler reads
 * it, so the handlers depend on the view having been created first. Status changes all go through
 * updateBgmState, whose callback reports through showStateResult and posts on the shared event bus
 * before collapsing the player and dismissing.
 */
package com.kakao.music.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.account.PreferenceStore;
import app.event.BtStatusEvent;
import app.event.DismissDialogEvent;
import app.event.EventBusHolder;
import app.event.MessageHolder;
import app.event.PositionBtIdEvent;
import event.WishAddedEvent;
import app.image.ImageLoader2;
import app.navigation.Logger2;
import app.navigation.SessionState;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.album.AlbumFragment;
import com.kakao.music.artist.ArtistFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AlbumDetailDto;
import com.kakao.music.model.dto.ArtistSimpleDto;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.BgmTrackStateDto;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.TrackStatusUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.ProgressDialogFragment;
import app.dialog.SlideDialogFragment;
import text2.StringUtils;
import text.StringFormatter;

public class BgmDialogFragment extends SlideDialogFragment {
    public static final String TAG = BgmDialogFragment.class.getSimpleName();

    /**
     * Track shown by this dialog, read from the "key.data" argument in onViewCreated and used by
     * every click handler and by getBtId.
     */
    public BgmTrackDto bgmTrack;

    @BindView(R.id.album_image)
    ImageView albumImage;
    @BindView(R.id.track_title)
    TextView trackTitle;
    @BindView(R.id.artist_name)
    TextView artistName;
    @BindView(R.id.play_time)
    TextView playTime;

    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.wish)
    TextView wish;
    @BindView(R.id.gift)
    TextView gift;
    @BindView(R.id.social_edit)
    TextView socialEdit;
    @BindView(R.id.add_album)
    TextView addAlbum;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.delete)
    TextView delete;

    @BindView(R.id.track_detail)
    TextView trackDetail;
    @BindView(R.id.album_detail)
    TextView albumDetail;
    @BindView(R.id.artist_detail)
    TextView artistDetail;

    @Override
    public final String getTrackingPageName() {
        return "";
    }

    public static void showDialog(FragmentManager manager, BgmTrackDto bgmTrackDto) {
        // Uses DialogSource.DEFAULT, which matches neither group-list source tested in
        // onViewCreated. Open, close and delete therefore keep the visibility they have in the
        // layout.
        showDialog(manager, bgmTrackDto, DialogSource.DEFAULT);
    }

    public static void showDialog(FragmentManager manager, BgmTrackDto bgmTrackDto, DialogSource source) {

        // A null manager makes this a silent no-op, and no dialog is created.
        if (manager == null) {
            return;
        }

        BgmDialogFragment dialogFragment = new BgmDialogFragment();
        Bundle args = new Bundle();
        // Both values go in as Serializable under the same keys that onViewCreated reads back, so
        // the dialog gets its data from its arguments rather than from fields set by the caller.
        args.putSerializable("key.data", bgmTrackDto);
        args.putSerializable("key.type", source);

        dialogFragment.setArguments(args);
        // STYLE_NO_FRAME with theme 0 keeps the current theme and drops the standard dialog frame.
        dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        dialogFragment.show(manager, null);

    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.fragment_bgm_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If there are no arguments, bgmTrack and source keep whatever they already hold. With no
        // track, everything up to the platform check below is skipped.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bgmTrack = (BgmTrackDto) bundle.getSerializable("key.data");
            source = (DialogSource) bundle.getSerializable("key.type");
        }
        if (bgmTrack != null) {
            // The album art URL comes from getCdnImageUrl with the fixed spec "R250x0", and
            // ImageLoader2 loads it into albumImage.
            String url = TextFormatUtils.getCdnImageUrl(bgmTrack.getTrack().getAlbum().getImageUrl(), "R250x0");
            ImageLoader2.requestUrlWithImageView(url, albumImage);

            trackTitle.setText(bgmTrack.getTrack().getName());
            // Artist names are joined into one string, and the track length in seconds is
            // formatted as a time.
            artistName.setText(TextFormatUtils.getDisplayNameListString(bgmTrack.getTrack().getArtistList()));
            playTime.setText(TextFormatUtils.secondToTime(bgmTrack.getTrack().getLength()));

            // A group BGM list source always takes the owner branch. Otherwise the track counts as
            // the viewer's own when its mrId equals getMyMrId() or its memberId equals the stored
            // member id. Owners lose buy and wish. Any other viewer loses social edit and
            // add-to-album instead.
            if (source == DialogSource.GroupBgmListFragment || bgmTrack != null && (PreferenceStore.getInstance().getMyMrId().equals(bgmTrack.getMrId()) || bgmTrack == null || PreferenceStore.getInstance().getMemberId().equals(bgmTrack.getMemberId()))) {
                buy.setVisibility(View.GONE);
                wish.setVisibility(View.GONE);

                // Only the two group-list sources get the public/private toggle and the delete
                // button; for other owners those three buttons keep their layout visibility.
                if (source == DialogSource.MusicroomArtistGroupSongListFragment || source == DialogSource.GroupBgmListFragment) {
                    // "7" is the status that onClickClose sends, so a track already in that state
                    // offers open, and any other status offers close.
                    if (TextUtils.equals(bgmTrack.getStatus(), "7")) {
                        open.setVisibility(View.VISIBLE);
                        close.setVisibility(View.GONE);
                    } else {
                        open.setVisibility(View.GONE);
                        close.setVisibility(View.VISIBLE);
                    }

                    delete.setVisibility(View.VISIBLE);
                }
            }else {
                socialEdit.setVisibility(View.GONE);
                addAlbum.setVisibility(View.GONE);
            }



            if(bgmTrack.getTrack() != null){
                // A closed track only greys the commerce buttons; they stay clickable, and the
                // buy, wish and gift handlers apply their own isNeedToBlock and isBgmYn gate.
                if(TrackStatusUtils.isClosedTrack(bgmTrack.getTrack().getStatus())){
                    buy.setTextColor(ResourceUtils.getColor(R.color.disabled_track));
                    gift.setTextColor(ResourceUtils.getColor(R.color.disabled_track));
                    wish.setTextColor(ResourceUtils.getColor(R.color.disabled_track));
                    addAlbum.setTextColor(ResourceUtils.getColor(R.color.disabled_track));
                }

                // Free tracks cannot be gifted, so the gift button is hidden.
                if(bgmTrack.getTrack().isFree()){
                    gift.setVisibility(View.GONE);
                }
                // A null or zero album id greys album detail; onClickAlbumInfo applies the same
                // test and does nothing in that case.
                if(bgmTrack.getTrack().getAlbum().getAlbumId() == null || bgmTrack.getTrack().getAlbum().getAlbumId() == 0){
                    albumDetail.setTextColor(ResourceUtils.getColor(R.color.disabled_track));
                }

                List<ArtistSimpleDto> artistSimpleDtoList = bgmTrack.getTrack().getArtistList();
                // A null or empty list, or a first artist with id 0, only greys the button.
                // Otherwise the first artist that isUnvalidArtist rejects hides it entirely, and
                // the loop stops there.
                if(artistSimpleDtoList == null || artistSimpleDtoList.isEmpty() || artistSimpleDtoList.get(0).getArtistId() == 0){
                    artistDetail.setTextColor(ResourceUtils.getColor(R.color.disabled_track));
                }else{
                    for(ArtistSimpleDto artistSimpleDto : artistSimpleDtoList){
                        if(TrackStatusUtils.isUnvalidArtist(artistSimpleDto.getArtistId())){
                            artistDetail.setVisibility(View.GONE);
                            break;
                        }
                    }
                }


            }


        }

        // Runs even when no track was loaded. When CommonUtils.isOverGingerBread() is false, the
        // four commerce buttons are hidden whatever was decided above.
        if (!CommonUtils.isOverGingerBread()) {
            wish.setVisibility(View.GONE);
            buy.setVisibility(View.GONE);
            gift.setVisibility(View.GONE);
            addAlbum.setVisibility(View.GONE);
        }
    }


    /**
     * Deletion asks for confirmation first. Only the positive button sends status "8", and the
     * negative button just closes the prompt.
     */
    @OnClick(R.id.delete)
    public void onClickDelete() {
        DialogInterface.OnClickListener yesButtonClickListener = new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateBgmState("8");
            }
        };
        // 실행안함
        DialogInterface.OnClickListener noButtonClickListener = new NoopClickListener();
        // builder 사용
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
        alertDialog.setTitle("곡 삭제");
        // The message warns that deletion also removes the track from music-room albums containing
        // it and that it can be restored from settings.
        alertDialog.setMessage("곡을 삭제하면 해당곡이 포함된 뮤직룸 앨범에서도 모두 삭제됩니다. 삭제된 곡은 [설정 > 삭제곡 보관함]에서 복원 가능합니다.\n삭제하시겠습니까?");
        alertDialog.setPositiveButton("확인", yesButtonClickListener);
        alertDialog.setNegativeButton("취소", noButtonClickListener);
        AlertDialog dialog = alertDialog.create();
        // Touching outside does not dismiss the prompt, so a stray tap cannot skip the choice.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    @OnClick(R.id.open)
    public void onClickOpen() {
        updateBgmState("5");
    }

    @OnClick(R.id.close)
    public void onClickClose() {
        updateBgmState("7");
    }

    /**
     * Sends a one-element list holding this track's btId and the given status to putBgmState. The
     * same status picks the toast in showStateResult and goes out in a BtStatusEvent for
     * subscribers. On success the player is collapsed and the dialog dismissed with state loss
     * allowed, because the callback can arrive after the host has saved its state. On error the
     * dialog stays open.
     */
    public final void updateBgmState(final String status) {
        ArrayList<BgmTrackStateDto> bgmTrackStateList = new ArrayList<>();

        BgmTrackStateDto bgmTrackState = new BgmTrackStateDto();
        bgmTrackState.setBtId(bgmTrack.getBtId());
        bgmTrackState.setStatus(status);

        bgmTrackStateList.add(bgmTrackState);

        ApiClient.API().putBgmState(bgmTrackStateList).enqueue(new ApiCallback<MessageDto>(this) {
            @Override
            public void onSuccess(MessageDto response) {
                Logger2.e(StringUtils.prepend(response, "BgmTrackAccess.putBgmState : "));
                showStateResult(BgmDialogFragment.this, status, true);
                EventBusHolder.getInstance().post(new BtStatusEvent(bgmTrack.getBtId(), status));

                collapsePlayerFragment();
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                Logger2.e(StringFormatter.join("BgmTrackAccess.putBgmState onError : ", errorMessage));
                showStateResult(BgmDialogFragment.this, status, false);
            }
        });
    }

    /**
     * Maps the status to a toast. "8" reports deletion, "5" making public and "7" making private,
     * each with a success or a failure text; any other status shows nothing. Only a successful
     * delete also posts PositionBtIdEvent with the track's btId.
     */
    public static void showStateResult(BgmDialogFragment fragment, String status, boolean success) {
        if ("8".equals(status)) {
            if (success) {
                EventBusHolder.getInstance().post(new PositionBtIdEvent(fragment.bgmTrack.getBtId()));
                ToastUtils.showInBottom(fragment.getActivity(), "목록에서 삭제되었습니다.");
            } else {
                ToastUtils.showInBottom(fragment.getActivity(), "삭제를 실패했습니다.");
            }
        } else if ("5".equals(status)) {
            if (success) {
                ToastUtils.showInBottom(fragment.getActivity(), "선택한 곡이 공개되었습니다.");
            } else {
                ToastUtils.showInBottom(fragment.getActivity(), "공개 설정을 실패했습니다.");
            }
        } else if ("7".equals(status)) {
            if (success) {
                ToastUtils.showInBottom(fragment.getActivity(), "선택한 곡이 비공개되었습니다.");
            } else {
                ToastUtils.showInBottom(fragment.getActivity(), "비공개 설정을 실패했습니다.");
            }
        }
    }

    @OnClick(R.id.social_edit)
    public void onClickSocialEdit() {
    }


    /**
     * Wraps this track and its btId as a one-item CommonTrack and opens the album picker for
     * getMyMrId(). The picker is shown through this fragment's manager before this dialog is
     * dismissed.
     */
    @OnClick(R.id.add_album)
    public void onClickAddAlbum() {
        CommonTrack commonTrack = new CommonTrack();

        ArrayList<CommonTrackDto> commonTrackDtoList = new ArrayList<>();

        CommonTrackDto commonTrackDto = new CommonTrackDto();
        commonTrackDto.setTrack(bgmTrack.getTrack());
        commonTrackDto.setBtId(bgmTrack.getBtId());
        commonTrackDtoList.add(commonTrackDto);

        commonTrack.setCommonTrackDtoList(commonTrackDtoList);

        // 뮤직룸 선택팝업
        MusicroomAlbumSongMultiAddDialogFragment.showDialog(getFragmentManager(), PreferenceStore.getInstance().getMyMrId(), commonTrack);
        collapsePlayerFragment();
        dismissAllowingStateLoss();
    }

    /**
     * Shared exit path: posts DismissDialogEvent, collapses the player and dismisses. It is used
     * by track-title, profile and artist navigation.
     */
    public void commonCloseMethod() {
        EventBusHolder.getInstance().post(new DismissDialogEvent());
        collapsePlayerFragment();
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.track_title)
    public void onClickTrackTitle() {
        commonCloseMethod();
        // The track detail screen opens for the track's id after this dialog has started closing.
        app.navigation.FragmentNavigator.openTrackDetailFragment(getActivity(), bgmTrack.getTrack().getTrackId(), false);
    }

    /**
     * Returns 0 when no track has been loaded, instead of failing.
     */
    public long getBtId() {
        if (bgmTrack != null) {
            return bgmTrack.getBtId();
        }
        return 0;
    }

    /**
     * The btId goes as the message text of a MessageDto to setKakaoTalkProfile. BgmDialogCallback
     * receives the fragment for both of its arguments and handles the result.
     */
    public static void sendTalkProfile(BgmDialogFragment fragment, long btId) {
        MessageDto dto = new MessageDto();
        dto.setMessage(String.valueOf(btId));
        ApiClient.API().setKakaoTalkProfile(dto).enqueue(new BgmDialogCallback(fragment, fragment));
    }

    public void onClickSongTalkStoryProfile() {
        // A track in status "7" is refused with a toast before any dialog opens. Otherwise a
        // single-choice list offers the talk profile at index 0 and the story one-line intro at
        // index 1.
        if (TextUtils.equals(bgmTrack.getStatus(), "7")) {
            ToastUtils.showInBottom(getActivity(), "비공개 곡입니다.\n공개 후 다시 시도해주세요");
            return;
        }
        addEvent("톡/스토리 프로필 설정하기");

        final String[] items = new String[]{"카카오톡 프로필 음악으로 설정", "카카오스토리 한줄 소개로 설정"};
        DialogInterface.OnClickListener itemSelectClickListener = new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // Once the notice has been acknowledged, the stored flag sends straight away.
                    // Otherwise a notice dialog appears. Both of its buttons send the request, but
                    // only the positive one sets the flag so the notice is not shown again.
                    if (PreferenceStore.getInstance().isTalkBgmShareBlockMessage1()) {
                        sendTalkProfile(BgmDialogFragment.this, bgmTrack.getBtId());
                    } else {
                        DialogInterface.OnClickListener okButtonClickListener = new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface pDialog, int which) {
                                PreferenceStore.getInstance().setTalkBgmShareBlockMessage1(true);
                                sendTalkProfile(BgmDialogFragment.this, bgmTrack.getBtId());
                            }
                        };
                        DialogInterface.OnClickListener cancelButtonClickListener = new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sendTalkProfile(BgmDialogFragment.this, bgmTrack.getBtId());
                            }
                        };
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                        alertDialog.setTitle("[안내]");
                        alertDialog.setMessage("카톡 프로필 설정 기능은 \n2019.5월 이후  종료 예정임을 알려드립니다.\n서비스 이용에 참고 부탁드립니다.\n\n이 메시지를 다시 보지 않으시려면 \n확인 버튼을 선택해 주세요.");
                        alertDialog.setPositiveButton("확인", okButtonClickListener);
                        alertDialog.setNegativeButton("취소", cancelButtonClickListener);
                        AlertDialog pDialog = alertDialog.create();
                        pDialog.setCanceledOnTouchOutside(false);
                        pDialog.show();
                    }
                } else if (which == 1) {
                    // Only accounts flagged isKakaoStoryUser call the API. Both outcomes post a
                    // MessageHolder text on the event bus instead of a toast, then close. Other
                    // accounts get a toast on the application context, which stays usable after
                    // this dialog closes.
                    if (PreferenceStore.getInstance().isKakaoStoryUser()) {
                        MessageDto dto = new MessageDto();
                        dto.setMessage(String.valueOf(bgmTrack.getBtId()));
                        ApiClient.API().setKakaoStoryAboutMeTrack(dto).enqueue(new ApiCallback<MessageDto>(BgmDialogFragment.this) {
                            @Override
                            public void onError(ErrorMessage pErrorMessage) {
                                EventBusHolder.getInstance().post(new MessageHolder("한줄 소개로 설정할 수 없습니다."));
                                commonCloseMethod();
                            }

                            @Override
                            public void onSuccess(MessageDto messageDto) {
                                EventBusHolder.getInstance().post(new MessageHolder("카카오스토리 한줄 소개로 설정되었습니다."));
                                commonCloseMethod();
                            }
                        });
                    } else {
                        ToastUtils.showInBottom(MusicApplication.getInstance(), "카카오스토리에 가입된 계정이 아닙니다.");
                        commonCloseMethod();
                    }
                }
                // Dismisses the choice list after any selection. The notice dialog and any request
                // started above carry on by themselves.
                dialog.dismiss();     //닫기
            }
        };

        // -1 means no item is preselected, so the first tap on an item is the choice.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setSingleChoiceItems(items, -1, itemSelectClickListener)
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @OnClick(R.id.buy)
    public void onClickBuy() {
        final TrackSimpleDto trackSimple = bgmTrack.getTrack();
        // Purchase runs only for a track that is not blocked and has isBgmYn set; otherwise the
        // tap does nothing, even though the button may be visible.
        if (!trackSimple.isNeedToBlock() && trackSimple.isBgmYn()) {
            ProgressDialogFragment.getInstance().show(getFragmentManager());
            // The full TrackDto fetched by track id, not the simple track held in bgmTrack, is
            // what goes into the payment list.
            ApiClient.API().track(trackSimple.getTrackId()).enqueue(new ApiCallback<TrackDto>(this) {
                @Override
                public void onSuccess(TrackDto pResponseData) {
                    // The progress dialog is hidden on both the success path and the error path.
                    ProgressDialogFragment.getInstance().hide();

                    Logger2.e("onClickBuy : " + getCurrentPageName());
                    // Records the current page name for payment tracking before paymentValidity
                    // runs, with null as its third argument.
                    SessionState.getInstance().setLastEventPagePayment(getCurrentPageName());

                    ArrayList<CommonTrackDto> commonTrackDtoList = new ArrayList<CommonTrackDto>();
                    CommonTrackDto commonTrackDto = new CommonTrackDto();
                    commonTrackDto.setTrack(pResponseData);
                    commonTrackDtoList.add(commonTrackDto);

                    CommonTrack commonTrack = new CommonTrack();
                    commonTrack.setCommonTrackDtoList(commonTrackDtoList);

                    CommonUtils.paymentValidity(getActivity(), commonTrack, null);
                    close();
                }

                @Override
                public void onError(ErrorMessage pErrorMessage) {
                    ProgressDialogFragment.getInstance().hide();
                    ToastUtils.showInBottom(getActivity(), "구매가 실패했습니다.");
                }
            });
        }
    }

    @OnClick(R.id.wish)
    public void onClickWish() {
        final TrackSimpleDto trackSimple = bgmTrack.getTrack();


        // Same block and isBgmYn gate as buy; a blocked track sends no request.
        if (!trackSimple.isNeedToBlock() && trackSimple.isBgmYn()) {
            final ArrayList<Long> ids = new ArrayList<>();
            ids.add(trackSimple.getTrackId());

            ApiClient.API().postWish(ids).enqueue(new ApiCallback<MessageDto>(this) {
                @Override
                public void onSuccess(MessageDto messageDto) {
                    Logger2.e(StringUtils.prepend(messageDto, "onLoadFinished API_WISHES messageDto : "));

                    // A message starting with "0" gets the already-owned toast, and any other
                    // message, empty included, gets the added toast. Both then log the analytics
                    // event, post WishAddedEvent and close.
                    if (!TextUtils.isEmpty(messageDto.getMessage()) && messageDto.getMessage().startsWith("0")) {
                        ToastUtils.showInBottom(getActivity(), "보유 중인 곡은 위시에 추가되지 않습니다.");
                    } else {
                        ToastUtils.showInBottom(getActivity(), "선택한 곡을 위시에 담았습니다.");
                    }

                    //analysis: 위시추가하기
                    Map<String, Object> properties = new HashMap<String, Object>();
                    properties.put("유입", getCurrentPageName());
                    addEvent("위시 담기", properties);

                    EventBusHolder.getInstance().post(new WishAddedEvent());
                    close();
                }

                @Override
                public void onError(ErrorMessage pErrorMessage) {
                    Logger2.e(StringFormatter.join("onError API_WISHES errorMessage : ", pErrorMessage));
                    // A null error object shows no toast, and the dialog stays open either way.
                    if (pErrorMessage != null) {
                        ToastUtils.showInBottom(getActivity(), "구매했거나 이미 위시에 추가한 곡입니다.");
                    }
                }
            });
        }
    }

    @OnClick(R.id.gift)
    public void onClickGift() {
        TrackSimpleDto trackSimpleDto = bgmTrack.getTrack();
        // Same gate as buy. The page name is recorded and the dialog closed before the gift target
        // screen opens with a one-track CommonTrack that, unlike add-album, carries no btId.
        if (!trackSimpleDto.isNeedToBlock() && trackSimpleDto.isBgmYn()) {
            Logger2.e("onClickGift : " + getCurrentPageName());
            SessionState.getInstance().setLastEventPagePayment(getCurrentPageName());

            collapsePlayerFragment();
            dismissAllowingStateLoss();
            CommonTrack commonTrack = new CommonTrack();
            CommonTrackDto commonTrackDto = new CommonTrackDto();
            commonTrackDto.setTrack(bgmTrack.getTrack());
            ArrayList<CommonTrackDto> list = new ArrayList<CommonTrackDto>();
            list.add(commonTrackDto);
            commonTrack.setCommonTrackDtoList(list);

            app.navigation.FragmentNavigator.openGiftTargetFragment(getActivity(), commonTrack);
        }
    }

    @OnClick(R.id.album_detail)
    public void onClickAlbumInfo() {
        TrackSimpleDto trackSimpleDto = bgmTrack.getTrack();
        // Repeats onViewCreated's album test and also guards a null album; if the test fails, the
        // tap does nothing.
        if (trackSimpleDto.getAlbum() != null && trackSimpleDto.getAlbum().getAlbumId() != null && trackSimpleDto.getAlbum().getAlbumId() != 0) {
            collapsePlayerFragment();
            dismissAllowingStateLoss();
            FragmentNavigator.pushFragment(getActivity(), AlbumFragment.newInstance(bgmTrack.getTrack().getAlbum().getAlbumId()), AlbumFragment.class.getSimpleName(), false);
        }
    }

    /**
     * Chooses between the multi-artist list screen and a single artist screen. With no artists on
     * the track, the list is fetched by track id. With more than one, their ids go to getArtists
     * for full entries. With exactly one, its screen opens at once without a call. Every path
     * hides the progress dialog shown here.
     */
    @OnClick(R.id.artist_detail)
    public void onClickArtistInfo() {
        ProgressDialogFragment.getInstance().show(getActivity());

        if (bgmTrack.getTrack().getArtistList() == null || bgmTrack.getTrack().getArtistList().isEmpty()) {
            ApiClient.API().trackArtistList(bgmTrack.getTrack().getTrackId()).enqueue(new ApiCallback<List<ArtistSimpleDto>>() {
                @Override
                public void onSuccess(List<ArtistSimpleDto> artistSimpleDtos) {
                    ProgressDialogFragment.getInstance().hide();
                    // Two or more artists: the list is stored on the album, and an AlbumDetailDto
                    // copy of that album plus the track name go into the bundle for
                    // DetailArtistListFragment.
                    if (artistSimpleDtos != null && artistSimpleDtos.size() > 1) {
                        bgmTrack.getTrack().getAlbum().setArtistList(artistSimpleDtos);
                        Bundle bundle = new Bundle();
                        AlbumDetailDto albumDetailDto = new AlbumDetailDto();
                        bundle.putSerializable("key.fragment.request.data", (AlbumDetailDto) albumDetailDto.copyProperties(bgmTrack.getTrack().getAlbum()));
                        bundle.putString("key.fragment.request.linkTitle", bgmTrack.getTrack().getName());

                        // 아티스트 목록 창 노출
                        commonCloseMethod();
                        FragmentNavigator.pushFragment(getActivity(), Fragment.instantiate(getActivity(), DetailArtistListFragment.class.getName(), bundle), DetailArtistListFragment.class.getSimpleName(), false);
                    } else {
                        // With one or no artists returned, the fetched list is used for the
                        // single-artist screen.
                        commonCloseMethod();
                        // A null or empty response closes the dialog without opening any screen.
                        if (artistSimpleDtos != null && !artistSimpleDtos.isEmpty()) {
                            Fragment fragment = ArtistFragment.newInstance(artistSimpleDtos.get(0).getArtistId());
                            FragmentNavigator.pushFragment(getActivity(), fragment, ArtistFragment.class.getSimpleName(), false);
                        }
                    }
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    ProgressDialogFragment.getInstance().hide();
                }
            });
        } else {
            if (bgmTrack.getTrack().getArtistList().size() > 1) {
                ArrayList<Long> artistIds = new ArrayList<Long>();
                for (ArtistSimpleDto artistSimpleDto : bgmTrack.getTrack().getArtistList()) {
                    artistIds.add(artistSimpleDto.getArtistId());
                }

                ApiClient.API().getArtists(artistIds).enqueue(new ApiCallback<List<ArtistSimpleDto>>() {
                    @Override
                    public void onSuccess(List<ArtistSimpleDto> artistSimpleList) {

                        ProgressDialogFragment.getInstance().hide();
                        // If fewer than two come back, it falls back to the track's own first
                        // artist rather than the response.
                        if (artistSimpleList != null && artistSimpleList.size() > 1) {
                            bgmTrack.getTrack().getAlbum().setArtistList(artistSimpleList);
                            Bundle bundle = new Bundle();
                            AlbumDetailDto albumDetailDto = new AlbumDetailDto();
                            bundle.putSerializable("key.fragment.request.data", (AlbumDetailDto) albumDetailDto.copyProperties(bgmTrack.getTrack().getAlbum()));
                            bundle.putString("key.fragment.request.linkTitle", bgmTrack.getTrack().getName());
                            // 아티스트 목록 창 노출
                            commonCloseMethod();
                            Fragment fragment = Fragment.instantiate(getActivity(), DetailArtistListFragment.class.getName(), bundle);
                            FragmentNavigator.pushFragment(getActivity(), fragment, DetailArtistListFragment.class.getSimpleName(), false);
                        } else {
                            commonCloseMethod();
                            if (!bgmTrack.getTrack().getArtistList().isEmpty()) {
                                Fragment fragment = ArtistFragment.newInstance(bgmTrack.getTrack().getArtistList().get(0).getArtistId());
                                FragmentNavigator.pushFragment(getActivity(), fragment, ArtistFragment.class.getSimpleName(), false);
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorMessage pErrorMessage) {
                        // On error only the progress dialog is hidden, and this dialog stays open.
                        ProgressDialogFragment.getInstance().hide();

                    }
                });
            } else {
                // 아티스트 상세로 이동
                ProgressDialogFragment.getInstance().hide();
                commonCloseMethod();
                // Exactly one artist is on the track here, so its id comes straight from the list.
                Fragment fragment = ArtistFragment.newInstance(bgmTrack.getTrack().getArtistList().get(0).getArtistId());
                FragmentNavigator.pushFragment(getActivity(), fragment, ArtistFragment.class.getSimpleName(), false);
            }
        }
    }
}

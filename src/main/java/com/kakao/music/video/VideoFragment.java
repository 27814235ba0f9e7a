/*
 * Shows one video clip's detail screen: an embedded player in the header plus a recycler of stats,
 * related tracks, a playlist and links to more videos. onCreate reads the clip id from arguments,
 * onViewCreated builds the player and loads that id, and setDetail fetches the clip detail and
 * appends rows to the adapter. Lifecycle callbacks forward pause, resume, destroy and back-key
 * handling to the player when it exists, and the fragment stays registered on the event bus from
 * onCreateView to onDestroyView. Flags set during the visit are sent as one analytics event when
 * the view is destroyed.
 */
package com.kakao.music.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.home.StoreDetailAbstractFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ClipLinkDetailDto;
import com.kakao.music.model.dto.CommonTrackListDto;
import com.kakao.music.model.dto.StatDataDto;
import com.kakao.music.model.dto.kakaotv.ClipLinkDetailChannelDto;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.tv.player.common.KakaoTVEnums;

import app.dto.DividerItem;
import app.dto.MusicDetailTitleItem;
import app.dto.MusicStoreTitleItem;

import app.event.ActionTimestamp;
import event.VideoDestroyEvent;
import app.event.EmptyMarkerZeta;
import app.event.EventBusHolder;

import app.navigation.FragmentTarget;

import com.squareup.otto.Subscribe;

import app.dialog.ProgressDialogFragment;

import java.util.HashMap;

/**
 * 동영상 상세 Fragment
 */
public class VideoFragment extends StoreDetailAbstractFragment {

    public static final String TAG = "VideoFragment";

    /**
     * Read from the key.clipLinkId argument in onCreate; stays 0 when no arguments were given.
     */
    public long clipLinkId;                // 동영상 아이디

    public int detailHeaderPaddingTop;     // 컨테이너 패딩값

    /**
     * Written only through the setters below; onDestroyView reports each of these as Y or N.
     */
    public boolean usePlayMusic;               // 연관음악 재생
    public boolean useMoreKakaoTV;             // 카카오TV에서 더보기 선택
    public boolean useAnotherVideo;            // 다른 동영상 보기 조회
    public boolean useRelativeVideo;           // 연관 동영상 조회

    /**
     * Created in onViewCreated and null before that, which is why every forward to it checks for
     * null first.
     */
    public KakaoTvPlayerContainer playerContainer;

    /**
     * Goes from false to true on the first play button click and is never reset here.
     */
    public boolean videoPlayed;                // 동영상 재생 버튼 클릭 여부

    @BindView(R.id.detail_header)
    View detailHeader;

    @BindView(R.id.txt_video_description)
    TextView descriptionTxt;

    @BindView(R.id.txt_play_count)
    TextView playCountTxt;

    @BindView(R.id.txt_date)
    TextView updateDateTxt;

    /**
     * Both texts serve as row titles and as prefixes of analytics keys, so editing them also
     * renames the reported keys.
     */
    public static final String KAKAO_TV_MORE_TEXT = "카카오TV에서 더보기";
    public static final String KAKAO_TV_ANOTHER_VIDEO = "다른 동영상 보기";

    public VideoFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle should carry key.clipLinkId as a long; onCreate reads nothing else from it.
     */
    public static VideoFragment newInstance(Bundle bundle) {
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public long getClipLinkId() {
        return clipLinkId;
    }

    public void setUsePlayMusic(boolean usePlayMusic) {
        this.usePlayMusic = usePlayMusic;
    }

    public void setUseMoreKakaoTV(boolean useMoreKakaoTV) {
        this.useMoreKakaoTV = useMoreKakaoTV;
    }

    public void setUseAnotherVideo(boolean useAnotherVideo) {
        this.useAnotherVideo = useAnotherVideo;
    }

    public void setUseRelativeVideo(boolean useRelativeVideo) {
        this.useRelativeVideo = useRelativeVideo;
    }

    @Override
    public final String getPageViewName() {
        return "Store_동영상상세";
    }

    @Override
    public boolean onScrollLightColorFilter() {
        return false;
    }

    /**
     * The player gets the back key first; only when it does not consume it does the parent handle
     * back navigation.
     */
    @Override
    public boolean onBackFragment() {
        if (playerContainer != null && playerContainer.onEventBackKey()) {
            return true;
        }
        return super.onBackFragment();
    }

    @Override
    @Subscribe
    public void onContextMenuClick(ActionTimestamp action) {
        // Delivered from the event bus; ignored when no context-menu callback is set.
        if (onContextMenuClickCallback != null)
            onContextMenuClickCallback.onClick(action.timeStamp, action.action);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            clipLinkId = getArguments().getLong("key.clipLinkId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        // Registration is paired with unregister at the end of onDestroyView, so bus events reach
        // this fragment only while its view exists.
        EventBusHolder.getInstance().register(this);

        return view;
    }

    @Override
    public void onDestroy() {
        // Player teardown happens here, after onDestroyView has already posted its event and
        // unregistered.
        if (playerContainer != null) playerContainer.onActivityDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // One event carries all five flags; for a visit where the user played the video and opened
        // the more link, 동영상 재생 and 카카오TV에서 더보기 선택 are Y and the other three N.
        HashMap<String, Object> param = new HashMap<>();
        param.put("동영상 재생", videoPlayed ? "Y" : "N");
        param.put("연관 음악 재생", usePlayMusic ? "Y" : "N");
        param.put(KAKAO_TV_MORE_TEXT + " " + "선택", useMoreKakaoTV ? "Y" : "N");
        param.put(KAKAO_TV_ANOTHER_VIDEO + " " + "조회", useAnotherVideo ? "Y" : "N");
        param.put("연관 동영상" + " " + "조회", useRelativeVideo ? "Y" : "N");
        addEvent("동영상", param);

        // Hides a progress dialog that setDetail may have left showing if the request has not
        // returned yet.
        ProgressDialogFragment.getInstance().hide();

        // Posted before unregistering, telling other bus subscribers that this detail view is
        // gone.
        EventBusHolder.getInstance().post(new VideoDestroyEvent());

        ProgressDialogFragment.getInstance().hide();
        // Matches the register in onCreateView.
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerContainer != null) {
            playerContainer.onActivityPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerContainer != null) {
            playerContainer.onActivityResume();
        }
    }

    /**
     * Forwards to the unselect callback only when one is set.
     */
    @Override
    public void onUnSelectAll(EmptyMarkerZeta action) {
        if (onUnSelectCallback != null)
            onUnSelectCallback.onUnSelect();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the header's top padding before the player can change it. NORMAL restores this
        // value and FULL sets it to 0.
        detailHeaderPaddingTop = detailHeader.getPaddingTop();  // 컨테이너 패딩

        // KakaoTVPlayer
        playerContainer = new KakaoTvPlayerContainer(getContext());
        playerContainer.setOnPlayerListener(new KakaoTvPlayerContainer.PlayerCallback() {
            @Override
            public void onClickClose() {
                // Reuses the back-key path so the player can consume the close first; only
                // otherwise does the activity go back.
                if (!onBackFragment()) getActivity().onBackPressed();
            }

            // 동영상 플레이버튼 클릭 지표 전달
            @Override
            public void onClickPlayBtn() {
                if (!videoPlayed) videoPlayed = true;
            }

            @Override
            public void onClickLinkUrl() {
            }

            @Override
            public void onScreenChanged(KakaoTVEnums.ScreenMode screenMode) {
                // NORMAL restores the header padding and shows the action bar. FULL removes the
                // padding and hides the action bar. Other modes change nothing.
                switch (screenMode) {
                    case NORMAL:
                        detailHeader.setPadding(0, detailHeaderPaddingTop, 0, 0);
                        actionBarCustomLayout.setVisibility(View.VISIBLE);
                        break;
                    case FULL:
                        detailHeader.setPadding(0, 0, 0, 0);
                        actionBarCustomLayout.setVisibility(View.GONE);
                        break;
                }
            }
        });
        ((ViewGroup) detailHeader).addView(playerContainer, 0);
        playerContainer.init();
        // Runs after init on the same container; the id is sent as a string, so it becomes "0"
        // when no argument was set.
        playerContainer.loadVideoClipLinkId(String.valueOf(clipLinkId), "Store_동영상상세", false);
    }

    /**
     * Pull-to-refresh clears the adapter first; any other call appends to the existing rows, so
     * calling it twice without refresh duplicates the list.
     */
    @Override
    public void setDetail(boolean isPullToRefresh) {
        if (isPullToRefresh) adapter.clear();

        // Shown here and hidden in both callbacks below.
        ProgressDialogFragment.getInstance().show(getFragmentManager());

        ApiClient.API().getClipLinkDetail(clipLinkId).enqueue(new ApiCallback<ClipLinkDetailDto>() {
            @Override
            public void onError(ErrorMessage error) {
                ProgressDialogFragment.getInstance().hide();

                // Only a 404 shows a toast; other errors just hide the dialog.
                if (error.getCode() == 404) {
                    ToastUtils.showInBottom(getContext(), "정보가 없습니다.");
                }
            }

            @Override
            public void onSuccess(final ClipLinkDetailDto data) {
                ProgressDialogFragment.getInstance().hide();

                clearErrorView();

                actionBarCustomLayout.setTitle(data.getChannelName());
                descriptionTxt.setText(data.getTitle());
                playCountTxt.setText("조회 " + TextFormatUtils.formatOnlyComma(data.getPlayCount().intValue()));
                updateDateTxt.setText(DateUtils.getTime(DateUtils.getDeviceTimeDefault(data.getUpdateTime()), "yyyy년 MM월 dd일"));

                // Spacer as tall as headerHeight(), added before every other row of this response.
                DividerItem top = new DividerItem(headerHeight());
                adapter.add(top);

                // 좋아요,공유, 댓글
                StatDataDto statData = new StatDataDto();
                // Always added: the stat row gets the clip id, thumbnail and full detail, with
                // object type 8, the same type given to the related-track list.
                statData.setObjId(clipLinkId);
                statData.setImageUrl(data.getThumbnailUrl());
                statData.setClipLinkDetailDto(data);
                statData.setObjType(8);
                adapter.add(statData);

                // 연관음악 정보
                if (data.getTrackCount() > 0) {
                    // Added only when the detail reports more than zero tracks; its count and
                    // track list both come from the response.
                    CommonTrackListDto relationTrackListDto = new CommonTrackListDto();
                    relationTrackListDto.setName("연관 음악");
                    relationTrackListDto.setObjId(clipLinkId);
                    relationTrackListDto.setObjType(8);
                    relationTrackListDto.setTrackCount(data.getTrackCount().intValue());
                    relationTrackListDto.setTrackDtoList(data.getTrackList());
                    adapter.add(relationTrackListDto);
                }

                // 카카오TV의 플레이리스트
                if (data.getPlayList() != null) {
                    // Each optional section below opens with a divider of R.dimen.dp0_5 height.
                    BaseRecyclerFragment.addDivider(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp0_5));

                    // A title row, then the playlist object itself as the next row.
                    MusicStoreTitleItem videoPlayListTitle = new MusicDetailTitleItem();
                    videoPlayListTitle.setTitle(data.getPlayList().getPlayListName());
                    adapter.add(videoPlayListTitle);

                    adapter.add(data.getPlayList());
                }

                // 카카오TV에서 더보기
                if (!TextUtils.isEmpty(data.getLinkUrl())) {
                    BaseRecyclerFragment.addDivider(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp0_5));

                    MusicStoreTitleItem musicStoreTitleItem = new MusicDetailTitleItem();
                    musicStoreTitleItem.setTitle(KAKAO_TV_MORE_TEXT);
                    // The row carries the link URL and a fixed header key in its bundle, with
                    // WEBVIEW_FRAGMENT as its request target.
                    musicStoreTitleItem.setIsShowArrow(true);

                    Bundle bundle = new Bundle();
                    bundle.putString("key.fragment.request.linkUrl", data.getLinkUrl());
                    bundle.putString("key.fragment.request.linkTitle", "KAKAO_TV_PAGE_HEADER");
                    musicStoreTitleItem.setRequestBundle(bundle);

                    musicStoreTitleItem.setRequestType(FragmentTarget.WEBVIEW_FRAGMENT);
                    adapter.add(musicStoreTitleItem);
                }

                // 카카오TV에서 다른 동영상보기
                if (data.getChannelList() != null && !data.getChannelList().isEmpty() )
                {
                    // Requires a non-null, non-empty channel list; the title targets
                    // VIDEO_PROGRAM_LIST_FRAGMENT and the channels follow as one wrapped row.
                    BaseRecyclerFragment.addDivider(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp0_5));

                    MusicStoreTitleItem anotherVideo = new MusicDetailTitleItem();
                    anotherVideo.setTitle(KAKAO_TV_ANOTHER_VIDEO);
                    anotherVideo.setRequestType(FragmentTarget.VIDEO_PROGRAM_LIST_FRAGMENT);
                    anotherVideo.setIsShowArrow(true);
                    adapter.add(anotherVideo);

                    ClipLinkDetailChannelDto channelDto = new ClipLinkDetailChannelDto();
                    channelDto.setChannelList(data.getChannelList());
                    adapter.add(channelDto);
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_video_detail_comment_recycler;
    }

    /**
     * Does nothing before onViewCreated has created the player.
     */
    public void pausePlayer() {
        if (playerContainer != null) {
            playerContainer.pausePlayer();
        }
    }
}

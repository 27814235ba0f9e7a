/*
 * Shows a gift-confirmation list built once, in this order: the selected track, a divider, the
 * friend's profile, then each of the friend's BGM tracks. newInstance packs four serializable
 * objects into the arguments, and onCreate reads them back into fields. onActivityCreated then
 * creates the adapter, turns off swipe refresh, sets up the action bar with a back listener and a
 * "다음" button, and calls loadData. loadData therefore depends on onCreate having filled the
 * fields. Back presses reset the confirm-gift track id in SessionState to -1 and log a cancel
 * event.
 */
package com.kakao.music.home;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.dto.DividerItem;
import app.navigation.Analytics;
import app.navigation.SessionState;
import app.model.RecyclerItemType;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.model.MusicroomTrackItem;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.CommonBgmListDto;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.OrderSheetDto;
import com.kakao.music.model.dto.TrackDto;

/**
 * 친구 음악방 보유곡 확인 화면
 */
public class FriendMusicroomSongListFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {

    /**
     * newInstance writes these keys and onCreate reads them, so both must use the same key for
     * each value.
     */
    public static final String KEY_ORDER_SHEET = "key_order_sheet";
    public static final String KEY_TRACK_LIST = "key_track_list";
    public static final String KEY_MEMBER = "key_member";
    public static final String KEY_SELECTED_TRACK = "key_selected_track";

    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    public OrderSheetDto orderSheet;
    /**
     * Filled in onCreate; they stay null when there are no arguments, but loadData dereferences
     * bgmList, member and selectedTrack.
     */
    public CommonBgmListDto bgmList;
    public MemberSimpleDto member;
    public CommonTrackDto selectedTrack;

    @Override
    public final String getPageViewName() {
        return "Purchase_선물_친구보유곡확인";
    }

    public static final String TAG = "FriendMusicroomSongListFragment";

    public ItemAdapter adapter;

    public FriendMusicroomSongListFragment(){}

    /**
     * The selected track is the second parameter but is stored under KEY_SELECTED_TRACK, and the
     * BGM list goes under KEY_TRACK_LIST.
     */
    public static FriendMusicroomSongListFragment newInstance(OrderSheetDto orderSheetDto, CommonTrackDto selectedTrackDto, CommonBgmListDto bgmListDto, MemberSimpleDto memberSimpleDto){

        FriendMusicroomSongListFragment fragment = new FriendMusicroomSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ORDER_SHEET, orderSheetDto);
        bundle.putSerializable(KEY_TRACK_LIST, bgmListDto);
        bundle.putSerializable(KEY_MEMBER, memberSimpleDto);
        bundle.putSerializable(KEY_SELECTED_TRACK, selectedTrackDto);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_baserecycler;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter has to exist before loadData, which adds every item to it.
        adapter = new ItemAdapter(this);
        getRecyclerContainer().setAdapter(adapter);
        // Refresh is off because the list comes entirely from the arguments, which is why
        // onRefresh and onLoadMore do nothing.
        getRecyclerContainer().setEnabledSwipeRefresh(false);
        getRecyclerContainer().setOnLoadListener(this);
        getRecyclerContainer().setClickable(false);

        actionBarCustomLayout.setTitle("친구 보유곡 확인");
        actionBarCustomLayout.setOnClickBack(new FriendMusicroomBackListener(this));
        actionBarCustomLayout.addRightBtn("다음", new FriendMusicroomGiftListener(this));
        // This assumes the right-button container is a LinearLayout whose first child is the
        // TextView for "다음"; either cast throws if that changes.
        LinearLayout containerView = (LinearLayout)actionBarCustomLayout.getRightBtnContainer();
        TextView textView = (TextView)containerView.getChildAt(0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(getResources().getColor(R.color.tab_text_selected));

        loadData(false);
    }

    @Override
    public final View getHeaderView() {
        return null;
    }

    @Override
    public boolean onBackFragment() {

        //뒤로가기 시 선물 곡 확인용 트랙아이디를 초기화 한다.
        SessionState.getInstance().setConfirmGiftSongTrackId(-1l);

        // Records the back press as a cancel of the gift flow.
        Analytics.INSTANCE.addEvent("선물 하기", getPageName(), "친구 보유곡 확인", "취소");
        return super.onBackFragment();
    }

    @Override
    public final void loadData(boolean onRefresh) {
        // selectedTrack must be non-null here; the item is built either way, but it is added only
        // when its TrackDto exists.
        TrackDto trackDto = selectedTrack.getTrack();
        MusicroomTrackItem normalTrack = new MusicroomTrackItem(trackDto);
        normalTrack.setRecyclerItemType(RecyclerItemType.MUSICROOM_TRACK_PLAIN_ITEM);
        if(trackDto!=null){
            adapter.add(normalTrack);
        }

        DividerItem divider = new DividerItem(getResources().getDimensionPixelSize(R.dimen.dp10));
        adapter.add(divider);

        // Setting the item type on the shared DTOs changes those objects in place so the adapter
        // draws them as profile and plain song rows.
        member.setRecyclerItemType(RecyclerItemType.MUSICROOM_PROFILE_DESCRIPTION);
        adapter.add(member);

        // Tracks are added in list order, after the profile row.
        for(BgmTrackDto bgmTrackDto : bgmList.getBgmTrackList()){
            bgmTrackDto.setRecyclerItemType(RecyclerItemType.MUSICROOM_ALBUM_SONG_ITEM_PLAIN);
            adapter.add(bgmTrackDto);
        }

        // The list is filled synchronously, so the progress indicator is hidden right after the
        // last add.
        loadingProgress.setVisibility(View.GONE);

    }



    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, every field stays null.
        if (getArguments() != null) {
            orderSheet = (OrderSheetDto) getArguments().getSerializable(KEY_ORDER_SHEET);
            bgmList = (CommonBgmListDto) getArguments().getSerializable(KEY_TRACK_LIST);
            member = (MemberSimpleDto) getArguments().getSerializable(KEY_MEMBER);
            selectedTrack = (CommonTrackDto) getArguments().getSerializable(KEY_SELECTED_TRACK);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}

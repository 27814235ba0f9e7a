/*
 * Shows a feed card saying that a member added tracks: a profile header above a nested list of
 * track items. bindView rebuilds the nested adapter only when there is no adapter yet, when the
 * item asks for a refresh, or when its registration time differs from the time stored as the
 * container's tag. Otherwise a rebind keeps the existing list. The header text, badge and menu
 * come from the first track and the member data. Item holders call getAdapter to find the last
 * position for their padding.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.bgm.ProfileView;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;
import com.kakao.music.model.BgmTracksFeedAddItem;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.SpannableUtils;

import adapter2.ItemAdapter;
import app.feed.click.NoopItemClickListener;
import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

import java.util.Arrays;
import java.util.List;

public class BgmTracksFeedViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.view_profile)
    ProfileView profileView;
    @BindView(R.id.recyclerContainer)
    HomeItemRecyclerContainer recyclerContainer;
    /**
     * Created in bindView and read by the item holders through getAdapter. It stays null until the
     * first bind.
     */
    public ItemAdapter adapter;

    public BgmTracksFeedViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.viewholder_feed_bgm_tracks;
    }

    @Override
    public void onClick(View view) {
        openMusicRoom(((BgmTracksFeedAddItem) getData()).getMrId());
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider recyclerItem) {

        BgmTracksFeedAddItem addItem = (BgmTracksFeedAddItem) recyclerItem;

        boolean bindSetAdapter = false;
        // regAt converted to device time serves as the identity of the current list contents,
        // stored in the container tag.
        long serverTime = DateUtils.getDeviceTimeDefault(addItem.getRegAt());
        try {
            // A missing tag or a different time forces a rebuild. If the tag is not a Long, the
            // cast throws and the flag stays false.
            if (recyclerContainer.getTag() == null || (((Long) recyclerContainer.getTag()).longValue() != serverTime)) {
                bindSetAdapter = true;
            }
        } catch (Exception e) {
            // an unreadable tag is treated as unchanged
        }

        // Example: rebinding the same item with the same regAt and no refresh flag skips this
        // block. A new regAt, or refresh set to true, builds a fresh adapter.
        if (adapter == null || addItem.isRefresh() || bindSetAdapter) {
            recyclerContainer.setTag(serverTime);
            // Clearing the flag lets the next bind of this same item reuse the adapter.
            addItem.setRefresh(false);
            adapter = new ItemAdapter(getParentFragment(), this);
            recyclerContainer.setAdapter(adapter);
            recyclerContainer.setOnItemClickListener(new NoopItemClickListener());

            // Each track is given the card's mrId, which the item holder uses to navigate and
            // play. It is also marked FEED_BGMTRACKS_ITEM before being added. A null list leaves
            // the adapter empty.
            if (addItem.getBgmTrackList() != null) for (BgmTrackDto dto : addItem.getBgmTrackList()) {
                dto.setMrId(addItem.getMrId());
                dto.setRecyclerItemType(RecyclerItemType.FEED_BGMTRACKS_ITEM);
                adapter.add(dto);
            }
        }

        String status = null;
        BgmTrackDto bgmTrackDto = null;
        // Read from getData() rather than the recyclerItem parameter. Only the first track
        // supplies the status, date and new flag.
        List<BgmTrackDto> bgmTrackList = ((BgmTracksFeedAddItem) getData()).getBgmTrackList();
        if (bgmTrackList != null && !bgmTrackList.isEmpty()) {
            bgmTrackDto = bgmTrackList.get(0);
        }

        if (bgmTrackDto != null && bgmTrackList != null) {
            status = bgmTrackDto.getStatus();
            profileView.setProfileDescription(status, DateUtils.visitTimeAt(bgmTrackDto.getRegAt(), "yyyy년 M월 d일"));

            // The description is set first and then hidden when the first track has no regAt.
            if (TextUtils.isEmpty(bgmTrackDto.getRegAt())) {
                profileView.hideProfileDescriptionView();
            }

            profileView.setNewBadge(TextUtils.equals(bgmTrackDto.getNewYn(), "Y"));
        } else {
            profileView.setNewBadge(false);
            profileView.hideProfileDescriptionView();
        }

        profileView.setProfileImage(((BgmTracksFeedAddItem) getData()).getProfileImageUrl());
        // Newlines in the nickname become spaces so the header stays on one line. getNickName must
        // be non-null.
        String nickNameStr = ((BgmTracksFeedAddItem) getData()).getNickName().replaceAll("\n", " ");
        // Example: nickname "A" with 3 tracks gives "A님이 3곡을 추가했습니다.", and "A" and "3곡" are then
        // styled as spans. A null list counts as 0.
        String headerText = nickNameStr + "님이 " + (bgmTrackList == null ? 0 : bgmTrackList.size()) + "곡을 추가했습니다.";

        // The typeface is reset before the spans are applied.
        profileView.getProfileTitleTextView().setTypeface(Typeface.DEFAULT);
        SpannableUtils.textSpannable(getContext(),
                profileView.getProfileTitleTextView(),
                headerText,
                Arrays.asList(new SpannableUtils.SpanItem(nickNameStr), new SpannableUtils.SpanItem((bgmTrackList == null ? 0 : bgmTrackList.size()) + "곡")),
                R.style.feed_header_store);

        // The menu is hidden when there is no first track (status stays null) or when the status
        // is blind. Otherwise the unfollow listener receives that first track.
        if (status == null || BgmUtils.isBlind(status)) {
            profileView.hideMenuImg();
        } else {
            profileView.showMenuImg(new BgmTracksUnfollowListener(this, bgmTrackDto));
        }
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }
}

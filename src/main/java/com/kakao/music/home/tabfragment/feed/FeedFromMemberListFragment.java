/*
 * Shows a list of members passed in the fragment arguments under "key.MemberBasicDto". onCreate
 * reads the serialized list, and onActivityCreated sets the member-count title, wires the back
 * button to the activity and attaches an ItemAdapter with swipe refresh turned off. It then calls
 * loadData once, which fills the adapter from that list with no request of its own.
 */
package com.kakao.music.home.tabfragment.feed;

import android.os.Bundle;

import butterknife.BindView;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.model.dto.AdContentArrayList;
import com.kakao.music.model.dto.MemberBasicDto;

import adapter2.ItemAdapter;

/**
 * 함께 한 친구 리스트
 */
public class FeedFromMemberListFragment extends BaseRecyclerFragment {

    public static final String TAG = "FeedFromMemberListFragment";
    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;

    public ItemAdapter adapter;

    public AdContentArrayList<MemberBasicDto> memberList;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_feed_from_member_list;
    }

    @Override
    public final String getPageName() {
        return "Feed_함께한친구";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is the list size with the "명" suffix, so 3 members give "3명"; with no list it
        // stays empty.
        actionBarCustomLayout.setTitle(memberList == null ? "" : memberList.size() + "명");
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();            }
        });

        adapter = new ItemAdapter(this);
        getRecyclerContainer().setEnabledSwipeRefresh(false);
        getRecyclerContainer().setAdapter(adapter);

        loadData(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onActivityCreated, so memberList is already set when the title and
        // loadData read it.
        if(getArguments() != null) {
            memberList = (AdContentArrayList<MemberBasicDto>) getArguments().getSerializable("key.MemberBasicDto");
        }
    }

    @Override
    public final void loadData(boolean showLoading) {
        clearErrorView();

        // Each DTO from the arguments is changed in place to followee "Y" before it is added, so
        // every row shows as already followed.
        for (MemberBasicDto member : memberList) {
            member.setFolloweeYn("Y");
            adapter.add(member);
        }
    }

}

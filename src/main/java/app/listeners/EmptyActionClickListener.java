/*
 * Handles the action on an empty-state item by choosing a destination from the item's empty type.
 * The choices are the recommended music room list, an album editor created with null arguments, a
 * gift song picker aimed at the stored member, the parent MusicroomFragment's gift flow, or the
 * parent BaseFragment's own music room tab. A type matching none of the five cases does nothing.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.account.PreferenceStore;
import app.base.BaseFragment;
import app.dto.EmptyItem;
import app.model.RecyclerItemType;
import app.navigation.FragmentNavigator;
import app.navigation.FragmentTarget;
import com.kakao.music.home.MusicroomAlbumEditFragment;
import com.kakao.music.home.MusicroomFragment;
import com.kakao.music.home.viewholder.HomeItemEmptyViewHolder;
import com.kakao.music.model.dto.MemberSimple;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.payment.GiftSongSelectFragment;
import recommend.LaunchSource;

import java.util.ArrayList;

public final class EmptyActionClickListener implements View.OnClickListener {

    // Fields
    public final HomeItemEmptyViewHolder holder;
    public final EmptyItem item;

    // Constructor
    public EmptyActionClickListener(HomeItemEmptyViewHolder emptyViewHolder, EmptyItem emptyItem) {
        holder = emptyViewHolder;
        item = emptyItem;
    }

    @Override
    public void onClick(View view) {
        MusicroomAlbumEditFragment albumEditFragment;
        GiftSongSelectFragment giftSongSelectFragment;
        MemberSimple memberSimple;
        // The first four checks call equals on getEmptyType(), so a null type throws
        // NullPointerException here before the null-tolerant last check is reached.
        if (item.getEmptyType().equals(RecyclerItemType.MUSICROOM_FRIEND_ITEM)) {
            FragmentNavigator.openRecommendMusicroomListFragment((FragmentActivity) this.holder.getContext(), LaunchSource.friend_tab);

        } else if (this.item.getEmptyType().equals(RecyclerItemType.MUSICROOM_ALBUM_EMPTY)) {
            albumEditFragment = MusicroomAlbumEditFragment.newInstance(null, null);
            // This case and the song case push through the util-package FragmentNavigator, while
            // the friend case uses the imported navigation one.
            com.kakao.music.util.FragmentNavigator.pushFragment(this.holder.getParentFragment().getActivity(), albumEditFragment, "MusicroomAlbumEditFragment", false);

        } else if (this.item.getEmptyType().equals(RecyclerItemType.MUSICROOM_SONG_EMPTY)) {
            // Builds a one-member list holding the member id and own music room id stored in
            // PreferenceStore, so the song picker targets that member.
            ArrayList<MemberSimpleDto> memberList = new ArrayList<>();
            MemberSimpleDto memberSimpleDto = new MemberSimpleDto();
            memberSimpleDto.setMemberId(PreferenceStore.getInstance().getMemberId());
            memberSimpleDto.setMrId(PreferenceStore.getInstance().getMyMrId());
            memberList.add(memberSimpleDto);
            memberSimple = new MemberSimple();
            memberSimple.setMemberSimpleDtoList(memberList);
            giftSongSelectFragment = GiftSongSelectFragment.newInstance(memberSimple, true);
            com.kakao.music.util.FragmentNavigator.pushFragment(this.holder.getParentFragment().getActivity(), giftSongSelectFragment, "GiftSongSelectFragment", false);

        } else if (this.item.getEmptyType().equals(RecyclerItemType.MUSICROOM_SONG_EMPTY_GIFT)) {
            // Does nothing unless the parent is a MusicroomFragment.
            if (this.holder.getParentFragment() != null && (this.holder.getParentFragment() instanceof MusicroomFragment)) {
                ((MusicroomFragment) this.holder.getParentFragment()).gift();
            }
        } else if (RecyclerItemType.RESTRICT_USER.equals(this.item.getEmptyType())
                && this.holder.getParentFragment() != null
                && (this.holder.getParentFragment() instanceof BaseFragment)) {
            ((BaseFragment) this.holder.getParentFragment()).onRequestFragmentContainer(FragmentTarget.HOME_TAB_MY_MUSIC_ROOM, null);
        }
    }
}

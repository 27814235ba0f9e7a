/*
 * Renders one member who liked a background-music item as a list row and handles taps on it.
 * bindView caches the row's LikeMemberSimpleDto in likeMember, fills in the name, track-count text
 * and profile image, and attaches click listeners to the follow icon and the profile circle.
 * onClick reads the room and item ids from the parent BgmLikeMemberListFragment. It opens the
 * tapped member's music room in most cases. When the room is the viewer's own and the row is
 * someone else, it instead queries unfriendCheck and builds a one-item menu from the label that
 * the callback delivers.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.home.BgmLikeMemberListFragment;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.LikeMemberSimpleDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.TextFormatUtils;
import app.account.PreferenceStore;
import app.image.ImageLoader2;
import app.listeners.BgmLikeMemberBlockCallback;
import app.listeners.BgmLikeMemberClickListener;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;
import app.navigation.StringResultListener;
import adapter2.ItemAdapter;
import text2.StringUtils;

public class BgmLikeMemberViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.txt_name)
    TextView nickNameTxt;

    @BindView(R.id.layout_circle_profile)
    ProfileCircleLayout profileCircleLayout;
    @BindView(R.id.img_follow)
    ImageView followImg;
    @BindView(R.id.txt_bgm_track_count)
    TextView bgmTrackCount;
    @BindView(R.id.txt_bgm_track_description)
    TextView bgmTrackDescription;

    /**
     * Set by bindView and read by onClick and the block menu, so the row must be bound before it
     * can be clicked.
     */
    public LikeMemberSimpleDto likeMember;
    /**
     * Marker for an unknown id: onClick starts every id at this value and keeps it when the parent
     * is not a BgmLikeMemberListFragment.
     */
    public static final int ZERO_VALUE = 0;

    public BgmLikeMemberViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_simple_friend;
    }

    @Override
    public final void onInitialize() {
        profileCircleLayout.clearNewBadge();
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider data) {
        final LikeMemberSimpleDto likeMember = (LikeMemberSimpleDto) data;
        this.likeMember = likeMember;

        // Compares the row's member with the signed-in member id; on the viewer's own row the
        // follow icon is hidden, so no follow toggle is offered for oneself.
        boolean isMemberId = likeMember.getMemberId() == PreferenceStore.getInstance().getMemberId();
        followImg.setVisibility(isMemberId ? View.GONE : View.VISIBLE);
        String imageUrl = likeMember.getImageUrl();
        // The selected state mirrors isFollowee, so the icon can show whether the viewer already
        // follows this member.
        followImg.setSelected(likeMember.isFollowee());
        followImg.setOnClickListener(new BgmFollowClickListener(this, likeMember));

        nickNameTxt.setText(likeMember.getNickName());
        // The count goes through formatComma, and a counter suffix is appended; the description
        // view carries this text rather than bgmTrackCount.
        bgmTrackDescription.setText(TextFormatUtils.formatComma(likeMember.getBgmTrackCount()) + "곡");
        // Requests a 150x150 CDN variant of the profile image, with common_noprofile passed as the
        // default drawable.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imageUrl, "C150x150"), profileCircleLayout.getProfileImageView(), R.drawable.common_noprofile);
        profileCircleLayout.setOnClickListener(new BgmLikeMemberClickListener(this));
    }

    @Override
    public void onClick(View v) {
        long btId = ZERO_VALUE;
        long mraId = ZERO_VALUE;
        long mrId = ZERO_VALUE;

        // All three ids stay zero unless the parent fragment is the like list, which supplies
        // mrId, btId and mraId.
        if (getParentFragment() instanceof BgmLikeMemberListFragment) {
            mrId = ((BgmLikeMemberListFragment) getParentFragment()).getMrId();
            btId = ((BgmLikeMemberListFragment) getParentFragment()).getBtId();
            mraId = ((BgmLikeMemberListFragment) getParentFragment()).getMraId();
        }

        // Only in the viewer's own room does a tap on another member lead to a menu; the viewer's
        // own row, and any tap in someone else's room, opens the tapped member's music room.
        if (mrId == StringUtils.getMyMrId()) {
            if (likeMember.getMemberId() != PreferenceStore.getInstance().getMemberId()) {
                // Final copies are needed because mrId, btId and mraId are reassigned above and so
                // cannot be captured by the anonymous listener directly.
                final long mrIdCopy = mrId;
                final long btIdCopy = btId;
                final long mraIdCopy = mraId;
                long memberId = (((LikeMemberSimpleDto) getData())).getMemberId();
                StringResultListener listener = new StringResultListener() {
                    @Override
                    public void onResult(String s) {
                        // The menu holds exactly one entry: the label the callback passes to
                        // onResult.
                        String[] items = new String[]{s};
                        // the menu opens only when the liked item is known
                        if (mrIdCopy != ZERO_VALUE && (btIdCopy != ZERO_VALUE || mraIdCopy != ZERO_VALUE)) {
                            // The label array is cloned so the menu listener keeps its own copy of
                            // what was shown.
                            final String[] itemsCopy = items.clone();
                            final long memberId = likeMember.getMemberId();
                            // Shows the slide menu on the parent fragment's manager;
                            // BlockMenuListener then handles the pick using the label copy and the
                            // member id.
                            SelectSlideDialogFragment selectDialogFragment = SelectSlideDialogFragment.showDialog(getParentFragment().getFragmentManager(), items, -1, CommonUtils.getViewBackground(getParentFragment().getActivity()));
                            selectDialogFragment.addMenuClickCallback(new BlockMenuListener(BgmLikeMemberViewHolder.this, itemsCopy, memberId));
                        }
                    }
                };
                // This is asynchronous: the menu appears only after the server answers and the
                // callback calls onResult, not during this click.
                ApiClient.API().unfriendCheck(memberId).enqueue(new BgmLikeMemberBlockCallback(listener));
            }
            else {
                FragmentNavigator.openMusicRoomFromMemberId(getParentFragment().getActivity(), likeMember.getMemberId(), 0);
            }
        }
        else {
            FragmentNavigator.openMusicRoomFromMemberId(getParentFragment().getActivity(), likeMember.getMemberId(), 0);
        }
    }
}

/*
 * Renders one card of a horizontal list of recommended accounts to follow, casting the bound item
 * to RecommendedFolloweeDto. bindView first calls clearClickEvent, then sets the card's padding
 * from its position, and loads the profile image. It fills in the nickname, adds a star icon for
 * brand or star music rooms, and picks a description from the recommendation type. Last, it wires
 * three click targets to separate listeners, each built around this holder and the dto: the follow
 * toggle, the delete icon that drops the recommendation, and the card body that opens the
 * followee.
 */
package com.kakao.music.home.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adapter2.BaseListAdapter;
import adapter2.ItemAdapter;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.home.tabfragment.feed.viewholder.RecommendMembersFeedViewHolder;
import com.kakao.music.home.tabfragment.feed.viewholder.RecommendMusicroomFeaturedFeedViewHolder;
import com.kakao.music.model.dto.RecommendedFolloweeDto;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import app.image.ImageLoader2;
import app.listeners.FolloweeClickListener;
import app.model.RecyclerItemTypeProvider;

public class FriendFinderItemViewHolder extends ItemAdapter.BaseViewHolder {
    @BindView(R.id.layout_root)
    View rootView;
    @BindView(R.id.layout_item_root)
    View itemRootView;
    @BindView(R.id.txt_nick_name)
    TextView nicknameTxt;
    @BindView(R.id.txt_follow)
    TextView followTxt;
    @BindView(R.id.txt_description)
    TextView descriptionTxt;
    @BindView(R.id.img_profile)
    ImageView profileImage;
    @BindView(R.id.img_delete)
    View deleteView;

    public FriendFinderItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_friend_finder;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        RecommendedFolloweeDto recommendedFolloweeDto = (RecommendedFolloweeDto) item;
        clearClickEvent();

        // Root View
        int leftPadding = 0, rightPadding = 0;
        // The first card gets 12dp on its left and every later card 7dp, so the list starts with a
        // wider margin than the gap between cards.
        leftPadding = ResourceUtils.dipToPx(this.getAdapterPosition() == 0 ? 12.0f : 7.0f);
        // Right padding can only be worked out when the parent holder is one of the two feed
        // holders that expose their inner adapter; in every other case it stays 0.
        if (getParentViewHolder() != null) {
            BaseListAdapter baseListAdapter = null;
            if (getParentViewHolder() instanceof RecommendMembersFeedViewHolder) {
                baseListAdapter = ((RecommendMembersFeedViewHolder)getParentViewHolder()).getAdapter();
            } else if (getParentViewHolder() instanceof RecommendMusicroomFeaturedFeedViewHolder) {
                baseListAdapter = ((RecommendMusicroomFeaturedFeedViewHolder)getParentViewHolder()).getAdapter();
            }
            if (baseListAdapter != null) {
                // Only the last card gets 12dp on its right; for example, with 5 items the card at
                // position 4 is padded, which matches the 12dp left margin of position 0.
                rightPadding = this.getAdapterPosition() == baseListAdapter.getItemCount() - 1 ? ResourceUtils.dipToPx(12.0f) : 0;
            }
        }
        rootView.setPadding(leftPadding, 0, rightPadding, 0);

        // Profile Image
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(recommendedFolloweeDto.getImageUrl(), "C500x500a", true), profileImage, R.drawable.common_noprofile);

        // Nick Name
        nicknameTxt.setText(recommendedFolloweeDto.getNickName().trim());

        // Star Mark And Description
        boolean isStar = false;
        // A null or unlisted type leaves the description empty and the star off.
        String description = "";
        if (recommendedFolloweeDto.getType() != null) {
            switch (recommendedFolloweeDto.getType()) {
                case "FOLLOWEE_FOLLOWEE":
                    // The extra value comes first, followed by the Korean suffix for "'s friend".
                    description = recommendedFolloweeDto.getExtra() + "의 친구";
                    break;
                case "FOLLOWER":
                    description = "나를 추가한 친구";
                    break;
                case "KAKAO_TALK_FRIEND":
                    description = "카카오톡 친구";
                    break;
                case "KAKAO_STORY_FRIEND":
                    description = "카카오스토리 친구";
                    break;
                case "BRAND_MUSICROOM":
                    isStar = true;
                    description = "브랜드 뮤직룸";
                    break;
                case "STAR_MUSICROOM":
                    isStar = true;
                    description = "스타 뮤직룸";
                    break;
            }
        }
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_star);
        drawable.getIntrinsicWidth();
        // Passing null when the card is not a star clears any icon that a previous binding of this
        // recycled holder set at the end of the nickname.
        nicknameTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, isStar ? drawable : null, null);
        descriptionTxt.setText(description.trim());

        // Built from the trimmed nickname that was just set, so screen readers announce the name
        // and then the add-friend button label.
        followTxt.setContentDescription(nicknameTxt.getText().toString() + " 친구추가 버튼");

        // Follow TextView
        followTxt.setSelected(recommendedFolloweeDto.isFollow());
        followTxt.setOnClickListener(new FollowClickListener(this, recommendedFolloweeDto));

        // Delete View
        deleteView.setOnClickListener(new UnrecommendClickListener(this, recommendedFolloweeDto));

        // Item Root View
        itemRootView.setOnClickListener(new FolloweeClickListener(this, recommendedFolloweeDto));
    }
}

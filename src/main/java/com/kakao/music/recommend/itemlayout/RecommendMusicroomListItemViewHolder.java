/*
 * Fills one row of the recommended music-room list: a profile image, the nickname (with a star for
 * some room types), a track count with an optional description, up to three album covers, and a
 * follow button. bindView casts the row item to RecommendMusicRoomListItemDto and attaches a new
 * FollowClickListener on every bind. That listener and UnfollowCallback call updateFollowState
 * after a follow change succeeds. Before changing the button, they first compare the holder's data
 * with their own row, so a holder that has since been rebound is left untouched.
 */
package com.kakao.music.recommend.itemlayout;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.AlbumItemImageView;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.RecommendMusicRoomListItemDto;
import com.kakao.music.util.DensityUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.SpannableUtils;

import adapter2.ItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.event.EmptyMarkerUpsilon;
import app.event.EventBusHolder;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;

import text2.StringUtils;

public class RecommendMusicroomListItemViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.layout_circle_profile) public ProfileCircleLayout profileImage;
    @BindView(R.id.txt_title) public TextView profileNameTxt;
    @BindView(R.id.txt_description) public TextView profileDescriptionTxt;
    @BindView(R.id.img_follow) View followImg;
    @BindView(R.id.txt_recommend_follow) TextView followTxt;
    @BindView(R.id.layout_profile_text) View profileTxtLayout;

    /**
     * Filled once in onInitialize with the three album views in layout order; view i shows
     * imageUrls entry i.
     */
    public List<AlbumItemImageView> albumImageViews;
    /**
     * Replaced on every bind with the row's URL list, which is cast, so the dto must return an
     * ArrayList.
     */
    public ArrayList<String> imageUrls;
    public RecommendMusicroomListItemViewHolder(ViewGroup parentViewGroup) {
        super(parentViewGroup);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_recommend_musicroom;
    }

    @Override
    public final void onInitialize() {
        // Arrays.asList gives a fixed-size list of exactly three views, and the loop in bindView
        // walks all of them.
        albumImageViews = Arrays.asList(
                (AlbumItemImageView) getRootView().findViewById(R.id.view_album_image_view_1),
                (AlbumItemImageView) getRootView().findViewById(R.id.view_album_image_view_2),
                (AlbumItemImageView) getRootView().findViewById(R.id.view_album_image_view_3)
        );
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        RecommendMusicRoomListItemDto dto = (RecommendMusicRoomListItemDto) item;
        setOnClickListener(null);
        final MemberSimpleDto member = dto.getMember();
        imageUrls = (ArrayList<String>) dto.getImageUrlList();
        dto.getRecommendWhere();

        // The image follow button is hidden, and the text button alone shows and toggles the
        // follow state.
        followImg.setVisibility(View.GONE);
        followTxt.setVisibility(View.VISIBLE);
        // Passing true for isInit sets the button without posting the event-bus marker.
        updateFollowState(true, member.isFollowee());
        // A new listener on each bind captures this row's dto and member, so a tap always acts on
        // the row bound most recently.
        followTxt.setOnClickListener(new FollowClickListener(this, dto, member));
        // Keeps the profile text to the left of the follow button when the parent is a
        // RelativeLayout; any other layout params are left as they are.
        if(profileTxtLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) profileTxtLayout.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.txt_recommend_follow);
        }

        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(member.getImageUrl(), "C150x150"), profileImage.getProfileImageView(), R.drawable.common_noprofile);
        SpannableStringBuilder nickName = new SpannableStringBuilder(member.getNickName());
        // Room types S and B get a star icon span added to the right of the nickname.
        if (dto.getMrType().equals("S") || dto.getMrType().equals("B"))
            SpannableUtils.createImageSpanRight(getContext(), nickName, R.drawable.icon_star, DensityUtils.fromXHighDensityPixel(6));
        profileNameTxt.setText(nickName);
        String description;
        // With an empty or null description, the text is the formatted track count followed by 곡;
        // otherwise a middle-dot separator and the description are appended.
        if (TextUtils.isEmpty(dto.getDescription())) {
            description = StringUtils.concatTwo(TextFormatUtils.formatComma(dto.getBgmTrackCount()), "곡");
        } else {
            description = StringUtils.concatThree(TextFormatUtils.formatComma(dto.getBgmTrackCount()), "곡 · ", dto.getDescription());
        }
        profileDescriptionTxt.setText(description);

        // The loop always runs three times. If imageUrls is null or has fewer than three entries,
        // the get call throws inside the try and that album view is hidden.
        for(int i = 0; i < this.albumImageViews.size(); i++) {
            AlbumItemImageView albumImageView = this.albumImageViews.get(i);
            try {
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(this.imageUrls.get(i), "C250x250"), albumImageView, R.drawable.albumart_null_big);
                albumImageView.setVisibility(View.VISIBLE);
            } catch(Exception e) {
                // INVISIBLE, unlike GONE, keeps the empty slot's space, so the remaining covers
                // stay in place.
                albumImageView.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Sets the follow text's selected flag, label and icon from isFoller. FollowClickListener
     * reads the selected flag to choose between follow and unfollow. When isInit is false, as
     * after a confirmed change, the method also posts EmptyMarkerUpsilon on the event bus.
     */
    public final void updateFollowState(boolean isInit, boolean isFoller) {
        followTxt.setSelected(isFoller);
        followTxt.setText(isFoller ? "친구" : "친구추가");
        followTxt.setCompoundDrawablesWithIntrinsicBounds(isFoller ? R.drawable.friend_follow_white : 0, 0, 0, 0);
        if(isInit == false)
            EventBusHolder.getInstance().post(new EmptyMarkerUpsilon());
    }

}

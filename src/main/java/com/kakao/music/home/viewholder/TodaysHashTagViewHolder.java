/*
 * Shows a featured hash tag list as tags, with an optional banner, and opens the hash tag detail
 * screen for the tapped tag. bindView keeps the last FeaturedHashTagDto it received, so a bind
 * with another item type redraws from the stored one. Tags are re-added only when the dto's
 * hashCode differs from the one stored as the tag container's view tag.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.RoundedTagContainer;
import com.kakao.music.common.layout.TagContainer;
import com.kakao.music.model.dto.FeaturedHashTagDto;
import com.kakao.music.util.ResourceUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class TodaysHashTagViewHolder extends BannerViewHolder<FeaturedHashTagDto> {
    @BindView(R.id.tashtagContainer)
    public RoundedTagContainer musicroomTag;
    @BindView(R.id.container_todays_hash_tag)
    public View todaysHashTagContainer;

    /**
     * Last dto bound. It stays set when a later info is not a FeaturedHashTagDto, and stays null
     * if none has arrived yet, in which case bindView does nothing.
     */
    public FeaturedHashTagDto featuredDto;

    public TodaysHashTagViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.view_todays_hash_tag;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider info) {
        // clear
        setOnClickListener(null);

        if (info instanceof FeaturedHashTagDto) {
            this.featuredDto = (FeaturedHashTagDto) info;
        }

        if (featuredDto != null) {
            // 태그세팅
            List<String> hashTagList = featuredDto.getHashTagList();

            // 기존에 같은 아이템이 아닐 경우 리플레시 한다.
            if (musicroomTag.getTag() == null || featuredDto.hashCode() != (int) musicroomTag.getTag()) {
                // The hashCode is stored as a boxed Integer that the check above unboxes. Binding
                // the same dto again therefore skips re-adding its tags.
                musicroomTag.setTag(featuredDto.hashCode());
                musicroomTag.addTags(hashTagList);
            }

            // Set on every bind; getContext() must be a FragmentActivity, or the cast throws.
            musicroomTag.setOnClickTag(new TagContainer.OnTagClickListener() {
                @Override
                public void onClick(String name) {
                    FragmentNavigator.openHashTagDetailFragment((FragmentActivity) getContext(), name);
                }
            });

            // With an ad, the banner image corners are rounded when it is a RoundedImageView, and
            // the tag block gets a 15dp top margin before the superclass binds the banner.
            if (featuredDto != null && featuredDto.getAdContentDto() != null) {
                // 배너 설정
                if (bannerView.getImageView() instanceof RoundedImageView) {
                    RoundedImageView imageView = (RoundedImageView) bannerView.getImageView();
                    imageView.setCornerRadiusDimen(R.dimen.dp3);
                }

                if (todaysHashTagContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) todaysHashTagContainer.getLayoutParams();
                    params.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp15);
                }

                super.bindView(featuredDto.getAdContentDto());
            }
        }
    }
}

/*
 * Row that shows one ad banner. bindView loads the DTO's image into bannerImage through the CDN
 * size helper. It also makes a tap on the cover view send the DTO as a web view request down the
 * base onItemClick path.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import app.navigation.BuildFlags;
import com.kakao.music.common.RequestType;
import app.image.ImageLoader2;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.util.TextFormatUtils;

public class HomeItemBannerLayout extends BaseHomeItemLayout<AdContentDto> {

    public HomeItemBannerLayout(Context context) {
        super(context);
    }

    public HomeItemBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeItemBannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @InjectView(R.id.img_banner)
    ImageView bannerImage;
    @InjectView(R.id.img_banner_cover)
    View bannerView;
    @InjectView(R.id.txt_banner_description)
    TextView descriptionTxt;

    @Override
    public int setContentView() {
        return R.layout.item_home_banner;
    }

    @Override
    public void bindView(final AdContentDto adContentDto, int position) {
        // Only debug builds whose DTO has an empty image URL fall back to a fixed sample image;
        // otherwise the DTO's own URL is used, empty or not.
        if(BuildFlags.isDebug && TextUtils.isEmpty(adContentDto.getImageUrl())){
            String imageUrl = TextFormatUtils.getCdnImageUrl("http://images.example/image/sample_banner","R500x0");
            ImageLoader2.requestUrlWithImageView(imageUrl,this.bannerImage);
        }else{
            String imageUrl = TextFormatUtils.getCdnImageUrl(adContentDto.getImageUrl(),"R500x0",true);
            ImageLoader2.requestUrlWithImageView(imageUrl,this.bannerImage);
        }

        // A new listener replaces the old one on each bind, so a recycled row reports the DTO it
        // now shows. The row position argument is not used, and 0 is sent instead.
        bannerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(0, adContentDto, RequestType.INTENT_WEB_VIEW);
            }
        });
    }
}

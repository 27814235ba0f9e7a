/*
 * Shows a member's profile image and a styled line of text that starts with the member's nickname
 * in bold and continues with a fixed message.
 */
package com.kakao.music.home.viewholder;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.util.TextFormatUtils;

public class ProfileDescriptionItemViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.img_profile)
    ImageView profileImage;

    @BindView(R.id.txt_nick_name)
    TextView nickName;

    public ProfileDescriptionItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        // Only MemberSimpleDto items are expected, and any other item type fails the cast.
        MemberSimpleDto memberProfile = (MemberSimpleDto) item;
        // The image URL goes through TextFormatUtils with a size token before it is loaded into
        // profileImage.
        String imageUrl = TextFormatUtils.getCdnImageUrl(memberProfile.getImageUrl(), "C320x320");
        ImageLoader2.requestUrlWithImageView(imageUrl, profileImage);
        // The nickname is wrapped in <b> tags and followed by a fixed sentence with its own bold
        // phrase, and Html.fromHtml turns the whole string into styled text.
        nickName.setText(Html.fromHtml(new StringBuilder()
                .append("<b>")
                .append(memberProfile.getNickName())
                .append("</b> 님이 <b>비슷한 곡을 보유</b>하고 있어요. 확인해보세요~")
                .toString()));
    }

    @Override
    public final int setContentView() {
        return R.layout.item_profile_description;
    }
}

/*
 * Binds one RecommendMusicRoomAlbumDto into the item_recommend_musicroom row on each bindView
 * call, reading the member, the track count, the description and the title BGM straight from the
 * item. Null links fall back to placeholders instead of failing: a null member leaves the title
 * null and loads the no-profile image. The follow controls and the second and third cover slots
 * are hidden. The click handler calls openMusicRoom, which this class does not declare, so it
 * comes from ItemAdapter.BaseViewHolder or one of its supertypes.
 */
package pick;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.RecommendMusicRoomAlbumDto;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import text2.StringUtils;

/**
 * One recommended music room in the plaza pick: the owner's profile, the room's song count and
 * description, and the cover of its title BGM. A tap opens the room.
 */
public class PickRecommendMusicroomViewHolder extends ItemAdapter.BaseViewHolder<RecommendMusicRoomAlbumDto> {

    public PickRecommendMusicroomViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int setContentView() {
        return R.layout.item_recommend_musicroom;
    }

    @Override
    public void bindView(final RecommendMusicRoomAlbumDto item) {
        MemberSimpleDto member = item.getMember();
        ProfileCircleLayout profile = itemView.findViewById(R.id.layout_circle_profile);
        ((TextView) itemView.findViewById(R.id.txt_title)).setText(member != null ? member.getNickName() : null);
        // The count always leads; a null description shows it alone, otherwise count, " · " and
        // description are joined into one line.
        String count = StringUtils.concatTwo(TextFormatUtils.formatComma(item.getBgmTrackCount()), "곡");
        ((TextView) itemView.findViewById(R.id.txt_description)).setText(item.getDescription() == null ? count : StringUtils.concatThree(count, " · ", item.getDescription()));
        // The follow label and icon are hidden on every bind, whatever the member is.
        itemView.findViewById(R.id.txt_recommend_follow).setVisibility(View.GONE);
        itemView.findViewById(R.id.img_follow).setVisibility(View.GONE);
        if (member != null) {
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(member.getImageUrl(), "C150x150"), profile.getProfileImageView(), R.drawable.common_noprofile);
        } else {
            // With no member a null URL is still passed with the same placeholder, so the profile
            // view is requested on every bind either way.
            ImageLoader2.requestUrlWithImageView(null, profile.getProfileImageView(), R.drawable.common_noprofile);
        }
        BgmTrackDto title = item.getTitleBgmTrack();
        ImageView cover = itemView.findViewById(R.id.view_album_image_view_1);
        // The whole chain of title BGM, track and album must be present; any null link loads the
        // albumart_null_big placeholder instead.
        if (title != null && title.getTrack() != null && title.getTrack().getAlbum() != null) {
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(title.getTrack().getAlbum().getImageUrl(), "C250x250"), cover, R.drawable.albumart_null_big);
        } else {
            ImageLoader2.requestUrlWithImageView(null, cover, R.drawable.albumart_null_big);
        }
        // INVISIBLE rather than GONE keeps the space of the unused cover slots, so the first cover
        // keeps its place in the layout.
        itemView.findViewById(R.id.view_album_image_view_2).setVisibility(View.INVISIBLE);
        itemView.findViewById(R.id.view_album_image_view_3).setVisibility(View.INVISIBLE);
        // A new listener is set on every bind and captures the final item, so a recycled row opens
        // the room of the item bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMusicRoom(item.getMrId());
            }
        });
    }
}

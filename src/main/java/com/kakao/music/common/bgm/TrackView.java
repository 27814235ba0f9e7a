/*
 * A list-row widget that shows one track: album art with a play overlay, the track title, the
 * artist names, a lock icon and a more button. The constructor inflates view_bgm_detail_image into
 * this layout and binds the annotated fields. setTrackInfo then fills the row from a TrackDto and
 * sends the root, play and more clicks to one ClickCallback. normalImage() and smallImage() switch
 * the row between two sizes, and clearClickListener() turns the root back into a passive view.
 */
package com.kakao.music.common.bgm;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;

import app.image.ImageLoader2;

public class TrackView extends RelativeLayout {

    /**
     * onClickView is reached through RootClickListener on the root view. The play and more
     * callbacks are wired to playImage and trackMore through their own listener classes.
     */
    public interface ClickCallback {
        void onClickView();

        void onClickPlayBtn();

        void onClickMoreBtn();
    }

    @BindView(R.id.track_root_view)
    public View trackRootView;

    @BindView(R.id.album_image)
    public ImageView albumImage;

    @BindView(R.id.album_image_play)
    public ImageView playImage;

    @BindView(R.id.track_name)
    public TextView trackNameTxt;

    @BindView(R.id.artist_name)
    public TextView artistNameTxt;

    @BindView(R.id.txt_lock)
    public View artistNameLockIcon;

    @BindView(R.id.track_more)
    public ImageView trackMore;

    public TrackView(Context context) {
        this(context, null);
    }

    public TrackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * inflate with attachToRoot true returns this TrackView as the parent, so ButterKnife binds
     * the fields on this instance. The fields stay null until this line has run.
     */
    public TrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bgm_detail_image, this, true);
        ButterKnife.bind(view);
    }

    /**
     * Small mode fixes the row height to the small album-art height and makes both square images
     * that size. Normal mode lets the row wrap its content and uses the regular album-art height
     * for the images. The title and artist text styles change along with the size.
     */
    private void setAlbumImageSize(boolean isSmall) {

        int rootHeight = isSmall ? ResourceUtils.getDimensionPixelSize(R.dimen.musicroom_track_card_albumart_image_small_height) : ViewGroup.LayoutParams.WRAP_CONTENT;
        int imageSize = isSmall ? ResourceUtils.getDimensionPixelSize(R.dimen.musicroom_track_card_albumart_image_small_height) : ResourceUtils.getDimensionPixelSize(R.dimen.musicroom_track_card_albumart_image_height);

        int titleStyle = isSmall ? R.style.track_title_card_small : R.style.track_title_card;
        int descrip = isSmall ? R.style.track_description_card_small : R.style.track_description_card;

        // These calls mutate the existing LayoutParams in place, which requires the bound views to
        // already have params from the inflated layout.
        trackRootView.getLayoutParams().height = rootHeight;
        albumImage.getLayoutParams().width = imageSize;
        albumImage.getLayoutParams().height = imageSize;
        playImage.getLayoutParams().width = imageSize;
        playImage.getLayoutParams().height = imageSize;

        trackNameTxt.setTextAppearance(getContext(), titleStyle);
        artistNameTxt.setTextAppearance(getContext(), descrip);

    }

    public void normalImage() {
        setAlbumImageSize(false);
    }

    public void smallImage() {
        setAlbumImageSize(true);
    }


    /**
     * A null trackDto still produces a full row: the image request gets an empty URL and shows the
     * albumart_null_big placeholder, and both names fall back to the fixed placeholder text. A
     * non-null trackDto must return a non-null album. Each call installs new listeners, replacing
     * the earlier ones.
     */
    public void setTrackInfo(TrackDto trackDto, ClickCallback clickCallback) {
        String albumImgUrl = "";

        if (trackDto != null) {
            albumImgUrl = trackDto.getAlbum().getImageUrl();
        }

        // Requests the image at the R250x0 CDN size.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(albumImgUrl, "R250x0"), albumImage, R.drawable.albumart_null_big);

        String trackNameStr = "알수없음";
        String artistNameStr = "알수없음";
        if (trackDto != null) {
            trackNameStr = trackDto.getName();
        }

        if (trackDto != null) {
            artistNameStr = TextFormatUtils.getDisplayNameListString(trackDto.getArtistList());
        }

        SpannableStringBuilder createSpan = SpannableStringBuilder.valueOf(trackNameStr);

        // Adult tracks get the icon_pa drawable added to the title as an image span, sized with
        // the dp4 dimension.
        if (trackDto != null && trackDto.isAdult()) {
            createSpan = SpannableUtils.createImageSpanLeft(getContext(), createSpan, R.drawable.icon_pa, ResourceUtils.getDimensionPixelSize(R.dimen.dp4));
        }

        // If the span helper returns null, the previous title text stays.
        if (createSpan != null) {
            trackNameTxt.setText(createSpan);
        }
        artistNameTxt.setText(artistNameStr);
        trackMore.setOnClickListener(new MoreClickListener(clickCallback));
        playImage.setOnClickListener(new PlayClickListener(clickCallback));
        trackRootView.setOnClickListener(new RootClickListener(clickCallback));

        // The accessibility label is the raw track name directly followed by the artist names,
        // then the fixed button label.
        String contentDes = trackNameStr
                + artistNameStr + " " + "상세 버튼";
        trackRootView.setContentDescription(contentDes);
    }


    /**
     * Only the root's background and listener are removed; the play and more buttons keep the
     * listeners set by setTrackInfo.
     */
    public void clearClickListener() {
        trackRootView.setBackground(null);
        trackRootView.setOnClickListener(null);
    }

    public void showArtistNameLockIcon() {
        artistNameLockIcon.setVisibility(View.VISIBLE);
    }

    public void hideArtistNameLockIcon() {
        artistNameLockIcon.setVisibility(View.GONE);
    }
}

/*
 * Fills the artist detail header row from an ArtistHeaderDto: a CDN image, the display name, a
 * type line and a style line, and it attaches a click listener to the image. bindView casts
 * whatever item the adapter passes, so this holder must only be used for rows holding an
 * ArtistHeaderDto. The four view fields are filled by the matching ViewBinding before binding.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.ArtistHeaderDto;
import com.kakao.music.model.dto.StyleDto;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;

public class ArtistDetailHeaderViewHolder extends ItemAdapter.BaseViewHolder {
    @BindView(R.id.artist_image) ImageView artistImage;
    @BindView(R.id.artist_name) TextView artistName;
    @BindView(R.id.artist_type) TextView artistType;
    @BindView(R.id.artist_style) TextView artistStyle;

    public ArtistDetailHeaderViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override public int setContentView() {
        return R.layout.item_artist_detail_header;
    }

    @Override public final void onInitialize() {

    }

    @Override public final void bindView(RecyclerItemTypeProvider item) {
        ArtistHeaderDto artistHeaderDto = (ArtistHeaderDto) item;

        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(artistHeaderDto.getImageUrl(), "C250x250t"), artistImage);
        artistName.setText(artistHeaderDto.getDisplayName());

        // The type text is the artist type with the gender in parentheses. Gender is added only
        // when a type is present, and with no type the label falls back to the Korean text for
        // unknown.
        StringBuilder typeBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(artistHeaderDto.getArtistType())) {
            typeBuilder.append(TextFormatUtils.getArtistTypeString(artistHeaderDto.getArtistType()));
            if (!TextUtils.isEmpty(artistHeaderDto.getGender())) {
                typeBuilder.append("(" + TextFormatUtils.getGenderString(artistHeaderDto.getGender()) + ")");
            }
        }
        artistType.setText(typeBuilder.length() > 1 ? typeBuilder.toString() : "알수없음");

        StringBuilder styleBuilder = new StringBuilder();
        if(artistHeaderDto.getStyleList() != null && !artistHeaderDto.getStyleList().isEmpty()) {
            StringBuilder styleItemBuilder = new StringBuilder();
            for(StyleDto styleDto : artistHeaderDto.getStyleList()) {
                // The comma goes before every name but the first, so styles A, B and C become
                // A,B,C with no trailing separator.
                if (styleItemBuilder.length() > 0) {
                    styleItemBuilder.append(",");
                }
                styleItemBuilder.append(styleDto.getName());
            }
            styleBuilder.append(styleItemBuilder.toString());
        }

        // The joined text needs more than one character to be shown; a null or empty style list
        // falls back to the unknown label.
        artistStyle.setText(styleBuilder.length() > 1 ? styleBuilder.toString() : "알수없음");

        artistImage.setOnClickListener(new ArtistHeaderClickListener(this, artistHeaderDto));
    }
}

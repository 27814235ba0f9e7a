package com.kakao.music.likes.itemlayout;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.model.dto.LikeStoreArtistDto;
import com.kakao.music.util.TextFormatUtils;

import app.image.ImageLoader2;

import app.navigation.FragmentNavigator;

import adapter2.ItemAdapter;

import app.model.RecyclerItemTypeProvider;

import app.util.ConcatHelpers;

import text.StringFormatter;

/**
 * Shows one liked artist with a circular profile image. onInitialize clears the profile circle's
 * new badge once. bindView stores the LikeStoreArtistDto, loads the image with a no-profile
 * fallback, and builds the description from type and gender. It turns a comma list of genres into
 * a slash list. A tap opens the artist detail screen by artist id.
 */
public class LikeStoreArtistViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.layout_circle_profile) ProfileCircleLayout profileCircleLayout;
    @BindView(R.id.txt_artist_name) TextView artistNameTxt;
    @BindView(R.id.txt_artist_description) TextView artistDescriptionTxt;
    @BindView(R.id.artist_description_divider) View artistDescriptionDivider;
    @BindView(R.id.txt_artist_sub_description) TextView artistDescriptionSubTxt;
    @BindView(R.id.img_delete) View deleteView;
    public LikeStoreArtistDto item;

    public LikeStoreArtistViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void onInitialize() {
        // bindView never sets the badge again, so it stays cleared for every artist bound to this
        // holder.
        profileCircleLayout.clearNewBadge();
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        LikeStoreArtistDto artistDto = ((LikeStoreArtistDto) item);
        this.item = artistDto;
        // Unlike the track and album rows, the size token has no trailing t, and common_noprofile
        // is passed as the fallback drawable.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(artistDto.getImageUrl(), "C150x150"), profileCircleLayout.getProfileImageView(), R.drawable.common_noprofile);
        artistNameTxt.setText(artistDto.getName());
        // A null or empty type becomes an empty string, so StringFormatter always receives a
        // non-null main text.
        String type = (!TextUtils.isEmpty(artistDto.getType())) ? artistDto.getType() : "";
        // A gender such as F becomes (F) through concatThree; a null or empty gender gives an
        // empty suffix.
        String gender = (!TextUtils.isEmpty(artistDto.getGender())) ? ConcatHelpers.concatThree("(", artistDto.getGender(), ")") : "";
        StringFormatter.setTextWithSuffix(artistDescriptionTxt, type, gender);
        // Commas become slashes, so Pop,Rock turns into Pop/Rock; replaceAll treats its pattern as
        // a regex, but a comma has no special meaning there. A null or empty genre shows the
        // fallback literal.
        artistDescriptionSubTxt.setText((TextUtils.isEmpty(artistDto.getGenre()) ? "알수없음" :  artistDto.getGenre().replaceAll(",", "/")));
        deleteView.setOnClickListener(new LikeStoreArtistCancelClickListener(this));
    }

    @Override
    public void onClick(View view) {
        FragmentNavigator.openArtistDetailFragment(getParentFragment().getActivity(), item.getArtistId());
    }

    @Override
    public final int setContentView() {
        return R.layout.item_like_artist;
    }
}

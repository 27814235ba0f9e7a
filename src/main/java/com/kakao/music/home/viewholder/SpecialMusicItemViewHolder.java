/*
 * Shows one special music entry with a title, a description as subtitle and a cover image, and
 * opens its detail screen when clicked. bindView stores the bound SpecialMusicDto in a field that
 * onClick later reads. A click therefore uses whichever entry was bound last.
 */
package com.kakao.music.home.viewholder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.SpecialMusicDto;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;

public class SpecialMusicItemViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.img_album)
    ImageView albumImage;

    @BindView(R.id.special_title)
    TextView specialTitle;

    @BindView(R.id.special_sub_title)
    TextView specialSubTitle;

    /**
     * Public and written only by bindView; it stays null until the first bind.
     */
    public SpecialMusicDto specialMusicDto;

    public SpecialMusicItemViewHolder(ViewGroup parent) { super(parent); }

    @Override
    public int setContentView() {
        return R.layout.item_home_special_music;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        SpecialMusicDto data = (SpecialMusicDto) item;

        // Kept so onClick can read the link and title of the current entry.
        this.specialMusicDto = data;

        specialTitle.setText(data.getTitle());
        specialSubTitle.setText(data.getDescription());
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(data.getCoverImage(), "R500x0", true), albumImage);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The link and title reach the detail screen under these bundle keys; the receiving side
        // must read the same key strings.
        bundle.putString("key.fragment.request.linkUrl", specialMusicDto.getLink());
        bundle.putString("key.fragment.request.linkTitle", specialMusicDto.getTitle());

        // Passes the target and bundle to the base holder's onItemClick.
        onItemClick(FragmentTarget.SPECIAL_DETAIL_FRAGMENT, bundle);
    }
}

/*
 * Shows one music room album as a card with its thumbnail, album name and like count. bindView
 * stores the album in a field so onClick can open that album's detail screen by id. Taps on the
 * image go to a MusicroomAlbumPlayClickListener instead.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.listeners.MusicroomAlbumPlayClickListener;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;

import com.kakao.music.R;
import com.kakao.music.model.dto.MusicRoomAlbumDto;
import com.kakao.music.util.TextFormatUtils;

public class MusicroomAlbumViewHolderV10 extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.view_album_image_view)
    ImageView albumImage;

    @BindView(R.id.txt_item_title)
    TextView titleTxt;

    @BindView(R.id.txt_item_description)
    TextView likeCountTxt;

    public MusicroomAlbumViewHolderV10(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_musicroom_album_single_list;
    }

    /**
     * Set by bindView and read by onClick, so onClick depends on bindView having run first.
     */
    public MusicRoomAlbumDto album;

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        MusicRoomAlbumDto profileDto = (MusicRoomAlbumDto) item;
        album = profileDto;

        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(profileDto.getImageUrl(),
                "C150x150t"), albumImage, R.drawable.albumart_null_big);

        titleTxt.setText(profileDto.getMraName());
        // String concatenation turns the like count into text after a fixed prefix; no comma
        // formatting is applied here.
        likeCountTxt.setText("좋아요 " + profileDto.getLikeCount());
        // The clickable image handles its own taps, so they go to the play listener rather than to
        // onClick.
        albumImage.setOnClickListener(new MusicroomAlbumPlayClickListener(this, profileDto));
    }

    @Override
    public void onClick(View v) {
        // Opens the detail screen for the most recently bound album's id, using the activity of
        // the parent fragment.
        FragmentNavigator.openMusicRoomAlbumDetailFragment(getParentFragment().getActivity(), album.getMraId(), 0);
    }
}

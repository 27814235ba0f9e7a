/*
 * Shows one album row with its thumbnail, artist names and title. bindView stores the album in a
 * field and fills the views. onClick uses the stored album's id to open the store album detail
 * from the parent fragment's activity.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.AlbumSimpleDto;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter.BaseViewHolder;
import app.image.ImageLoader2;
import app.navigation.FragmentNavigator;
import app.model.RecyclerItemTypeProvider;

public class ArtistAlbumViewHolderV10 extends BaseViewHolder {

	@BindView(R.id.view_album_image_view) ImageView imageCover;

	@BindView(R.id.txt_album_artist) TextView artistName;

	@BindView(R.id.txt_album_title) TextView albumTitle;

	public ArtistAlbumViewHolderV10(ViewGroup parent) {
		super(parent);
	}

	@Override
	public int setContentView() {
		return R.layout.item_artist_album_list_v10;
	}

	/**
	 * Null until bindView runs. onClick reads it without a check, so a click must come after a
	 * bind.
	 */
	public AlbumSimpleDto album = null;

	@Override
	public final void bindView(RecyclerItemTypeProvider provider) {

		AlbumSimpleDto dto = (AlbumSimpleDto) provider;
		this.album = dto;

		String albumTitle = dto.getName();
		String ImageUrl = dto.getImageUrl();
		String artistName = TextFormatUtils.getDisplayNameListString(dto.getArtistList());

		// The cover is requested at the C150x150t CDN size, with albumart_null_big as the
		// placeholder.
		ImageLoader2.requestUrlWithImageView(
						TextFormatUtils.getCdnImageUrl(ImageUrl, "C150x150t"),
						this.imageCover, R.drawable.albumart_null_big);

		this.artistName.setText(artistName);
		this.albumTitle.setText(albumTitle);
	}

	@Override
	public void onClick(View view) {

		// longValue unboxes the id, so getAlbumId must not return null. The activity comes from
		// the parent fragment at click time.
		FragmentNavigator.openStoreAlbumDetailFragment(this.getParentFragment().getActivity(),
				this.album.getAlbumId().longValue());
	}
}

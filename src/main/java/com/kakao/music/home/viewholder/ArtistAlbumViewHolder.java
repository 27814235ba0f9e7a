/*
 * Shows up to two artist albums in one row, each slot with a cover, the album name, the artist
 * names and a release date. onInitialize puts the paired bound views into lists with matching
 * indexes. bindView fills slot i from entry i and attaches ArtistAlbumClickListener with that
 * album. Only the second slot is hidden, when there are fewer than two entries.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.AlbumSimpleDto;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter.BaseViewHolder;
import app.image.ImageLoader2;
import app.listeners.ArtistAlbumClickListener;
import app.model.RecyclerItemTypeProvider;

import java.util.Arrays;
import java.util.List;

public class ArtistAlbumViewHolder extends BaseViewHolder {

	@BindView(R.id.layout_slot_item_0) View slotItemView0;

	@BindView(R.id.layout_slot_item_1) View slotItemView1;

	@BindView(R.id.image_cover_0) ImageView imageCover0;

	@BindView(R.id.image_cover_1) ImageView imageCover1;

	@BindView(R.id.txt_recommend_description_0) TextView description0;

	@BindView(R.id.txt_recommend_description_1) TextView description1;

	@BindView(R.id.txt_nick_name_0) TextView nickName0;

	@BindView(R.id.txt_nick_name_1) TextView nickName1;

	@BindView(R.id.txt_date_0) TextView txtDate0;

	@BindView(R.id.txt_date_1) TextView txtDate1;

	/**
	 * Index i of each list belongs to slot i, and each list has two views, so bindView expects at
	 * most two entries.
	 */
	public List<View> slotItemViews;

	public List<ImageView> imageCovers;

	public List<TextView> descriptions;

	public List<TextView> nickNames;

	public List<TextView> dates;

	public ArtistAlbumViewHolder(ViewGroup parent) {
		super(parent);
	}

	@Override
	public int setContentView() {
		return R.layout.item_artist_album_list;
	}

	@Override
	public final void onInitialize() {
		// The lists take the field values at this point, and bindView uses only these lists.
		this.slotItemViews = Arrays.asList(this.slotItemView0, this.slotItemView1);
		this.imageCovers = Arrays.asList(this.imageCover0, this.imageCover1);
		this.descriptions = Arrays.asList(this.description0, this.description1);
		this.nickNames = Arrays.asList(this.nickName0, this.nickName1);
		this.dates = Arrays.asList(this.txtDate0, this.txtDate1);
	}

	@Override
	public final void bindView(RecyclerItemTypeProvider provider) {
		AlbumSimpleDto.AlbumSimpleDtoHolderItem item = (AlbumSimpleDto.AlbumSimpleDtoHolderItem) provider;

		for (int i = 0; i < item.size(); ++i) {

			AlbumSimpleDto dto = item.get(i);

			View slotItemView = this.slotItemViews.get(i);
			ImageView cover = this.imageCovers.get(i);
			TextView description = this.descriptions.get(i);
			TextView nickName = this.nickNames.get(i);
			TextView release = this.dates.get(i);

			String imageUrl = TextFormatUtils.getCdnImageUrl(dto.getImageUrl(), "C320x320");
			// The slot is made visible each time because a recycled holder may have had slot 1
			// hidden by the check after the loop.
			slotItemView.setVisibility(View.VISIBLE);
			description.setText(dto.getName());
			// The cover uses the C320x320 CDN size, with albumart_null_big while loading or on
			// failure.
			ImageLoader2.requestUrlWithImageView(imageUrl, cover, R.drawable.albumart_null_big);
			nickName.setText(TextFormatUtils.getDisplayNameListString(dto.getArtistList()));
			
			// The converted date is always set. The view is hidden when getReleaseThen is null or
			// empty, since TextUtils.isEmpty covers both.
			String releaseDate = DateUtils.convertReleaseDate(dto.getReleaseThen());
			release.setText(releaseDate);
			release.setVisibility(TextUtils.isEmpty(dto.getReleaseThen()) ? View.GONE : View.VISIBLE);
			
			slotItemView.setOnClickListener(new ArtistAlbumClickListener(this, dto));

		}

		// Only slot 1 is hidden here. With zero entries, slot 0 keeps whatever visibility it had
		// from an earlier bind.
		if (item.size() < 2) {
			this.slotItemViews.get(1).setVisibility(View.INVISIBLE);
		}
	}
}

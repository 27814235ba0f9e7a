/*
 * Fills a row of album-pick slots, one per entry of the item. onInitialize gathers the paired
 * bound views into lists with matching indexes. bindView walks the entries by index: it loads the
 * cover and the member picture, joins the tags into a description, shows the nickname and track
 * count, and sets two click listeners. Slots past the last entry are made invisible.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.PickDto;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.MusicRoomAlbumSimpleDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.TextFormatUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import adapter2.ItemAdapter.BaseViewHolder;
import app.image.ImageLoader2;
import app.listeners.AlbumPickClickListener;
import app.listeners.AlbumPickMoreClickListener;
import app.model.RecyclerItemTypeProvider;

import java.util.Arrays;
import java.util.List;

public class AlbumPickViewHolder extends BaseViewHolder {

	@BindView(R.id.layout_slot_item_0)
	View slotItemView0;

	@BindView(R.id.layout_slot_item_1)
	View slotItemView1;

	@BindView(R.id.image_cover_0)
	ImageView imageCover0;

	@BindView(R.id.image_cover_1)
	ImageView imageCover1;

	@BindView(R.id.txt_album_container_mini_play_count_btn_0)
	TextView trackCountTxt0;

	@BindView(R.id.txt_album_container_mini_play_count_btn_1)
	TextView trackCountTxt1;

	@BindView(R.id.txt_recommend_description_0)
	TextView description0;

	@BindView(R.id.txt_recommend_description_1)
	TextView description1;

	@BindView(R.id.txt_nick_name_0)
	TextView nickName0;

	@BindView(R.id.txt_nick_name_1)
	TextView nickName1;

	@BindView(R.id.member_image_0)
	RoundedImageView memberImage0;

	@BindView(R.id.member_image_1)
	RoundedImageView memberImage1;

	/**
	 * In these lists, index i belongs to slot i. Each list holds exactly two views, so bindView
	 * expects at most two entries per item.
	 */
	public List<View> slotItemViews;

	public List<ImageView> imageCovers;

	public List<TextView> descriptions;

	public List<TextView> nickNames;

	public List<TextView> trackCountTexts;

	public List<RoundedImageView> memberImages;

	public AlbumPickViewHolder(ViewGroup parent) {
		super(parent);
	}

	@Override
	public int setContentView() {
		return R.layout.item_home_pick_album;
	}

	@Override
	public final void onInitialize() {
		// The lists copy the bound field values as they are when this runs, and bindView reads
		// only the lists.
		this.slotItemViews = Arrays.asList(this.slotItemView0, this.slotItemView1);
		this.imageCovers = Arrays.asList(this.imageCover0, this.imageCover1);
		this.descriptions = Arrays.asList(this.description0, this.description1);
		this.nickNames = Arrays.asList(this.nickName0, this.nickName1);
		this.trackCountTexts = Arrays.asList(this.trackCountTxt0, this.trackCountTxt1);
		this.memberImages = Arrays.asList(this.memberImage0, this.memberImage1);
	}

	@Override
	public final void bindView(RecyclerItemTypeProvider provider) {
		PickDto.AlbumTagViewHolderItem item = (PickDto.AlbumTagViewHolderItem)provider;

		for (int i = 0; i < item.size(); ++i) {
			MusicRoomAlbumSimpleDto dto = item.get(i);

			View slotItemView = this.slotItemViews.get(i);
			// The slot is shown again because an earlier bind of this recycled holder may have
			// made it invisible in the loop below.
			slotItemView.setVisibility(View.VISIBLE);
			ImageView cover = this.imageCovers.get(i);
			TextView description = this.descriptions.get(i);
			TextView nickName = this.nickNames.get(i);
			TextView trackCount = this.trackCountTexts.get(i);
			RoundedImageView memberImage = this.memberImages.get(i);

			BgmTrackDto titleBgmTrackDto = dto.getTitleBgmTrack();
			// Checked for null down to the track: with no title track the cover URL is "".
			// Otherwise it is the album image at the C320x320 size.
			TrackDto titleTrackDto = titleBgmTrackDto == null ? null : titleBgmTrackDto.getTrack();
			String trackImageUrl = titleTrackDto == null ? "" : TextFormatUtils.getCdnImageUrl(dto.getTitleBgmTrack().getTrack().getAlbum().getImageUrl(), "C320x320");

			ImageLoader2.requestUrlWithImageView(trackImageUrl, this.imageCovers.get(i));
			// The member picture is requested at C150x150, with common_noprofile as the fallback
			// drawable.
			ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(dto.getMemberImageUrl(), "C150x150"), memberImage, R.drawable.common_noprofile);

			List<String> tagList = dto.getTagList();
			String tagString = "";

			// The tags are joined with ", ", for example ["rock", "jazz"] becomes "rock, jazz". A
			// null list leaves the description empty.
			if (tagList != null) {
				StringBuilder sb = new StringBuilder();
				for (String tag : tagList) {
					if (sb.length() > 0) {
						sb.append(", ");
					}
					sb.append(tag);
				}
				tagString = sb.toString();
			}
			description.setText(tagString);
			nickName.setText(dto.getNickName());
			trackCount.setText(String.valueOf(dto.getBgmTrackCount()) + "곡");
			// The count text and the whole slot get different listeners, and each keeps this
			// holder and the slot's dto.
			trackCount.setOnClickListener(new AlbumPickClickListener(this, dto));
			slotItemView.setOnClickListener(new AlbumPickMoreClickListener(this, dto));
		}
		// With one entry, only slot 1 is set to INVISIBLE, which keeps its space in the layout.
		// With zero entries both slots are hidden.
		for (int i = item.size(); i < this.slotItemViews.size(); ++i) {
			this.slotItemViews.get(i).setVisibility(View.INVISIBLE);
		}
	}
}

/*
 * Shows one music room track as a plain song row with name, artists, duration, album thumbnail, a
 * free badge and an adult badge. The layout is supplied by setContentView, the annotated fields
 * are filled by the matching view binding class, and bindView copies the track DTO's values into
 * them.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.MusicroomTrackItem;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;

public class TrackItemViewHolder extends ItemAdapter.BaseViewHolder {


	@BindView(R.id.track_name)
	TextView trackNameTxt;

	@BindView(R.id.artist_name)
	TextView artistNameTxt;

	@BindView(R.id.txt_lock)
	View lockView;

	@BindView(R.id.play_time)
	TextView playTimeTxt;

	@BindView(R.id.free)
	View freeTxt;

	@BindView(R.id.img_album_image)
	ImageView albumImg;

	@BindView(R.id.badge_19)
	ImageView badge19Img;

	public TrackItemViewHolder(ViewGroup parent) {
		super(parent);
	}

	@Override
	public int setContentView() {
		// Layout inflated for this row; its ids must match the annotated fields.
		return R.layout.item_recycler_song_plain;
	}

	/**
	 * Taps on the row are ignored here.
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * item must be a MusicroomTrackItem whose track DTO and album are present. Any other type fails
	 * the cast.
	 */
	@Override
	public final void bindView(RecyclerItemTypeProvider item) {
		// The cast throws ClassCastException for any other item type.
		MusicroomTrackItem data = (MusicroomTrackItem) item;
		trackNameTxt.setText(data.getTrackDto().getName());
		// The track length goes through TextFormatUtils.secondToTime for display.
		playTimeTxt.setText(TextFormatUtils.secondToTime(data.getTrackDto().getLength()));
		// The album image URL goes through the CDN helper with a "C150x150t" size argument before
		// loading into the thumbnail.
		ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(data.getTrackDto().getAlbum().getImageUrl(), "C150x150t"), albumImg);

		String artistName = "알수없음";
		if (data.getTrackDto() == null) {
			artistName = "알수없음";
		} else {
			artistName = data.getTrackDto().getArtistNameListString();
		}
		// The fallback string is used only if the track DTO is null.
		artistNameTxt.setText(artistName);

		// GONE rather than INVISIBLE, so the row gives up the badge's space.
		freeTxt.setVisibility(data.getTrackDto().isFree() ? View.VISIBLE : View.GONE);

		// Shown only when adultYn is exactly "Y"; TextUtils.equals treats null as not equal, so
		// null hides the badge.
		badge19Img.setVisibility(TextUtils.equals("Y", data.getTrackDto().getAdultYn()) ? View.VISIBLE : View.GONE);
	}

}

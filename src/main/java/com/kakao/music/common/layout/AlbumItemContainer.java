/*
 * Compound view for an album item: it inflates one layout into itself and caches the album image,
 * title block, title, artist and date views so callers can fill or hide them. Every constructor
 * runs initViews, so the fields are set before any setter is used.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;

public class AlbumItemContainer extends RelativeLayout {

	public TextView titleTextView;
	public TextView artistTextView;
	public TextView dateTextView;
	public ImageView albumImageView;
	public View titleContentLayout;

	public AlbumItemContainer(Context context) {
		super(context);
		initViews();
	}

	public AlbumItemContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public AlbumItemContainer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	/**
	 * Final, so a subclass cannot override it while it runs from a constructor; calling it again
	 * would inflate a second copy of the layout into this view.
	 */
	public final void initViews() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_album, this, true);
		albumImageView = (ImageView)view.findViewById(R.id.view_album_image_view);
		titleContentLayout = view.findViewById(R.id.layout_album_image_view_title);
		titleTextView = (TextView)view.findViewById(R.id.txt_title);
		artistTextView = (TextView)view.findViewById(R.id.txt_artist_name);
		dateTextView = (TextView)view.findViewById(R.id.txt_date);
	}

	public ImageView getAlbumImageView() {
		return albumImageView;
	}

	public TextView getArtistTextView() {
		return artistTextView;
	}

	public TextView getDateTextView() {
		return dateTextView;
	}

	public View getTitleContentLayout() {
		return titleContentLayout;
	}

	public TextView getTitleTextView() {
		return titleTextView;
	}

	/**
	 * GONE rather than INVISIBLE, so the date takes no space in the layout.
	 */
	public void hideDateTextView() {
		dateTextView.setVisibility(View.GONE);
	}

	public void setArtistName(String artistName) {
		artistTextView.setText(artistName);
	}

	public void setDate(String date) {
		dateTextView.setText(date);
	}

	public void setTitle(String title) {
		titleTextView.setText(title);
	}
}

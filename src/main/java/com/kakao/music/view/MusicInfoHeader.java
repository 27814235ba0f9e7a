/*
 * Builds a header view for an album, an artist or a theme album. It inflates one layout, then
 * fills a background image and up to four text lines from the chosen model. Each makeView overload
 * starts an asynchronous image load when an image URL is present. It falls back to a default
 * drawable when the bitmap is null or the load fails. Text values pass through getDisplayText or
 * isEmpty, which treat null, empty and the literal "null" alike.
 */
package com.kakao.music.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.api.Album;
import com.kakao.music.api.Artist;
import com.kakao.music.api.ThemaAlbum;
import com.kakao.music.utils.MiscUtils;
import com.tortara.android.framework.imageloader.NewMonet;

public class MusicInfoHeader extends RelativeLayout {

	ImageView mBg;
	private TextView mTitle;
	private TextView mSubtitle;
	private TextView mEtc;
    private TextView mEtc2;
	private TextView mShowInfo;

	/**
	 * Layout-inflation constructor: it only binds the child views, so the texts stay as the layout
	 * defines them.
	 */
	public MusicInfoHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MusicInfoHeader(Context context, Album album) {
		super(context);
		initView();
		makeView(album);
	}

	public MusicInfoHeader(Context context, Artist artist) {
		super(context);
		initView();
		makeView(artist);
	}

    public MusicInfoHeader(Context context, ThemaAlbum album) {
        super(context);
        initView();
        makeView(album);
    }

	private void initView(){
		// Inflated with this view as the root, so the layout's children attach directly and
		// findViewById can find them right away.
		LayoutInflater.from(getContext()).inflate(R.layout.music_info_header,
				this);
		mBg =(ImageView)findViewById(R.id.music_header_bg);
		mTitle = (TextView) findViewById(R.id.music_header_title);
		mSubtitle = (TextView) findViewById(R.id.music_header_subtitle);
		mEtc = (TextView) findViewById(R.id.music_header_etc);
        mEtc2 = (TextView) findViewById(R.id.music_header_etc2);
		mShowInfo = (TextView) findViewById(R.id.music_header_info);
	}

	private void makeView(Album album) {
		if (album == null)
			return;
		// The placeholder is shown first, so the background is not blank while the remote image
		// loads or when no URL is given.
		mBg.setImageResource(R.drawable.default_album);
		if (album.imageUrl!=null && album.imageUrl.length() > 0) {
			NewMonet.with(getContext())
					.load(album.imageUrl)
					.listener(new NewMonet.MonetListener() {
						@Override
						public void onLoaded(ImageView view, Bitmap bitmap) {
							if (bitmap!=null) {
								mBg.setImageBitmap(bitmap);
							} else {
								mBg.setImageResource(R.drawable.default_album);
							}
						}

						@Override
						public void onFailed() {
							mBg.setImageResource(R.drawable.default_album);
						}
					})
					.into();
		}
		mTitle.setText(getDisplayText(album.title));
		mSubtitle.setText(getDisplayText(album.subtitle));
		mEtc.setText(MiscUtils.formatReleaseDate(album.releaseDate));
	}

	private void makeView(Artist artist) {
		if (artist == null)
			return;
		// Unlike the album overloads, this sets no placeholder beforehand, so without an image URL
		// the background keeps the layout's own drawable.
		if (artist.imageUrl!=null && artist.imageUrl.length()!=0) {
			NewMonet.with(getContext())
					.load(artist.imageUrl)
					.listener(new NewMonet.MonetListener() {
						@Override
						public void onLoaded(ImageView view, Bitmap bitmap) {
							if (bitmap!=null) {
								mBg.setImageBitmap(bitmap);
							} else {
								mBg.setImageResource(R.drawable.default_artist);
							}
						}

						@Override
						public void onFailed() {
							mBg.setImageResource(R.drawable.default_artist);
						}
					})
					.into();
		}
		mTitle.setText(getDisplayText(artist.name));
		// Combines sub-name and suffix: "A" and "B" give "A(B)", a suffix alone gives "B", and
		// neither gives an empty string.
		String nameSub = "";
		if (!isEmpty(artist.nameSub)) {
			nameSub += artist.nameSub;
		}
		if (!isEmpty(artist.nameSuffix)) {
			if (nameSub.length()!=0) {
				nameSub += String.format("(%s)", artist.nameSuffix);
			} else {
				nameSub += artist.nameSuffix;
			}
		}
		if (nameSub.length()!=0) {
			if (!isEmpty(artist.nameSuffix)) {
                mSubtitle.setText(MiscUtils.joinNonEmpty(new String[]{" / ", String.valueOf(artist.debutYear) + "년 데뷔", nameSub}));
			}
		}
		mEtc.setText(getDisplayText(artist.info));
	}

	private void makeView(ThemaAlbum album) {
		if (album == null)
			return;
		mBg.setImageResource(R.drawable.default_album);
		if (album.imageUrl!=null && album.imageUrl.length() != 0) {
			NewMonet.with(getContext())
					.load(album.imageUrl)
					.listener(new NewMonet.MonetListener() {
						@Override
						public void onLoaded(ImageView view, Bitmap bitmap) {
							if (bitmap!=null) {
								mBg.setImageBitmap(bitmap);
							} else {
								mBg.setImageResource(R.drawable.default_album);
							}
						}

						@Override
						public void onFailed() {
							mBg.setImageResource(R.drawable.default_album);
						}
					})
					.into();
		}
		mTitle.setText(getDisplayText(album.title));
		mSubtitle.setText(getDisplayText(album.subtitle));
        mEtc.setText(MiscUtils.formatReleaseDate(album.releaseDate));
        // Only the theme-album header shows the second extra line with the track count, for
        // example "총 12곡" for 12 tracks, and makes the info view visible.
        mEtc2.setVisibility(View.VISIBLE);
        mEtc2.setText(String.format("총 %d곡", album.trackCount));
		mShowInfo.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns the info view, which makeView makes visible only for a theme album.
	 */
	public View getInfoView() {
		return mShowInfo;
	}

	private String getDisplayText(final String key) {
		// A null or empty key displays as empty. The literal "null" displays as
		// empty.
		return (TextUtils.isEmpty(key) || key.length() == 0 || key.equals("null")) ? "" : key;
	}

	/**
	 * Same emptiness rule as getDisplayText, returned as a boolean to decide whether each artist
	 * name part is added.
	 */
	private boolean isEmpty(final String key) {
		return (key==null || key.length() == 0 || key.equals("null"));
	}

}

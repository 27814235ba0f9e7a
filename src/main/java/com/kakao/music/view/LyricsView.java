/*
 * Displays song lyrics as a scrollable column of text lines and highlights the line for the
 * current playback time. setLyrics builds one TextView per lyric line inside the scroll view's
 * LinearLayout and marks the view ready. setPosition then maps a millisecond time to a line index,
 * restyles the previous and new lines, and scrolls the new one toward the centre. The font size is
 * read from and written to a shared preference, so zoom changes persist and every rebuild reuses
 * them. setNoLyrics and setLoadingLyrics swap the list for a single status line.
 */
package com.kakao.music.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.api.Lyrics;

public class LyricsView extends RelativeLayout {

	private static final String TAG = LyricsView.class.getSimpleName();

	/**
	 * Smooth scrolling is used only on API level 8 (Froyo) and above; older devices jump straight
	 * to the target with scrollTo.
	 */
	private boolean isUseSmothScroll = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO);


	private int mNormalLineColor = Color.parseColor("#FFFFFF");
	private int mSelectedLineColor = Color.parseColor("#FF4800");

	private TextView mBtnZoomIn;
	private TextView mBtnZoomOut;

	int mPostionNow;
	/**
	 * Index of the line highlighted before the latest change; each setLyrics resets it to 0, so
	 * the first line counts as current.
	 */
	private int mPostionBefore = 0;

	ScrollView mScroll;

	private TextView mTxtOneline;

	private Lyrics mLyrics;

	LinearLayout mLinear;
	KakaoPreference mKakaoPreference;

	private Context mContext;

	/**
	 * Stays false while lines are rebuilt or loading text is shown, so setPosition ignores
	 * playback updates until setLyrics finishes.
	 */
	private boolean mReady = false;

	public LyricsView(Context context) {
		super(context);
		init(context);
	}

	public LyricsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LyricsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}


	/**
	 * Applied at once only to the one-line status text; lyric lines take the new colour the next
	 * time setTextColorSize deselects them.
	 */
	public void setNormalLineTextColor(final String hex) {
		mNormalLineColor = Color.parseColor(hex);
		mTxtOneline.setTextColor(mNormalLineColor);
	}

	public void init(Context context) {
		mContext = context;
		mKakaoPreference = KakaoPreference.getInstance(context);

		// Inflated without a parent and added as a child at the end, so the layout's root
		// RelativeLayout sits nested inside this view.
		RelativeLayout ll = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.lyrics_view, null);

		mScroll = (ScrollView) ll.findViewById(R.id.scroll_music_lyric);
		mBtnZoomIn = (TextView) ll.findViewById(R.id.music_lyrics_zoomin_button);
		mBtnZoomOut = (TextView)ll.findViewById(R.id.music_lyrics_zoomout_button);
		mBtnZoomIn.setOnClickListener(mSizeChangeListener);
		mBtnZoomOut.setOnClickListener(mSizeChangeListener);

		mLinear = (LinearLayout)mScroll.findViewById(R.id.lyrics_list);
		mScroll.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		mTxtOneline = (TextView) ll.findViewById(R.id.music_lyric_oneline);

		this.addView(ll);
	}

	/**
	 * Steps the stored font size by 1 within 10 to 40 (zoom out only above 10, zoom in only below
	 * 40), restyles every line and recentres the current one.
	 */
	private OnClickListener mSizeChangeListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mLinear != null) {
				int fontSize = mKakaoPreference.getLyricsFontSize();
				if(v.getId() == R.id.music_lyrics_zoomout_button && fontSize > 10) {
					fontSize -= 1;
					setFontSize(fontSize);
					for (int i = 0; i < mLinear.getChildCount(); i++) {
						TextView txt = (TextView)mLinear.getChildAt(i);
						if (i == mPostionNow) {
							txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize+2);
							// The scroll target is the line's vertical centre minus half the
							// scroll height: bottom 440, top 400 and height 600 give 440 - 20 -
							// 300 = 120.
							mScroll.smoothScrollTo(0, txt.getBottom()-(txt.getBottom()-txt.getTop())/2-mScroll.getHeight()/2);
						} else {
							txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
						}
					}
				} else if(v.getId() == R.id.music_lyrics_zoomin_button && fontSize < 40) {
					fontSize += 1;
					setFontSize(fontSize);
					for (int i = 0; i < mLinear.getChildCount(); i++) {
						TextView txt = (TextView)mLinear.getChildAt(i);
						if (i == mPostionNow) {
							txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 2);
							mScroll.smoothScrollTo(
									0,
									txt.getBottom()
											- (txt.getBottom() - txt
											.getTop()) / 2
											- mScroll.getHeight() / 2);
						} else {
							txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
						}
					}
				}
			}
		}
	};



	/**
	 * 가사창을 닫는 리스너를 설정한다.
	 */
	public void setCloseListener(OnClickListener listener) {
		// Also registered on the inner list, because taps on lyric lines land on the list rather
		// than on this view.
		setOnClickListener(listener);
		mLinear.setOnClickListener(listener);
	}

	public void clear() {
		mScroll.smoothScrollTo(0, 0);
		mLinear.removeAllViews();
	}

	/**
	 * 가사를 화면에 설정한다.
	 */
	public void setLyrics(final Lyrics lrc) {
		if (lrc==null) return;

		clear();

		mScroll.setVisibility(View.VISIBLE);
		mTxtOneline.setVisibility(View.GONE);
		// Cleared before rebuilding so setPosition cannot index children while they are being
		// replaced.
		mReady = false;
		mLyrics = lrc;

		int num = mLyrics.getLineCount();
		int size = getFontSize();
		// With several lines, the first gets its own style at size + 1 with wider padding. A
		// single line is styled as an ordinary line, and zero lines shows the no-lyrics text.
		if (num > 1) {
			TextView txt = new TextView(mContext);
			txt.setTextAppearance(mContext, R.style.LyricsStyle_1st);
			txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, size+1);
			txt.setText(mLyrics.lines[0]);
			txt.setPadding(0, 10, 0, 10);
			mLinear.addView(txt);

			for (int i = 1; i < num; i++) {
				txt = new TextView(mContext);
				txt.setTextAppearance(mContext, R.style.LyricsStyle_nor);
				txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
				txt.setText(mLyrics.lines[i]);
				txt.setPadding(0, 6, 0, 6);
				mLinear.addView(txt);
			}
		} else if (num == 1) {
			TextView txt = new TextView(mContext);
			txt.setTextAppearance(mContext, R.style.LyricsStyle_nor);
			txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
			txt.setText(mLyrics.lines[0]);
			txt.setPadding(0, 6, 0, 6);
			mLinear.addView(txt);
		} else {
			setNoLyrics();
		}

		mPostionBefore = 0;
		mReady = true;
	}

	/**
	 * 가사가 없음을 표시한다.
	 */
	public void setNoLyrics() {
		clear();
		mScroll.setVisibility(View.GONE);
		mTxtOneline.setVisibility(View.VISIBLE);
		mTxtOneline.setText("가사가 없습니다.");
	}


	/**
	 * 가사 불러오는 중을 표시한다.
	 */
	public void setLoadingLyrics() {
		mReady = false;
		clear();
		mScroll.setVisibility(View.GONE);
		mTxtOneline.setVisibility(View.VISIBLE);
		mTxtOneline.setText("가사 불러오는중..");
	}

	public boolean isReady() {
		return mReady;
	}
	
	/**
	 * msec 에 해당하는 위치에 스크롤한다.
	 */
	public void setPosition(final int msec) {
		// Skips updates while the view is hidden or rebuilding, and when the time still maps to
		// the line already highlighted.
		if (this.getVisibility() == View.VISIBLE && mReady) {
			if (mLyrics!=null) {
				int index = mLyrics.getLineIndex(msec);
				if (mPostionBefore != index) {
					mPostionNow = index;
					if(mLinear != null) {
						View txt = mLinear.getChildAt(index);
						// getChildAt returns null for an index outside the built list, and in that
						// case nothing changes.
						if (txt != null) {
							setTextColorSize(mPostionBefore, mNormalLineColor, getFontSize());
							// The selected size is font + 1 here, and setTextColorSize adds 1
							// more. At font 16 the highlighted line is 18sp, matching the zoom
							// listener's fontSize + 2.
							setTextColorSize(mPostionNow, mSelectedLineColor, getFontSize()+1);
							lyricsScroll(txt.getBottom()-(txt.getBottom()-txt.getTop())/2-mScroll.getHeight()/2);
							mPostionBefore = index;
						}
					}
				}
			}
		}
	}

	/**
	 * targetY 로 이동 시킨다.
	 */
	private void lyricsScroll(final int targetY) {
		// Runs before mPostionBefore is updated, so the check compares the new line with the old
		// one. A one-line move whose target is above the current scroll offset leaves the scroll
		// where it is.
		if (targetY < mScroll.getScrollY() && (Math.abs(mPostionNow - mPostionBefore) == 1)) {
			return;
    	} else {
			if (isUseSmothScroll) {
				mScroll.smoothScrollTo(0, targetY);
			} else {
				mScroll.scrollTo(0, targetY);
			}
		}

	}

	/**
	 * 가사의 글자 크기
	 */
	private int getFontSize() {
		return mKakaoPreference.getLyricsFontSize();
	}

	final void setFontSize(final int size) {
		mKakaoPreference.setLyricsFontSize(size);
	}

	private void setTextColorSize(final int p, final int color, final int size) {
		final TextView txtView = (TextView)mLinear.getChildAt(p);
		txtView.setTextColor(color);
		if (p == 0) {
			txtView.setTextAppearance(mContext, R.style.LyricsStyle_1st);
			txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size+1);
		} else {
			if (color == mSelectedLineColor) {
				txtView.setTextAppearance(mContext, R.style.LyricsStyle_select);
				txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size+1);
			} else {
				txtView.setTextAppearance(mContext, R.style.LyricsStyle_nor);
				txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
			}
		}
	}
}

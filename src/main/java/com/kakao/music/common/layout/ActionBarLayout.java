/*
 * Builds a custom action bar from an inflated header layout. The title text also acts as the back
 * control, and there is an optional right text button and optional more and search icons. Each
 * control gets a click listener object at construction, but the callbacks are stored later by the
 * setOnClick setters, so each callback field stays null until its setter runs. The theme and icon
 * setters only restyle the inflated views. setTheme also resets the back icon, so a custom icon
 * from setBackBtnIco must be applied after it.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;

public class ActionBarLayout extends RelativeLayout {

	public enum BackButtonIcon {
		X_BTN, BACK_BTN
	}

	public enum Theme {
		PRIMARY, WHITE
	}

	private TextView titleTxt;
	private TextView rightTxtBtn;
	private ImageView moreBtn;
	private ImageView searchBtn;
	private View header;

	/**
	 * These are null until the matching setter is called; they are package-private rather than
	 * private, so other classes in this package can read them.
	 */
	OnBackPressListener backListener;
	OnRightTextClickListener rightTextListener;
	OnMorePressListener moreListener;
	OnSearchPressListener searchListener;

	public ActionBarLayout(Context context) {
		this(context, null);
	}

	public ActionBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	/**
	 * Inflating with attachToRoot true makes the returned view this layout itself, so the lookups
	 * search the inflated children. setTheme(PRIMARY) runs last because it touches header,
	 * titleTxt and rightTxtBtn, which must already be found.
	 */
	private void initView(AttributeSet attrs) {
		View header = LayoutInflater.from(getContext()).inflate(R.layout.view_header_actionbar, this, true);
		this.header = header.findViewById(R.id.header);
		titleTxt = (TextView) header.findViewById(R.id.txt_actionbar_title);
		titleTxt.setOnClickListener(new BackButtonClickListener(this));
		rightTxtBtn = (TextView) header.findViewById(R.id.btn_actionbar_right_btn);
		rightTxtBtn.setOnClickListener(new RightTextClickListener(this));
		moreBtn = (ImageView) header.findViewById(R.id.btn_actionbar_more);
		moreBtn.setOnClickListener(new MoreButtonClickListener(this));
		searchBtn = (ImageView) header.findViewById(R.id.btn_actionbar_search);
		searchBtn.setOnClickListener(new SearchButtonClickListener(this));
		setTheme(Theme.PRIMARY);
	}

	public void setOnClickRightTextBtn(OnRightTextClickListener rightTextListener) {
		this.rightTextListener = rightTextListener;
	}

	/**
	 * Uses a default accessibility label for the title view, since that view acts as the back
	 * control.
	 */
	public void setOnClickBack(OnBackPressListener backListener) {
		setOnClickBack(backListener, "뒤로 버튼");
	}

	/**
	 * A null or empty description keeps whatever label the title view already had.
	 */
	public void setOnClickBack(OnBackPressListener backListener, String contentDescription) {
		this.backListener = backListener;
		if (!TextUtils.isEmpty(contentDescription)) {
			titleTxt.setContentDescription(contentDescription);
		}
	}

	public void setOnClickMore(OnMorePressListener moreListener) {
		setOnClickMore(moreListener, "더보기");
	}

	/**
	 * Registering a listener is what makes the more icon visible; there is no separate call here
	 * to show it.
	 */
	public void setOnClickMore(OnMorePressListener moreListener, String contentDescription) {
		moreBtn.setVisibility(View.VISIBLE);
		this.moreListener = moreListener;
		if (!TextUtils.isEmpty(contentDescription)) {
			moreBtn.setContentDescription(contentDescription);
		}
	}

	public void setOnClickSearch(OnSearchPressListener searchListener) {
		searchBtn.setVisibility(View.VISIBLE);
		this.searchListener = searchListener;
	}

	/**
	 * setTheme overwrites this drawable, so call this after any setTheme call or the chosen icon
	 * is lost.
	 */
	public void setBackBtnIco(BackButtonIcon backButtonIcon) {
		switch (backButtonIcon) {
		case X_BTN:
			titleTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.close, 0, 0, 0);
			break;
		case BACK_BTN:
			titleTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.actionbar_back_w, 0, 0, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Each theme sets the background, back icon, title color and right button color together, and
	 * both branches reset the back icon to that theme's arrow.
	 */
	public void setTheme(Theme theme) {
		switch (theme) {
		case PRIMARY:
			header.setBackgroundColor(getResources().getColor(R.color.color_primary));
			titleTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.actionbar_back_w, 0, 0, 0);
			titleTxt.setTextColor(getResources().getColor(R.color.kakao_white));
			rightTxtBtn.setTextColor(getResources().getColor(R.color.kakao_white));
			break;
		case WHITE:
			header.setBackgroundColor(getResources().getColor(R.color.kakao_white));
			titleTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back_gray, 0, 0, 0);
			titleTxt.setTextColor(getResources().getColor(R.color.music_font_strong));
			rightTxtBtn.setTextColor(getResources().getColor(R.color.text_color_actionbar_theme_white));
			break;
		default:
			break;
		}
	}

	public void setTitle(String title) {
		titleTxt.setText(title);
	}

	/**
	 * Visibility follows the text the view ends up holding: null or an empty string hides the
	 * button with GONE, so it takes no space, and any other text shows it.
	 */
	public void setTextRightBtn(String text) {
		rightTxtBtn.setText(text);
		if (!TextUtils.isEmpty(rightTxtBtn.getText().toString()))
			rightTxtBtn.setVisibility(View.VISIBLE);
		else
			rightTxtBtn.setVisibility(View.GONE);
	}

	public TextView getRightTxtBtn() {
		return rightTxtBtn;
	}

	public interface OnBackPressListener {
		public void onBackPress();
	}

	public interface OnRightTextClickListener {
		public void onClick();
	}

	public interface OnMorePressListener {
		public void onMorePress();
	}

	public interface OnSearchPressListener {
		public void onSearchPress();
	}

}

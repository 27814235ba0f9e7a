/*
 * Custom action bar that inflates a header with a back button, a title and a right-side container,
 * and lets callers add icon or text buttons to that container. Every added button goes through
 * addRightView, which wraps its callback and, unless setFitTitleLayout has run, later sets the
 * title's right margin to the container's width so the title does not run under the buttons.
 * setOnClickBack decides whether the back button shows and schedules an accessibility focus event
 * for it.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;

import app.base.StyleableResources;

public class ActionBarCustomLayout extends RelativeLayout {
	public enum BackButtonType {
		X_BTN,
		BACK_BTN
	}

	public final TextView titleView;
	public final View actionBar;
	public final View bgView;
	public final LinearLayout rightBtnContainer;
	public final ImageView backBtn;
	/**
	 * Stored by setOnClickBack; the back button's click handler is given this layout, not the
	 * listener.
	 */
	public OnBackPressListener backPressListener;
	/**
	 * Set by setFitTitleLayout; once true, addRightView stops adjusting the title margin, since
	 * relative rules then bound the title.
	 */
	public boolean titleFitted;

	public ActionBarCustomLayout(Context context) {
		this(context, null);
	}

	public ActionBarCustomLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ActionBarCustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		Drawable drawable = null;
		// Reads index 0 of the styleable array as an optional back-button drawable; with no attrs,
		// as when built from code, the default icon stays.
		if (attrs != null && context != null) {
			TypedArray data = context.obtainStyledAttributes(attrs, StyleableResources.ActionBarCustomLayout);
			drawable = data.getDrawable(0);
			// recycle hands the TypedArray back, so it must not be read after this.
			data.recycle();
		}

		View header = LayoutInflater.from(context).inflate(R.layout.view_header_actionbar, this, true);
		actionBar = header.findViewById(R.id.layout_actionbar);

		bgView = header.findViewById(R.id.view_background);

		rightBtnContainer = (LinearLayout)header.findViewById(R.id.layout_actionbar_right);

		titleView = (TextView)header.findViewById(R.id.txt_actionbar_title);

		backBtn = (ImageView)header.findViewById(R.id.img_back_btn);
		backBtn.setOnClickListener(new BackPressClickListener(this));

		// A background from XML is kept; only a missing one is replaced by the app bar color.
		if (getBackground() == null) {
			setBackgroundColor(getResources().getColor(R.color.appbar_color));
		}
		if (drawable != null) {
			backBtn.setImageDrawable(drawable);
		}
	}

	/**
	 * Builds an icon button at least as wide as the action bar is high, centered with 10dp side
	 * padding, and adds it through addRightView. An empty description leaves the image without
	 * one.
	 */
	public View addRightBtn(int iconResID, String contentDescription, OnItemClickListener clickListener) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.MATCH_PARENT);
		ImageView imageView = new ImageView(getContext());
		imageView.setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.actionbar_height));
		imageView.setImageResource(iconResID);
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		imageView.setBackgroundResource(R.drawable.selector_default);
		imageView.setPadding(getResources().getDimensionPixelSize(R.dimen.dp10),
			0,
			getResources().getDimensionPixelSize(R.dimen.dp10),
			0);
		imageView.setLayoutParams(layoutParams);
		if (!TextUtils.isEmpty(contentDescription)) {
			imageView.setContentDescription(contentDescription);
		}

		return addRightView(imageView, clickListener);
	}

	/**
	 * Builds a 15dp text button; the size is passed as pixels because getDimensionPixelSize has
	 * already converted it.
	 */
	public View addRightBtn(String text, OnItemClickListener clickListener) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.MATCH_PARENT);

		TextView btn = new TextView(getContext());
		btn.setText(text);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp15));
		btn.setTextColor(getResources().getColor(R.color.text_color_actionbar_theme_white));
		btn.setBackgroundResource(R.drawable.selector_default);
		btn.setGravity(Gravity.CENTER);
		btn.setIncludeFontPadding(false);
		btn.setPadding(getResources().getDimensionPixelSize(R.dimen.dp10),
			0,
			getResources().getDimensionPixelSize(R.dimen.dp10),
			0);
		btn.setLayoutParams(layoutParams);

		return addRightView(btn, clickListener);
	}

	public View addRightView(View view, OnItemClickListener clickListener) {
		// Buttons are appended, so they appear left to right in call order.
		rightBtnContainer.addView(view);
		if (clickListener != null) {
			view.setOnClickListener(new RightButtonClickListener(clickListener));
		}
		if (!titleFitted) {
			// keep the title clear of the right buttons once they are measured
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					// Skipped when the title's layout params carry no margins.
					if (titleView.getLayoutParams() instanceof MarginLayoutParams) {
						((MarginLayoutParams)titleView.getLayoutParams()).rightMargin = rightBtnContainer.getMeasuredWidth();
						titleView.requestLayout();
					}
				}
			});
		}
		return view;
	}

	public ImageView getBackBtn() {
		return backBtn;
	}

	public View getBgView() {
		return bgView;
	}

	public View getRightBtnContainer() {
		return rightBtnContainer;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public void setBackButtonIcon(BackButtonType type) {
		switch (type) {
			case BACK_BTN:
				backBtn.setImageResource(R.drawable.action_back);
				break;
			case X_BTN:
				backBtn.setImageResource(R.drawable.action_close);
				break;
		}
	}

	public void setBackgroundAlpha(float alpha) {
		// Expects alpha in 0..1 over opaque white; for example 0.5 gives 255 * 0.5 = 127.5, cast
		// to 127.
		setBackgroundColor(Color.argb((int)(255 * alpha), 0xff, 0xff, 0xff));
	}

	public void setFitTitleLayout() {
		// Fills the space between the back button and the right container, replacing any margin
		// set by addRightView.
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		param.addRule(LEFT_OF, R.id.layout_actionbar_right);
		param.addRule(RIGHT_OF, R.id.img_back_btn);
		titleView.setLayoutParams(param);

		titleFitted = true;
	}

	public void setOnClickBack(OnBackPressListener backPressListener) {
		// Uses a fixed default spoken description for the back button.
		setOnClickBack(backPressListener, "뒤로");
	}

	public void setOnClickBack(OnBackPressListener backPressListener, String contentDescription) {
		this.backPressListener = backPressListener;

		if (!TextUtils.isEmpty(contentDescription)) {
			backBtn.setContentDescription(contentDescription);
		}

		// A null listener hides the back button and gives the title 15dp of left padding in its
		// place.
		if (backPressListener == null) {
			backBtn.setVisibility(GONE);

			int paddingLeft = getResources().getDimensionPixelSize(R.dimen.dp15);
			titleView.setPadding(paddingLeft, 0, 0, 0);
		}

		// Dropping any pending message first means repeated calls within 400 ms yield a single
		// focus event.
		accessibilityHandler.removeMessages(0);
		accessibilityHandler.sendEmptyMessageDelayed(0, 400);
	}

	// moves accessibility focus to the back button
	public final Handler accessibilityHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			backBtn.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
		}
	};

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setTitleGravity(int gravity) {
		getTitleView().setGravity(gravity);
	}

	public void useBgView() {
		// The bar itself turns transparent, and the separate background view carries the app bar
		// color instead.
		setBackgroundColor(Color.TRANSPARENT);
		bgView.setBackgroundColor(getResources().getColor(R.color.appbar_color));
	}

	public interface OnBackPressListener {
		public void onBackPress();
	}

	public interface OnItemClickListener {
		public void onClick();
	}
}

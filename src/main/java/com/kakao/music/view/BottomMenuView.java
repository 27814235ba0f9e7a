/*
 * A bottom bar of up to three buttons (left, center, right) is inflated from a layout and shown or
 * hidden by switching its layout height between 0 and a fixed 55dp value. The bar starts
 * collapsed. A one-shot global layout listener sets the height to full only if setInitShow was
 * called before the first layout pass. The use*Button calls reveal buttons and swap backgrounds,
 * so that the most recently added button carries the "_ar" selector and the one before it gets
 * "_ar2". The inner animation classes interpolate the same height field frame by frame.
 */
package com.kakao.music.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.utils.MiscUtils;

/**
 * Suppresses the lint API-level warning; the one newer call, removeOnGlobalLayoutListener, is
 * guarded by an SDK_INT check in the listener.
 */
@SuppressLint("NewApi")
public class BottomMenuView extends LinearLayout {

	private View mButtonLeft;
	private View mButtonCenter;
	private View mButtonRight;
	private TextView mTxtLeft;
	private TextView mTxtCenter;
	private TextView mTxtRight;
	private ImageView mImgLeft;
	private ImageView mImgCenter;
	private ImageView mImgRight;
	/**
	 * Expanded height in pixels, computed once in init; it is the target of show and the start or
	 * end point of both animations.
	 */
	int mHeight;
	/**
	 * Read only once, by the global layout listener, so it must be set before the first layout
	 * completes to take effect.
	 */
	boolean mIsInitShow = false;
	
	public BottomMenuView(Context context) {
		super(context);
		 
		init(context);
	}
	public BottomMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		 
		init(context);
	}
	public BottomMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		 
		init(context);
	}
	
	/**
	 * Inflates the layout into this view and caches its children; the findViewById lookups only
	 * work after inflate has attached the children.
	 */
	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.bottom_menu_layout, this);
		mButtonLeft = findViewById(R.id.left_menu);
		mButtonCenter = findViewById(R.id.center_menu);
		mButtonRight = findViewById(R.id.right_menu);
		mTxtLeft = (TextView)findViewById(R.id.left_menu_txt);
		mTxtCenter = (TextView)findViewById(R.id.center_menu_txt);
		mTxtRight = (TextView)findViewById(R.id.right_menu_txt);
		mImgLeft = (ImageView)findViewById(R.id.left_menu_img);
		mImgCenter = (ImageView)findViewById(R.id.center_menu_img);
		mImgRight = (ImageView)findViewById(R.id.right_menu_img);
		
		mHeight = MiscUtils.dpToPx(getContext(), 55);
		
		// Gives the bar a height of 0 so it starts collapsed; show, hide and the animations later
		// change the height field of whatever params object the view holds.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Defers the real initial height decision until the view has been laid out once.
		getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
	}
	/**
	 * Has effect only if called before the first global layout callback; afterwards the listener
	 * is gone and only show applies.
	 */
	public void setInitShow()
	{
		mIsInitShow = true;
	}
	public void useLeftButton(String text, OnClickListener listener) {
		mTxtLeft.setText(text);
		mButtonLeft.setOnClickListener(listener);
		mButtonLeft.setVisibility(View.VISIBLE);
		mButtonLeft.setBackgroundResource(R.drawable.selector_bottom_btn_bg_ar);
	}

	public void setLeftButtonText(String text)
	{
		mTxtLeft.setText(text);
	}
	
	public void setCenterButtonText(String text)
	{
		mTxtCenter.setText(text);
	}
	
	/**
	 * Also sets the left button to the "_ar2" background, so calling left then center leaves "_ar"
	 * on the center button only.
	 */
	public void useCenterButton(String text, OnClickListener listener) {
		mTxtCenter.setText(text);
		mButtonCenter.setOnClickListener(listener);
		mButtonCenter.setVisibility(View.VISIBLE);
		mButtonLeft.setBackgroundResource(R.drawable.selector_bottom_btn_bg_ar2);
		mButtonCenter.setBackgroundResource(R.drawable.selector_bottom_btn_bg_ar);
	}
	/**
	 * Moves the center button to "_ar2"; with the order left, center, right, only the right button
	 * keeps "_ar".
	 */
	public void useRightButton(String text, OnClickListener listener) {
		mTxtRight.setText(text);
		mButtonRight.setOnClickListener(listener);
		mButtonRight.setVisibility(View.VISIBLE);
		mButtonCenter.setBackgroundResource(R.drawable.selector_bottom_btn_bg_ar2);
		mButtonRight.setBackgroundResource(R.drawable.selector_bottom_btn_bg_ar);
	}	
	/**
	 * Sets and shows the icon, then delegates to the text-only overload for text, listener,
	 * visibility and background.
	 */
	public void useLeftButton(String text,int nRId, OnClickListener listener) {
		mImgLeft.setImageResource(nRId);
		mImgLeft.setVisibility(View.VISIBLE);
		useLeftButton(text, listener);
	}
	public void useCenterButton(String text,int nRId, OnClickListener listener) {
		mImgCenter.setImageResource(nRId);
		mImgCenter.setVisibility(View.VISIBLE);
		useCenterButton(text, listener);
	}
	public void useRightButton(String text,int nRId, OnClickListener listener) {
		mImgRight.setImageResource(nRId);
		mImgRight.setVisibility(View.VISIBLE);
		useRightButton(text, listener);
	}
	
	/**
	 * isShown is false when this view or any ancestor is not VISIBLE or not attached, and in that
	 * case the call is ignored; a zero layout height does not make isShown false.
	 */
	public void enableLeftButton(boolean enable) {
		if(mButtonLeft.isShown()) {
			mButtonLeft.setEnabled(enable);
		}
	}
	/**
	 * Sets the full height directly and requests layout; no Animation object is started here.
	 */
	public void show(boolean animated) {
		getLayoutParams().height = mHeight;
		requestLayout();
	}
	
	/**
	 * The Handler binds to the calling thread's Looper, so this must be called on a thread that
	 * has one, normally the UI thread; the message's what value 0 is not inspected.
	 */
	public void show(boolean animated, long delayMillis) {
		Handler mDelayActivity = new Handler() {
			@Override
			public void handleMessage(Message message) {
				getLayoutParams().height = mHeight;
				requestLayout();
			}
		};

		mDelayActivity.sendMessageDelayed(mDelayActivity.obtainMessage(0),
				delayMillis);
	}
	
	public void hide(boolean animated) {
		getLayoutParams().height = 0;
		requestLayout();
	}

	/**
	 * Removes itself on its first callback so it runs once; the pre-JELLY_BEAN branch uses the
	 * older method name because removeOnGlobalLayoutListener arrived in API 16.
	 */
	ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		
		@Override
		public void onGlobalLayout() {
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				BottomMenuView.this.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
			}
			else {
				BottomMenuView.this.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
			}	
			
			// Either expands to mHeight or keeps the bar collapsed, depending on whether
			// setInitShow was called.
			BottomMenuView.this.getLayoutParams().height = mIsInitShow ? mHeight: 0;
			BottomMenuView.this.requestLayout();
		}
	};
	
	/**
	 * 슬라이드되며 나타나는 애니메이션
	 */
	class ShowAnimation extends Animation {
		/**
		 * Captures the expanded height when the animation is constructed; a later change to
		 * mHeight does not affect an animation already built.
		 */
		private int mFromHeight;
		private boolean mWasEndedAlready = false;

		public ShowAnimation(View v) {
			mFromHeight = mHeight;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// offset = mFromHeight*(1-t), so the height becomes roughly mFromHeight*t; with
			// mFromHeight 110 and t 0.25, offset is (int)82.5 = 82 and the height is 28.
			if (interpolatedTime < 1.0f) {
				// Calculating the new height of the view
				int offset = (int)((mFromHeight) * (1.f - interpolatedTime));
				BottomMenuView.this.getLayoutParams().height = mFromHeight - offset;
			}
			else if (!mWasEndedAlready && interpolatedTime == 1.0f) {
				BottomMenuView.this.getLayoutParams().height = mFromHeight;
				mWasEndedAlready = true;
			}
			
			// The height lives in the layout params rather than in Transformation t, so a layout
			// pass is needed on every frame for the change to show.
			BottomMenuView.this.requestLayout();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}
	}

	/**
	 * 사라질 때의 애니메이션
	 */
	class HideAnimation extends Animation {
		/**
		 * Start height for the collapse, captured from mHeight at construction.
		 */
		private int mFromHeight;
		private boolean mWasEndedAlready = false;

		public HideAnimation(View v) {
			mFromHeight = mHeight;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// Height is mFromHeight*(1-t) truncated; with mFromHeight 110 and t 0.25 it is
			// (int)82.5 = 82, shrinking toward 0.
			if (interpolatedTime < 1.0f) {
				// Calculating the new height of the view
				int newHeight = (int)(mFromHeight * (1.f - interpolatedTime));
				BottomMenuView.this.getLayoutParams().height = newHeight;
			}
			else if (!mWasEndedAlready && interpolatedTime == 1.0f) {
				// Forces exactly 0 at the end, once, regardless of rounding in earlier frames.
				BottomMenuView.this.getLayoutParams().height = 0;
				mWasEndedAlready = true;
			}
			
			BottomMenuView.this.requestLayout();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}
	}


	
}

/*
 * Shows an error screen from error_view_layout: an image, a title, a subtitle and up to three text
 * buttons. Each constructor calls init, which inflates the layout into this view, finds the parts
 * and hides the image in landscape. The longer constructors then fill in text and listeners. The
 * text and listener setters only ever reveal parts. Null or empty titles, null button text and
 * null listeners leave a part as it was, and only showBtn1 to showBtn3 hide buttons. setBtnWide
 * and setFrameMargine resize the buttons and the frame margin in dp.
 */
package com.kakao.music.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.utils.MiscUtils;

/**
 * 공통 에러뷰
 */
public class ErrorView extends LinearLayout {

    /**
     * Button widths in dp for normal and wide mode; getBtnWidth turns them into pixels.
     */
    private static final int NOMAL_SIZE = 156;
    private static final int WIDE_SIZE = 264;

    public ImageView mBigbg;
    public ImageView mImg;
    public ImageView mText;
    public TextView mTitle;
    public TextView mSubTitle;
    public TextView mBtn1;
    public TextView mBtn2;
    public TextView mBtn3;

    /**
     * Set by setBtnWide and read by getBtnWidth.
     */
    private boolean mWide;


    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ErrorView(Context context) {
        super(context);
        init(context);
    }

    /**
     * sm, ok and cancel fill buttons 1 to 3 in that order. A null text leaves that button as the
     * layout defines it, but a non-null onSm still shows button 1.
     */
    public ErrorView(Context context, int image, String title, String subtitle, String sm, View.OnClickListener onSm, String ok, View.OnClickListener onOk, String cancel, View.OnClickListener onCancel) {
        super(context);
        init(context);
        setImage(image);
        setTitle(title);
        setSubTitle(subtitle);
        setBtn1Text(sm);
        setBtn2Text(ok);
        setBtn3Text(cancel);
        setBtn1OnClickListener(onSm);
        setBtn2OnClickListener(onOk);
        setBtn3OnClickListener(onCancel);
    }

    /**
     * Passing null listeners makes these three calls do nothing, so the buttons keep their layout
     * state.
     */
    public ErrorView(Context context, int image, String text) {
        super(context);
        init(context);
        setImage(image);
        setTitle(text);
        setBtn1OnClickListener(null);
        setBtn2OnClickListener(null);
        setBtn3OnClickListener(null);
    }

    public ErrorView(Context context, int image, String title, String subtitle, String btn1, View.OnClickListener onBtn1) {
        super(context);
        init(context);
        setImage(image);
        setTitle(title);
        setSubTitle(subtitle);
        setBtn1Text(btn1);
        setBtn1OnClickListener(onBtn1);
    }

    private void init(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // With this as the root, the layout's views are attached to this view, so the findViewById
        // calls below find them.
        inflater.inflate(R.layout.error_view_layout, this);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImg = (ImageView) findViewById(R.id.img);
        mTitle = (TextView) findViewById(R.id.title);
        mSubTitle = (TextView) findViewById(R.id.sub_title);
        mBtn1 = (TextView) findViewById(R.id.bt1);
        mBtn2 = (TextView) findViewById(R.id.bt2);
        mBtn3 = (TextView) findViewById(R.id.bt3);
        // Applies the orientation once at build time; after a rotation, refreshView must be called
        // again.
        refreshView();
    }

    public void setImage(Drawable drawable) {
        if (mImg != null)
            mImg.setImageDrawable(drawable);
    }

    /**
     * Ids of 0 or less are ignored, so the layout's own image stays.
     */
    public void setImage(int image) {
        if (image > 0 && mImg != null)
            mImg.setImageResource(image);
    }

    /**
     * Null or empty text keeps the previous text and visibility; this method never hides the
     * title.
     */
    public void setTitle(CharSequence text) {
        if (text != null && text.length() != 0) {
            mTitle.setText(text);
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setSubTitle(CharSequence text) {
        if (text != null && text.length() != 0) {
            mSubTitle.setText(text);
            mSubTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the title setters, empty text is accepted and still shows the button; only null is
     * skipped.
     */
    public void setBtn1Text(CharSequence text) {
        if (text != null) {
            mBtn1.setText(text);
            mBtn1.setVisibility(View.VISIBLE);
        }
    }

    public void setBtn2Text(CharSequence text) {
        if (text != null) {
            mBtn2.setText(text);
            mBtn2.setVisibility(View.VISIBLE);
        }
    }

    public void setBtn3Text(CharSequence text) {
        if (text != null) {
            mBtn3.setText(text);
            mBtn3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only button 1 is made visible by setting a listener; buttons 2 and 3 need text or
     * showBtn2/showBtn3.
     */
    public void setBtn1OnClickListener(View.OnClickListener listener) {
        if (listener != null) {
            if (mBtn1.getVisibility() != View.VISIBLE)
                mBtn1.setVisibility(View.VISIBLE);
            mBtn1.setOnClickListener(listener);
        }
    }

    public void showBtn1(boolean show) {
        if (show)
            mBtn1.setVisibility(View.VISIBLE);
        else
            mBtn1.setVisibility(View.GONE);
    }

    public void showBtn2(boolean show) {
        if (show)
            mBtn2.setVisibility(View.VISIBLE);
        else
            mBtn2.setVisibility(View.GONE);
    }

    public void showBtn3(boolean show) {
        if (show)
            mBtn3.setVisibility(View.VISIBLE);
        else
            mBtn3.setVisibility(View.GONE);
    }

    public void setBtn2OnClickListener(View.OnClickListener listener) {
        if (listener != null)
            mBtn2.setOnClickListener(listener);
    }

    public void setBtn3OnClickListener(View.OnClickListener listener) {
        if (listener != null)
            mBtn3.setOnClickListener(listener);
    }

    /**
     * Orientations other than portrait and landscape leave the image's visibility unchanged.
     */
    public void refreshView(int orientation) {
        if (mImg != null) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mImg.setVisibility(View.VISIBLE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mImg.setVisibility(View.GONE);
            }
        }
    }

    public void refreshView() {
        refreshView(getResources().getConfiguration().orientation);
    }

    /**
     * mWide is set first because getBtnWidth reads it. For example, wide true sets each button's
     * width to dpToPx(264) and false to dpToPx(156).
     */
    public void setBtnWide(boolean wide) {
        this.mWide = wide;
        if (mBtn1 != null) {
            ViewGroup.LayoutParams params = mBtn1.getLayoutParams();
            params.width = getBtnWidth();
            mBtn1.setLayoutParams(params);
        }

        if (mBtn2 != null) {
            ViewGroup.LayoutParams params = mBtn2.getLayoutParams();
            params.width = getBtnWidth();
            mBtn2.setLayoutParams(params);
        }

        if (mBtn3 != null) {
            ViewGroup.LayoutParams params = mBtn3.getLayoutParams();
            params.width = getBtnWidth();
            mBtn3.setLayoutParams(params);
        }
    }

    protected int getBtnWidth() {
        return mWide ? MiscUtils.dpToPx(getContext(), WIDE_SIZE) : MiscUtils.dpToPx(getContext(), NOMAL_SIZE);
    }

    private float getDensity() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics.density;
    }

    /**
     * The dp value becomes the margin on all four sides of the frame. For example, 10 sets
     * dpToPx(10) on each side. The frame's layout params must be RelativeLayout params or the cast
     * fails.
     */
    public void setFrameMargine(int margine) {
        int imageMargin = MiscUtils.dpToPx(getContext(), margine);
        LinearLayout frame = (LinearLayout) this.findViewById(R.id.frame);
        RelativeLayout.LayoutParams frameParam = (RelativeLayout.LayoutParams) frame.getLayoutParams();
        frameParam.setMargins(imageMargin, imageMargin, imageMargin, imageMargin);
        frame.setLayoutParams(frameParam);
    }

}

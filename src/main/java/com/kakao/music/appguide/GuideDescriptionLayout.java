/*
 * Builds the guide's text panel in code: a bold title, a dimmer description below it, and a button
 * below that, all wrapping their content inside 20dp padding. After placement, childViewAddRule
 * applies one horizontal anchor to all three children and sets matching text gravity on the title
 * and description. Callers fill in the text and click listener through the getters.
 */
package com.kakao.music.appguide;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.util.DensityUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class GuideDescriptionLayout extends RelativeLayout {

    public final TextView titleTxt;
    public final TextView descriptionTxt;
    public final TextView btnTxt;
    public final int titleId;
    public final int descriptionId;

    public GuideDescriptionLayout(Context context) {
        this(context, null);
    }

    public GuideDescriptionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideDescriptionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // This params instance serves the title only; each later child gets a fresh one, so
        // margins and rules don't carry over between children.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DensityUtils.fromXHighDensityPixel(20);

        titleTxt = new TextView(getContext());
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.guide_title_txt_size));
        titleTxt.setTextColor(getResources().getColor(R.color.kakao_white));
        titleTxt.setTypeface(null, Typeface.BOLD);
        titleTxt.setIncludeFontPadding(false);
        titleTxt.setLayoutParams(layoutParams);
        // The id has to exist before the description's BELOW rule refers to it; descriptionId
        // plays the same role for the button.
        titleTxt.setId(View.generateViewId());
        titleId = titleTxt.getId();
        addView(titleTxt);

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, titleId);
        layoutParams.bottomMargin = DensityUtils.fromXHighDensityPixel(30);

        descriptionTxt = new TextView(getContext());
        descriptionTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.guide_desc_txt_size));
        descriptionTxt.setTextColor(getResources().getColor(R.color.white_50_percent));
        descriptionTxt.setIncludeFontPadding(false);
        descriptionTxt.setLayoutParams(layoutParams);
        descriptionTxt.setId(View.generateViewId());
        descriptionId = descriptionTxt.getId();
        addView(descriptionTxt);

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, descriptionId);

        btnTxt = new TextView(getContext());
        btnTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.guide_desc_txt_size));
        btnTxt.setTextColor(getResources().getColor(R.color.kakao_white));
        btnTxt.setBackgroundResource(R.drawable.selector_primary);
        btnTxt.setIncludeFontPadding(false);
        btnTxt.setPadding(getResources().getDimensionPixelSize(R.dimen.dp20),
                getResources().getDimensionPixelSize(R.dimen.dp12),
                getResources().getDimensionPixelSize(R.dimen.dp20),
                getResources().getDimensionPixelSize(R.dimen.dp12));
        btnTxt.setLayoutParams(layoutParams);
        btnTxt.setId(View.generateViewId());
        btnTxt.getId();
        addView(btnTxt);

        final int p = getResources().getDimensionPixelSize(R.dimen.dp20);
        setPadding(p, p, p, p);
    }

    public void alibnLeft() {
        childViewAddRule(RelativeLayout.ALIGN_PARENT_LEFT);
    }

    public void alignRight() {
        childViewAddRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    /**
     * Adds the verb to the title, description and button params and picks text gravity.
     * CENTER_HORIZONTAL gives CENTER, ALIGN_PARENT_LEFT gives LEFT, and any other verb gives
     * RIGHT, so ALIGN_PARENT_RIGHT right-aligns the text. Rules from earlier calls stay in place,
     * and the button gets the rule but no gravity.
     */
    public void childViewAddRule(int verb) {
        // The cast holds because the constructor gave every child RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleTxt.getLayoutParams();
        layoutParams.addRule(verb);
        int gravity = Gravity.RIGHT;
        if (verb == RelativeLayout.CENTER_HORIZONTAL) {
            gravity = Gravity.CENTER;
        } else if (verb == RelativeLayout.ALIGN_PARENT_LEFT) {
            gravity = Gravity.LEFT;
        }
        titleTxt.setGravity(gravity);

        layoutParams = (RelativeLayout.LayoutParams) descriptionTxt.getLayoutParams();
        layoutParams.addRule(verb);
        gravity = Gravity.RIGHT;
        if (verb == RelativeLayout.CENTER_HORIZONTAL) {
            gravity = Gravity.CENTER;
        } else if (verb == RelativeLayout.ALIGN_PARENT_LEFT) {
            gravity = Gravity.LEFT;
        }
        descriptionTxt.setGravity(gravity);

        layoutParams = (RelativeLayout.LayoutParams) btnTxt.getLayoutParams();
        layoutParams.addRule(verb);
    }

    public TextView getBtnTxt() {
        return btnTxt;
    }

    public TextView getDescriptionTxt() {
        return descriptionTxt;
    }

    public TextView getTitleTxt() {
        return titleTxt;
    }

    /**
     * Counter behind generateViewId below; it starts at 1 and is shared by all instances.
     */
    public static final AtomicInteger nextViewId = new AtomicInteger(1);

    /**
     * Returns the current counter value and advances it with compare-and-set, retrying whenever
     * another thread changed it first. Past 0x00FFFFFF it wraps to 1, so results stay positive and
     * non-zero. For example, a stored 0x00FFFFFF is returned and the counter resets to 1.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = nextViewId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (nextViewId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}

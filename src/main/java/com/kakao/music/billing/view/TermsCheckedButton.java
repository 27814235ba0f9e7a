/*
 * A custom LinearLayout that shows a check icon beside a line of terms text. The text, its colour,
 * an optional bold face and an optional pixel size come from styled XML attributes. The checked
 * flag starts false, and setChecked keeps the flag and the icon background in step. Nothing in
 * this class toggles the flag on a click, so callers must call setChecked.
 */
package com.kakao.music.billing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.kakao.music.R;

import app.base.StyleableResources;

import app.ui.binding.TermsCheckedBtnBinding;

@SuppressLint("ResourceAsColor")
public final class TermsCheckedButton extends LinearLayout {

    /**
     * Writing this public field directly skips setChecked and leaves the icon out of date, so
     * change it through setChecked.
     */
    public boolean checked;

    public final TermsCheckedBtnBinding binding;

    public TermsCheckedButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TermsCheckedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.checked = false;
        this.binding = TermsCheckedBtnBinding.inflate(LayoutInflater.from(context), this, true);

        // The indices 0 to 3 are positions in StyleableResources.TermsCheckedButton.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.TermsCheckedButton);
        String contents = a.getString(0);
        if (contents == null)
            contents = "";

        int fontColor = a.getColor(2, context.getResources().getColor(R.color.main_black));
        boolean isFontBold = a.getBoolean(1, false);
        // -1 marks a missing size attribute, so the text size from the layout is kept.
        int fontSize = a.getDimensionPixelSize(3, -1);

        a.recycle();

        binding.tvContents.setText(contents);
        binding.tvContents.setTextColor(fontColor);
        // getDimensionPixelSize has already converted the size to pixels, so it is applied in
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        if (fontSize != -1)
            binding.tvContents.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        if (isFontBold)
            binding.tvContents.setTypeface(null, Typeface.BOLD);

        // Applies the starting false state so the icon shows check_off from the first draw.
        setChecked(checked);
    }

    public final boolean getIsChecked() {
        return checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;

        if (checked)
            binding.ivCheck.setBackgroundResource(R.drawable.check_on);
        else
            binding.ivCheck.setBackgroundResource(R.drawable.check_off);
    }
}

/*
 * A custom LinearLayout that shows one purchasable product. It inflates its binding, reads the
 * name, original price, discount price, font colour, background and icon from styled XML
 * attributes, and fills the views. The original price is struck through, while the discount price
 * is parsed once into an int and shown through TextFormatUtils. Callers read the name and price
 * back through the getters.
 */
package com.kakao.music.billing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.kakao.music.R;
import com.kakao.music.util.TextFormatUtils;

import app.base.StyleableResources;
import app.ui.binding.ProductBtnBinding;

@SuppressLint("ResourceAsColor")
public final class ProductButton extends LinearLayout {

    /**
     * Set only in the constructor from the parsed attribute, so it keeps the value that was shown.
     */
    public final int discountPrice;

    public final ProductBtnBinding binding;

    public ProductButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.binding = ProductBtnBinding.inflate(LayoutInflater.from(context), this, true);

        // The indices 6, 2, 4, 5, 0 and 3 are positions in StyleableResources.InAppPurchaseButton;
        // reordering that array changes which attribute each read gets.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.InAppPurchaseButton);
        String productName = a.getString(6);
        if (productName == null)
            productName = "";

        String originalPrice = a.getString(2);
        if (originalPrice == null)
            originalPrice = "";

        // The discount attribute must hold a plain integer such as 9900, because the empty
        // fallback or text like "9,900" makes Integer.parseInt throw and the view fails to
        // inflate.
        String discountPrice = a.getString(4);
        if (discountPrice == null)
            discountPrice = "";

        int fontColor = a.getColor(5, context.getResources().getColor(R.color.kakao_white));

        Drawable background = a.getDrawable(0);
        Drawable iconImage = a.getDrawable(3);

        // Every attribute read has to happen before this call, because the TypedArray may not be
        // used after it is recycled.
        a.recycle();

        TextFormatUtils.Companion formatter = TextFormatUtils.Companion;

        binding.ivIcon.setImageDrawable(iconImage);
        getRootView().setBackground(background);
        binding.tvProductNm.setText(productName);
        binding.tvOriginalPrice.setText(originalPrice);
        // Strikes through the original price so it reads as replaced by the discount price.
        binding.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.discountPrice = Integer.parseInt(discountPrice);
        binding.tvDiscount.setTextColor(fontColor);
        binding.tvDiscount.setText(formatter.formatOnlyCommaPrice(this.discountPrice));
    }

    /**
     * Reads the text back from the view, so any later setText on tvProductNm changes what this
     * returns.
     */
    public final String getProductNm() {
        return binding.tvProductNm.getText().toString();
    }

    public final int getDiscountPrice() {
        return discountPrice;
    }
}

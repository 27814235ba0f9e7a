/*
 * Caches the row_payment child views, stored in the row's tag, so PaymentAdapter.getView can
 * rebind a recycled row; the header fields appear only on section-start rows.
 */
package com.kakao.music.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PaymentAdapter$ViewHolder {
    	LinearLayout header;
    	TextView headerTitle;
    	TextView headerCount;
    	TextView priceText;
    	TextView priceUnit;
     	TextView trackTitle;
     	TextView albumTitle;
     	TextView artistName;
     	TextView giftText;
     	ImageView albumImage;    	
        View topDivider;
        View bottomDivider;
    	View headerDivider;
    }

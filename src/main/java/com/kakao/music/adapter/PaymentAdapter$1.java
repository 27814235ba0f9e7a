package com.kakao.music.adapter;

import android.view.View;

/**
 * Forwards album image clicks to the adapter's clickListener, which must be set.
 */
class PaymentAdapter$1 implements View.OnClickListener {
    final PaymentAdapter adapter;
    PaymentAdapter$1(PaymentAdapter adapter) {
         this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {					
                                    adapter.clickListener.onClick(view);

    }
  }

/*
 * RecyclerContainer subclass with no added behavior; HomeViewPager checks for this type so it can
 * leave horizontal drags to these containers.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;

public class HomeItemRecyclerContainer extends RecyclerContainer {
  public HomeItemRecyclerContainer(Context context) {
    super(context);
  }

  public HomeItemRecyclerContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

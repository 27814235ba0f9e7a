/*
 * Caches the section label, name, image, side panel, bottom bar and track fields of one theme or
 * tag row, so recycled rows need no lookups.
 */
package com.kakao.music.adapter.store;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class StoreThemeAdapter$ViewHolder {
	TextView sectionLabel;
	LinearLayout container;
	TextView nameText;
	ImageView thumbnail;
	RelativeLayout rightPanel;

	LinearLayout bottomBar;
	TextView titleText;
	TextView subtitleText;
	ImageView iconImage;
}

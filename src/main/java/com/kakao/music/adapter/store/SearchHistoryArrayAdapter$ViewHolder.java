/*
 * Holds the views of one search history row so getView can skip repeated lookups.
 */
package com.kakao.music.adapter.store;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchHistoryArrayAdapter$ViewHolder {
	LinearLayout rowContainer;
	TextView itemText;
	TextView headerLabel;
	ImageView deleteButton;
}

/*
 * Caches a suggestion row's text view and the text last bound to it.
 */
package com.kakao.music.adapter.store;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

class SearchSuggestAdapter$ViewHolder {
	TextView textView;
	SpannableStringBuilder highlighted;
	String text;
}

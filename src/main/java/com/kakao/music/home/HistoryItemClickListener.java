/*
 * Handles list item clicks with an empty body, so this listener by itself triggers nothing when a
 * row is tapped.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.AdapterView;

public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}

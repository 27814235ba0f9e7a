/*
 * Click listener whose onClick does nothing; it replaces a view's earlier click handler.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

	@Override public void onClick(View v) { }
	
}

/*
 * Fills CommentMoreActionLayout.actionTextView from the view with the title id when
 * ButterKnife.inject runs, and clears it on reset; a missing view makes findRequiredView report an
 * error naming the field.
 */
package com.kakao.music.home.homeitemlayout;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class CommentMoreActionLayout$$ViewInjector<T extends com.kakao.music.home.homeitemlayout.CommentMoreActionLayout> implements ButterKnife.Injector<T> {
   @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
     target.actionTextView = finder.castView((View)finder.findRequiredView(source, R.id.txt_home_item_title, "field 'actionTextView'"), R.id.txt_home_item_title, "field 'actionTextView'");
   }
   @Override public void reset(T target) {
     target.actionTextView = null;
   }
}

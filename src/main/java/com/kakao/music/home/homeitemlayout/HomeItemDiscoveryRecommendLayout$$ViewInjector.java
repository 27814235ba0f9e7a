/*
 * Attaches one click listener to each of the three discovery text views. Each listener calls the
 * layout's onClick with the tapped view, and onClick switches on the view id. The target is final
 * so the anonymous listeners can capture it.
 */
package com.kakao.music.home.homeitemlayout;

import android.view.View;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class HomeItemDiscoveryRecommendLayout$$ViewInjector<T extends com.kakao.music.home.homeitemlayout.HomeItemDiscoveryRecommendLayout> implements ButterKnife.Injector<T> {
   @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
     View view;
     view = (View)finder.findRequiredView(source, R.id.txt_discovery_now, "method 'onClick'");
     view.setOnClickListener(
       new View.OnClickListener() {
         @Override public void onClick(
           android.view.View v
         ) {
           target.onClick(v);
         }
       });
     view = (View)finder.findRequiredView(source, R.id.txt_discovery_star, "method 'onClick'");
     view.setOnClickListener(
       new View.OnClickListener() {
         @Override public void onClick(
           android.view.View v
         ) {
           target.onClick(v);
         }
       });
     view = (View)finder.findRequiredView(source, R.id.txt_discovery_recommend, "method 'onClick'");
     view.setOnClickListener(
       new View.OnClickListener() {
         @Override public void onClick(
           android.view.View v
         ) {
           target.onClick(v);
         }
       });
   }
   /**
    * Empty because inject only sets listeners and stores no view references on the target.
    */
   @Override public void reset(T target) {
   }
}

/*
 * Assigns the eight DiscoverySlot views during ButterKnife.inject: a container, a cover image, a
 * description and a nickname for each of two slots. reset nulls all eight. The slot containers are
 * plain View fields, so they take findRequiredView's result directly, while the typed fields pass
 * through castView, which checks the view against the field type. Every lookup is required, so the
 * layout must define all eight ids.
 */
package com.kakao.music.home.homeitemlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class HomeItemDiscoverySlot$$ViewInjector<T extends HomeItemDiscoverySlot> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.slotItemView0 = finder.findRequiredView(source, R.id.layout_slot_item_0, "field 'slotItemView0'");
        target.slotItemView1 = finder.findRequiredView(source, R.id.layout_slot_item_1, "field 'slotItemView1'");

        // Fields ending in 0 belong to the first slot and those ending in 1 to the second;
        // HomeItemDiscoverySlot relies on that pairing when it groups them into per-index lists in
        // onInitViews.
        target.imageCover0 = finder.castView((View) finder.findRequiredView(source, R.id.image_cover_0, "field 'imageCover0'"), R.id.image_cover_0, "field 'imageCover0'");
        target.imageCover1 = finder.castView((View) finder.findRequiredView(source, R.id.image_cover_1, "field 'imageCover1'"), R.id.image_cover_1, "field 'imageCover1'");

        target.description0 = finder.castView((View) finder.findRequiredView(source, R.id.txt_recommend_description_0, "field 'description0'"), R.id.txt_recommend_description_0, "field 'description0'");
        target.description1 = finder.castView((View) finder.findRequiredView(source, R.id.txt_recommend_description_1, "field 'description1'"), R.id.txt_recommend_description_1, "field 'description1'");

        target.nickName0 = finder.castView((View) finder.findRequiredView(source, R.id.txt_nick_name_0, "field 'nickName0'"), R.id.txt_nick_name_0, "field 'nickName0'");
        target.nickName1 = finder.castView((View) finder.findRequiredView(source, R.id.txt_nick_name_1, "field 'nickName1'"), R.id.txt_nick_name_1, "field 'nickName1'");
    }

    @Override
    public void reset(T target) {
        target.slotItemView0 = null;
        target.slotItemView1 = null;

        target.imageCover0 = null;
        target.imageCover1 = null;

        target.description0 = null;
        target.description1 = null;

        target.nickName0 = null;
        target.nickName1 = null;
    }
}

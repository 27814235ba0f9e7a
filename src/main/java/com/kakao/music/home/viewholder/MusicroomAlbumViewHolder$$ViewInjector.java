/*
 * Copies the ten views of a two-slot album row from an inflated layout source into the holder's
 * package-private fields, and clears them again. inject looks up each id with findRequiredView,
 * which fails with the quoted field description when the layout lacks that view. castView then
 * narrows the view to the field's declared type, while plain View fields take it uncast. The
 * holder's initViews builds its slot lists from these fields, so it only sees real views once
 * inject has filled them.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class MusicroomAlbumViewHolder$$ViewInjector<T extends MusicroomAlbumViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each lookup passes the same id and field text to both calls, so any error message names the
     * field that could not be bound.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The two slot containers are kept as plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.layout_slot_item_0, "field 'slotItemView0'");
        target.slotItemView0 = view;
        view = finder.findRequiredView(source, R.id.layout_slot_item_1, "field 'slotItemView1'");
        target.slotItemView1 = view;
        // The _0 and _1 ids pair with slot indexes 0 and 1 in the holder's lists.
        view = finder.findRequiredView(source, R.id.image_cover_0, "field 'imageCover0'");
        target.imageCover0 = finder.castView(view, R.id.image_cover_0, "field 'imageCover0'");
        view = finder.findRequiredView(source, R.id.image_cover_1, "field 'imageCover1'");
        target.imageCover1 = finder.castView(view, R.id.image_cover_1, "field 'imageCover1'");
        view = finder.findRequiredView(source, R.id.txt_album_container_mini_play_count_btn_0, "field 'playBtnTxt0'");
        target.playBtnTxt0 = finder.castView(view, R.id.txt_album_container_mini_play_count_btn_0, "field 'playBtnTxt0'");
        view = finder.findRequiredView(source, R.id.txt_album_container_mini_play_count_btn_1, "field 'playBtnTxt1'");
        target.playBtnTxt1 = finder.castView(view, R.id.txt_album_container_mini_play_count_btn_1, "field 'playBtnTxt1'");
        view = finder.findRequiredView(source, R.id.txt_musicroom_album_title_0, "field 'albumTitleTxt0'");
        target.albumTitleTxt0 = finder.castView(view, R.id.txt_musicroom_album_title_0, "field 'albumTitleTxt0'");
        view = finder.findRequiredView(source, R.id.txt_musicroom_album_title_1, "field 'albumTitleTxt1'");
        target.albumTitleTxt1 = finder.castView(view, R.id.txt_musicroom_album_title_1, "field 'albumTitleTxt1'");
        view = finder.findRequiredView(source, R.id.txt_musicroom_album_description_0, "field 'albumDescription0'");
        target.albumDescription0 = finder.castView(view, R.id.txt_musicroom_album_description_0, "field 'albumDescription0'");
        view = finder.findRequiredView(source, R.id.txt_musicroom_album_description_1, "field 'albumDescription1'");
        target.albumDescription1 = finder.castView(view, R.id.txt_musicroom_album_description_1, "field 'albumDescription1'");
    }

    /**
     * Nulling every field drops the holder's references to the views; the slot lists built in
     * initViews still hold the old views.
     */
    @Override public void reset(T target) {
        target.slotItemView0 = null;
        target.slotItemView1 = null;
        target.imageCover0 = null;
        target.imageCover1 = null;
        target.playBtnTxt0 = null;
        target.playBtnTxt1 = null;
        target.albumTitleTxt0 = null;
        target.albumTitleTxt1 = null;
        target.albumDescription0 = null;
        target.albumDescription1 = null;
    }
}

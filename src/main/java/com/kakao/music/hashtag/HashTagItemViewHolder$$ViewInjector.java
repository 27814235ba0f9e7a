/*
 * Binds the thirteen views of HashTagItemViewHolder for ButterKnife. inject finds each view by id,
 * fails if one is absent, and casts it to the field's declared type; reset sets every one of those
 * fields back to null. Each quoted field name and each id must match the holder's @InjectView
 * fields and the item_hashtag_detail layout. Renaming a field or an id means changing it here and
 * in the holder together, or the lookup or the assignment breaks.
 */
package com.kakao.music.hashtag;

import butterknife.ButterKnife;

import com.kakao.music.R;

/**
 * Class injecting HashTagItemViewHolder's views.
 */
public class HashTagItemViewHolder$$ViewInjector<T extends HashTagItemViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        target.storyTxt = finder.castView(finder.findRequiredView(source, R.id.txt_story, "field 'storyTxt'"), R.id.txt_story, "field 'storyTxt'");
        target.nickNameTxt = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'nickNameTxt'"), R.id.txt_title, "field 'nickNameTxt'");
        target.profileImg = finder.castView(finder.findRequiredView(source, R.id.layout_circle_profile, "field 'profileImg'"), R.id.layout_circle_profile, "field 'profileImg'");
        target.albumImageView = finder.castView(finder.findRequiredView(source, R.id.view_album_image, "field 'albumImageView'"), R.id.view_album_image, "field 'albumImageView'");
        // playBtnView, singleTrackView, layoutMore and layoutAlbum are stored as plain View, so
        // they are assigned without a cast.
        target.playBtnView = finder.findRequiredView(source, R.id.img_play_btn, "field 'playBtnView'");
        target.visitTxt = finder.castView(finder.findRequiredView(source, R.id.txt_description, "field 'visitTxt'"), R.id.txt_description, "field 'visitTxt'");
        target.trackTitle = finder.castView(finder.findRequiredView(source, R.id.txt_track_title, "field 'trackTitle'"), R.id.txt_track_title, "field 'trackTitle'");
        target.artistNmae = finder.castView(finder.findRequiredView(source, R.id.txt_track_artist, "field 'artistNmae'"), R.id.txt_track_artist, "field 'artistNmae'");
        target.singleTrackView = finder.findRequiredView(source, R.id.layout_track_bgm, "field 'singleTrackView'");
        target.tagContainer = finder.castView(finder.findRequiredView(source, R.id.container_tag, "field 'tagContainer'"), R.id.container_tag, "field 'tagContainer'");
        target.layoutMore = finder.findRequiredView(source, R.id.layout_more, "field 'layoutMore'");
        target.followImg = finder.castView(finder.findRequiredView(source, R.id.img_follow, "field 'followImg'"), R.id.img_follow, "field 'followImg'");
        target.layoutAlbum = finder.findRequiredView(source, R.id.layout_album, "field 'layoutAlbum'");
    }

    @Override
    public void reset(T target) {

        // Clearing exactly the fields set in inject drops the holder's references to the views.
        target.storyTxt = null;
        target.nickNameTxt = null;
        target.profileImg = null;
        target.albumImageView = null;
        target.playBtnView = null;
        target.visitTxt = null;
        target.trackTitle = null;
        target.artistNmae = null;
        target.singleTrackView = null;
        target.tagContainer = null;
        target.layoutMore = null;
        target.followImg = null;
        target.layoutAlbum = null;
    }
}

/*
 * Binds the one hashtag-name view of HashTagItemHeaderViewHolder for ButterKnife. inject looks up
 * txt_hashtag_name, fails if the view is absent, and casts it to the field's type; reset sets the
 * field back to null.
 */
package com.kakao.music.hashtag;

import butterknife.ButterKnife;

import com.kakao.music.R;

/**
 * Class injecting HashTagItemHeaderViewHolder's views.
 */
public class HashTagItemHeaderViewHolder$$ViewInjector<T extends HashTagItemHeaderViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        target.hashtagTxt = finder.castView(finder.findRequiredView(source, R.id.txt_hashtag_name, "field 'hashtagTxt'"), R.id.txt_hashtag_name, "field 'hashtagTxt'");
    }

    @Override
    public void reset(T target) {

        target.hashtagTxt = null;
    }
}

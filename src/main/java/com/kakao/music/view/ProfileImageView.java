/*
 * Shows a user's profile picture as a rounded avatar loaded from a URL. It falls back to a default
 * avatar when the URL is empty, the load fails or no bitmap arrives. The requested size comes from
 * an XML attribute and defaults to 35dp. That size also picks between a large and a small default
 * avatar.
 */
package com.kakao.music.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.kakao.music.R;
import com.kakao.music.utils.DisplayHelper;
import com.tortara.android.framework.imageloader.NewMonet;
import com.tortara.android.framework.view.view.RoundedAvatarDrawable;

public class ProfileImageView extends ImageView {
    private int mSize = 0;
    private int mDefaultSize = 0;
    private int mDefaultDrawable;

    public ProfileImageView(Context context) {
        super(context);
        init(context);
    }

    public ProfileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // init must run first, because initAttrs uses mDefaultSize as the fallback dimension.
        initAttrs(context, attrs);
    }

    public ProfileImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null)
            return;
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProfileImageView);
        // Reads the styleable entries by position: 0 as a pixel size defaulting to 35dp, and 1 as
        // a resource id defaulting to 0.
        mSize = a.getDimensionPixelSize(0, mDefaultSize);
        mDefaultDrawable = a.getResourceId(1, 0);
        a.recycle();
    }

    private void init(Context context) {
        mDefaultSize =  DisplayHelper.dpToPx(context, 35);
    }

    public void setDefaultImage() {
        setImageDrawable(null);
    }
    public void setNothingProfileImage() {
        // Sizes above 35dp get the large avatar. The one-argument constructor leaves mSize at 0,
        // so that view always uses the small one.
        if (mSize > mDefaultSize)
            setImageResource(R.drawable.avatar_default_l);
        else
            setImageResource(R.drawable.avatar_default);
    }

    public void setRemoteImageView(final String url) {
        if (url == null || url.equals("") || TextUtils.isEmpty(url)) {
            setNothingProfileImage();
        } else {
            NewMonet.with(getContext())
                    .load(url)
                    .listener(new NewMonet.MonetListener() {
                        @Override
                        public void onLoaded(ImageView view, Bitmap bitmap) {
                            setImage(bitmap);
                        }

                        @Override
                        public void onFailed() {
                            setNothingProfileImage();
                        }
                    })
                    .resize(mSize, mSize)
                    .into();
        }
    }

    public void setImage(Bitmap bitmap) {
        // Wraps the bitmap in a rounded drawable; a null bitmap shows the default avatar instead.
        if (bitmap != null)
            setImageDrawable(new RoundedAvatarDrawable(bitmap));
        else
            setNothingProfileImage();

    }



}

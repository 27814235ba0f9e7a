/*
 * Builds a thumbnail-service URL that requests the given size of an existing image.
 */
package com.kakao.tv.player.utils;

import app.util.ConcatHelpers;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ImageUtil {
    
    public static String makeAlvoloThumbnail(String originalThumbnailUrl, String thumbnailSize) {

        // A null or empty source gives null.
        if (TextUtils.isEmpty(originalThumbnailUrl)) {
            return null;
        }

        String url = ConcatHelpers.concatThree("https://img1.thumbnail-cdn.example/thumb/", thumbnailSize, "/");

        StringBuilder builder = new StringBuilder(url);

        try {
            // The whole source URL is form-encoded as the fname value, so its own "?", "&" and "/"
            // cannot split the outer query; for example "a b/c" becomes "a+b%2Fc".
            String fname = URLEncoder.encode(originalThumbnailUrl, "UTF-8");
            builder.append("?fname=").append(fname).append("&").append(("scode=kakaotv"));
            return builder.toString();
        }
        catch (UnsupportedEncodingException e) {
        }

        return null;
    }
}

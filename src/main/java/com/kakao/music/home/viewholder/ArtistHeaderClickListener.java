/*
 * Opens the artist image viewer when the header is tapped, first fetching the artist's image list.
 * The response goes to ArtistImageCallback, which shows either the fetched list or, on error, the
 * header's single image.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.ArtistHeaderDto;

public final class ArtistHeaderClickListener implements View.OnClickListener {
    public final ArtistDetailHeaderViewHolder holder;
    public final ArtistHeaderDto header;

    public ArtistHeaderClickListener(ArtistDetailHeaderViewHolder holder, ArtistHeaderDto header) {
        this.holder = holder;
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        // A missing header or empty image URL stops here, so the error fallback always has a
        // non-empty URL.
        if (header == null || TextUtils.isEmpty(header.getImageUrl())) {
            return;
        }
        ApiClient.API().getArtistImageList(header.getArtistId())
                .enqueue(new ArtistImageCallback(this));
    }
}

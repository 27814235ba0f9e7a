/*
 * Builds an OpenGraphDto preview from a scrape reply for BgmEditFragment. The title and url come
 * from the open graph block, falling back to the page title and the requested url, and the
 * description is the host. The image is the first open graph image, or else the first page image.
 * The cleaned url is recorded in scrapedUrls and the preview is shown through a main-looper post.
 * The loading progress is hidden on both the error and the success path.
 */
package com.kakao.music.home;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ScrapData;
import com.kakao.music.model.ScrapResponseData;
import com.kakao.music.model.dto.OpenGraphDto;

public final class OpenGraphCallback extends ApiCallback<ScrapResponseData> {
    public final BgmEditFragment fragment;
    public final ScrapData data;

    public OpenGraphCallback(BgmEditFragment fragment, ScrapData data) {
        super();
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        fragment.loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ScrapResponseData data1) {
        final OpenGraphDto openGraph = new OpenGraphDto();
        // A null reply, or one without an open graph block, shows no preview and only hides the
        // progress.
        if (data1 != null && data1.getOpengraph() != null) {
            ScrapResponseData.Opengraph opengraph = data1.getOpengraph();
            String title = opengraph.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = data1.getTitle();
            }

            openGraph.setTitle(title);
            openGraph.setDescription(data1.getHost());
            String url = opengraph.getUrl();
            if (TextUtils.isEmpty(url)) {
                url = this.data.getUrl();
            }
            openGraph.setUrl(url);

            if (opengraph.getImage() != null && !opengraph.getImage().isEmpty()) {
                openGraph.setImage(opengraph.getImage().get(0));

                Uri parse = Uri.parse(openGraph.getImage());
                // For a daumcdn.net image URL carrying a non-empty fname query parameter, that
                // parameter's value replaces the image address.
                if (!TextUtils.isEmpty(parse.getHost()) && parse.getHost().contains("daumcdn.net")
                        && !TextUtils.isEmpty(parse.getQueryParameter("fname"))) {
                    openGraph.setImage(parse.getQueryParameter("fname"));
                }

            } else if (data1.getImage() != null && data1.getImage().size() > 0) {
                openGraph.setImage(data1.getImage().get(0));
            }

            if (opengraph.getUrl() != null) {
                fragment.scrapedUrls.add(opengraph.getUrl().replaceFirst("http://", "").replaceFirst("https://", ""));
            }
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    fragment.showOpenGraph(openGraph);
                }
            });

        }

        fragment.loadingProgress.setVisibility(View.GONE);
    }
}

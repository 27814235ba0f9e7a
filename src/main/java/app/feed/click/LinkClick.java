/*
 * Routes a tap on a link card. A missing, empty or non-http(s) link goes to the app's URL-scheme
 * handler, and an http or https link opens in an in-app web view titled with the item's title.
 */
package app.feed.click;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.MusicActivity;
import com.kakao.music.home.tabfragment.feed.viewholder.LinkViewHolder;
import com.kakao.music.model.LinkFeedItem;

import app.navigation.FragmentNavigator;
import app.urlscheme.UrlSchemeHandler;

public final class LinkClick implements View.OnClickListener {

    public final LinkViewHolder holder;

    public LinkClick(LinkViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Assumes the holder's data is a LinkFeedItem; any other type fails this cast.
        LinkFeedItem linkFeedItem = ((LinkFeedItem) holder.getData());

        // http(s) 링크가 아니면 앱 URL 스킴으로 처리
        if (linkFeedItem.getLinkUrl() == null ||
                TextUtils.isEmpty(linkFeedItem.getLinkUrl()) ||
                !(linkFeedItem.getLinkUrl().startsWith("http://") || linkFeedItem.getLinkUrl().startsWith("https://"))) {

            Uri uri = Uri.parse(linkFeedItem.getLinkUrl());
            Intent intent = new Intent();
            intent.setData(uri);
            // The scheme handler gets an Intent that carries only the parsed link and pushYn set
            // to Y, and the host activity must be a MusicActivity for the cast to hold.
            intent.putExtra("pushYn", "Y");
            UrlSchemeHandler.processUrlScheme((MusicActivity) holder.getParentFragment().getActivity(), intent);

        } else {
            Uri uri = Uri.parse(linkFeedItem.getLinkUrl());
            boolean isPushOff = false;
            if (uri != null) {
                // Push is off only when the pushYn query value is exactly N: a link ending in
                // ?pushYn=N gives true, while pushYn=Y or no parameter gives false.
                isPushOff = uri.getQueryParameter("pushYn") != null && uri.getQueryParameter("pushYn").equals("N");
            }
            String openUrl = linkFeedItem.getLinkUrl();
            String title = linkFeedItem.getTitle();
            if (TextUtils.equals("www.daum.net", openUrl)) {
                // One exact link value is swapped for a fixed service page before opening, and
                // every other value passes through unchanged.
                openUrl = "http://www.company.example/services/5";
            }

            FragmentNavigator.openWebViewFragment((FragmentActivity) holder.getContext(), openUrl, title, isPushOff);
        }
    }
}

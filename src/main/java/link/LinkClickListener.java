package link;

import android.os.Bundle;
import android.view.View;

import com.kakao.music.login.itemlayout.AgreeItemViewHolder;

import agreement.AgreeItem;
import app.navigation.FragmentTarget;

/** The link of a terms row: opens the terms page in the web view, under the link's title. */
public final class LinkClickListener implements View.OnClickListener {
    public final AgreeItemViewHolder holder;
    public final AgreeItem agree;

    public LinkClickListener(AgreeItemViewHolder holder, AgreeItem agree) {
        this.holder = holder;
        this.agree = agree;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("key.fragment.request.linkUrl", agree.getLinkUrl());
        bundle.putString("key.fragment.request.linkTitle", agree.getLinkTitle());
        holder.onItemClick(FragmentTarget.WEBVIEW_FRAGMENT, bundle);
    }
}

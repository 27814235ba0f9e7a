/*
 * Opens an item's text content as a web page when the title-content item is tapped.
 */
package app.listeners;

import android.view.View;

import app.dto.MusicStoreTitleContentItem;
import app.navigation.FragmentNavigator;
import com.kakao.music.home.viewholder.TitleContentViewHolder;

public final class ContentLinkClickListener implements View.OnClickListener {
    // Fields
    public final TitleContentViewHolder viewHolder;
    public final MusicStoreTitleContentItem item;

    public ContentLinkClickListener(TitleContentViewHolder holder, MusicStoreTitleContentItem contentItem) {
        viewHolder = holder;
        item = contentItem;
    }

    @Override
    public void onClick(View view) {
        String s;
        s = item.getContent().trim();
        if (!s.startsWith("http")) {
            s = (new StringBuilder("http://")).append(s).toString();
        }
        FragmentNavigator.openWebViewFragment(viewHolder.getParentFragment().getActivity(), s);
    }
}

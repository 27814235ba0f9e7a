/*
 * ViewPager adapter that shows a list of EmoticonItems, one page each. setItems keeps only items
 * that have a content view and notifies the pager. instantiateItem asks each item for its view and
 * uses that view as the page key. Because getItemPosition returns POSITION_NONE, every data change
 * rebuilds all pages.
 */
package app.emoticon.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.itemtouch.EmoticonItem;

import java.util.ArrayList;
import java.util.List;

import ui.emoticon.EmoticonClickListener;

public class EmoticonPagerAdapter extends PagerAdapter {

    public final Context context;
    public final ArrayList<EmoticonItem> items = new ArrayList<>();

    public EmoticonClickListener clickListener;

    public EmoticonPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key is the view itself, so keys match by identity.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        EmoticonItem item = items.get(position);
        View view = item.provideView(context);
        // A null view is not added to the container, but null is still returned as that page's
        // key.
        if (view != null) {
            container.addView(view);
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as gone, so notifyDataSetChanged destroys and recreates all
        // pages rather than keeping old views.
        return POSITION_NONE;
    }

    public void setItems(List<EmoticonItem> _items) {
        items.clear();
        for (final EmoticonItem item : _items) {
            // Positions index this filtered list, not the list passed in.
            if (!item.hasContentsView()) continue;
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public void setEmoticonClickListener(EmoticonClickListener emoticonClickListener) {
        clickListener = emoticonClickListener;
    }
}

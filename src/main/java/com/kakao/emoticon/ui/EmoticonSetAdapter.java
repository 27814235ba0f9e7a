/*
 * Builds the row of emoticon-set tab icons and switches the shared emoticon area between sets.
 * load makes a DefaultItem for each set that EmoticonManager reports. refreshEmoticonTabs then
 * creates or rebinds one icon view per item in iconsRoot and opens the requested tab. Clicking an
 * icon loads its on image, restores the previously selected icon and calls makeEmoticonGrid.
 * makeEmoticonGrid lets the item fill rootView, highlights the icon, records selectedPosition and
 * notifies the OnTabChangedListener. iconsRoot and rootView must be set before refreshing or
 * clicking.
 */
package com.kakao.emoticon.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kakao.emoticon.EmoticonManager;
import com.kakao.emoticon.R;
import com.kakao.emoticon.db.model.Emoticon;
import com.kakao.emoticon.interfaces.IEmoticonSectionViewListener;
import com.kakao.emoticon.ui.widget.EmoticonView;
import com.kakao.util.helper.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class EmoticonSetAdapter {

    public interface OnTabChangedListener {
        void onTabChanged(int position);
    }

    ViewGroup rootView;
    /**
     * -1 means no tab is selected; makeEmoticonGrid compares this with the clicked position to
     * tell a re-click from a new selection.
     */
    private int selectedPosition = -1;

    private List<EmoticonTabItem> items;
    private LayoutInflater inflater;
    private ViewGroup iconsRoot;
    private OnTabChangedListener onTabChangedListener;
    Context context;
    IEmoticonSectionViewListener listener;
    private boolean hasNoEmoticons;

    public EmoticonSetAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
    }

    public void setIconsRootView(ViewGroup iconsRoot) {
        this.iconsRoot = iconsRoot;
    }

    public void setOnTabChangedListener(OnTabChangedListener onTabChangedListener) {
        this.onTabChangedListener = onTabChangedListener;
    }

    private void setItems(List<EmoticonTabItem> items) {
        // A different list first releases every current item and clears the old list; passing the
        // same list keeps it untouched.
        if (this.items != items) release();
        this.items = items;
    }

    public int getCount() {
        return (items != null && !items.isEmpty()) ? items.size() : 0;
    }

    public EmoticonTabItem getItem(int index) {
        // An index at or beyond the count returns null instead of throwing.
        return (getCount() > 0 && getCount() > index) ? items.get(index) : null;
    }

    public int getTabPageIndex(String tabId) {
        if (items == null || items.isEmpty()) {
            return 0;
        }

        for (EmoticonTabItem item : items) {
            if (item.getItemId().equals(tabId)) {
                // This returns the item's page within its set, not the raw circular position. An
                // unknown id gives 0.
                return item.getActualPageIndex();
            }
        }

        return 0;
    }

    public boolean hasItem(String tabId) {
        if (items == null || TextUtils.isEmpty(tabId)) {
            return false;
        }
        for (EmoticonTabItem item : items) {
            // tabId has already been checked for emptiness, so calling equals on it cannot fail.
            if (tabId.equals(item.getItemId())) return true;
        }

        return false;
    }

    public int getPosition(String tabId) {
        if (items == null) {
            return 0;
        }
        int position = 0;
        for (EmoticonTabItem item : items) {
            if (item.getItemId().equals(tabId)) {
                return position;
            }
            position++;
        }
        // An unknown id gives 0, the same as the first tab.
        return 0;
    }

    public void load() {
        List<EmoticonTabItem> content = new ArrayList<EmoticonTabItem>();
        List<Emoticon> emoticonList = EmoticonManager.INSTANCE.getEmoticonList();

        for (Emoticon emoticon : emoticonList) {
            content.add(new DefaultItem(emoticon));
        }
        setItems(content);
        // Recorded so refreshEmoticonTabs selects no tab when there are no sets.
        hasNoEmoticons = emoticonList.isEmpty();
    }

    public void refreshEmoticonTabs(int tabPosition, int pageIndex) {
        // Reset so makeEmoticonGrid treats the opened tab as a new selection, not as a re-click
        // that would jump to the first page.
        selectedPosition = -1;

        // A changed count discards all icons so requestViews rebuilds them in order. An equal
        // count keeps the views and only rebinds them.
        if (iconsRoot.getChildCount() != getCount()) {
            iconsRoot.removeAllViews();
        }

        requestViews();

        // A null item or one that is not a DefaultItem falls back to position 0 when sets exist.
        if (!isSelectionItem(getItem(tabPosition))) {
            if (!hasNoEmoticons) tabPosition = 0;
        }

        if (hasNoEmoticons) return;

        EmoticonView emoticonBtn = (EmoticonView) iconsRoot.getChildAt(tabPosition).findViewById(R.id.img_emoticon_set_icon);
        makeEmoticonGrid(tabPosition, emoticonBtn, pageIndex);

    }

    public void requestViews() {
        int count = getCount();
        // Missing children are inflated and inserted at their index, and existing ones are rebound
        // in place through their ViewHolder.
        for (int i = 0; i < count; i++) {
            View v = iconsRoot.getChildAt(i);
            if (v == null) {
                iconsRoot.addView(getView(i, null, null), i);
            } else {
                getView(i, v, null);
            }
        }
    }

    private boolean isDividerType(int position) {
        getItem(position);
        return false;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        if (isDividerType(position)) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.emoticon_set_item_divider, parent, false);
            }
        } else {
            final ViewHolder holder;

            // A fresh view stores its ViewHolder as its tag, so recycled views skip the lookup.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.emoticon_set_item, parent, false);
                holder = new ViewHolder();
                holder.emoticonBtn = (EmoticonView) convertView.findViewById(R.id.img_emoticon_set_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final EmoticonTabItem item = getItem(position);
            item.init();
            // Every bind resets the icon to the unselected off image, and deselectItem relies on
            // this to un-highlight the old tab.
            holder.emoticonBtn.setSelected(false);

            item.setIconImage(holder.emoticonBtn, context);

            holder.emoticonBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The item is looked up again at click time, so it reflects the list held
                    // then.
                    final EmoticonTabItem selectedItem = getItem(position);
                    if (!isSelectionItem(selectedItem)) {
                        selectedItem.onClick(false, context, rootView, listener);
                    } else {
                        // The grid is built only after the on image loads; page index -1 keeps the
                        // item's stored page.
                        item.setIconOnImage(holder.emoticonBtn, context, new EmoticonTabItem.EmoticonTabIconLoadListener() {
                            @Override
                            public void onEmoticonTabIconLoaded() {
                                deselectItem(position);
                                makeEmoticonGrid(position, holder.emoticonBtn, -1);
                            }
                        });
                    }
                }
            });
            holder.emoticonBtn.setContentDescription(item.getDisplayName());
        }

        return convertView;
    }

    final void deselectItem(int position) {
        // Rebinding the old position restores its off icon and unselected state. This is skipped
        // for a re-click on the same tab, so that tab stays highlighted.
        if (selectedPosition != position) {
            View child = iconsRoot.getChildAt(selectedPosition);
            if (child != null) {
                getView(selectedPosition, child, null);
            }
        }
    }

    final boolean isSelectionItem(Object item) {
        return item instanceof DefaultItem;
    }

    static class ViewHolder {
        EmoticonView emoticonBtn;

        private ViewHolder() {
        }
    }

    public void makeEmoticonGrid(final int position, EmoticonView emoticonBtn, int pageIndex) {
        final EmoticonTabItem selectedItem = getItem(position);
        Logger.i("-------------- selectedItem : %s // selectedPosition : %s // position : %s // tabPageIndex : %s", selectedItem, selectedPosition, position, pageIndex);
        if (selectedItem == null) {
            return;
        } else {
            // A negative pageIndex leaves the item's stored page unchanged.
            if (pageIndex >= 0) {
                selectedItem.setPageIndex(pageIndex);
            }
            // Equal positions mean a re-click, which DefaultItem handles by returning to the first
            // page.
            selectedItem.onClick(selectedPosition == position, context, rootView, listener);
            selectedItem.setIconOnImage(emoticonBtn, context, null);
            emoticonBtn.setSelected(true);
        }
        selectedPosition = position;
        if (onTabChangedListener != null) {
            onTabChangedListener.onTabChanged(selectedPosition);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void release() {
        if (items != null) {
            for (EmoticonTabItem item : items) {
                item.release();
            }
            // Items are released before the list is cleared and dropped, after which getCount
            // reports 0.
            items.clear();
            items = null;
        }
    }

    public void setEmoticonSectionViewListener(IEmoticonSectionViewListener listener) {
        this.listener = listener;
    }
}

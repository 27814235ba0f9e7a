/*
 * Store adapter that shows recommended themes first and tags after them in a single list, each row
 * naming one entry. Positions below getThemeCount index the themes array, and the rest index tags
 * shifted by that count, so 2 themes and 3 tags make 5 rows with tags at positions 2 to 4. setData
 * and getData work on the tags only, setThemes keeps the old array when given null, and none of
 * the setters refresh the list. A section label appears at the first row of each non-empty
 * section.
 */
package com.kakao.music.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreThemeAdapter extends TrackBaseAdapter {

    private Context context;
    protected JSONArray tags = new JSONArray();
    protected JSONArray themes = new JSONArray();
    /**
     * Captured from the layout's own label text on the first inflate, before any row is
     * relabelled, so a recycled row that showed the theme heading can get the tag heading back.
     */
    private CharSequence tagSectionText;

    @Override
    public void setData(Object object) {
        setTags((JSONArray) object);
    }

    @Override
    public Object getData() {
        return getTags();
    }

    @Override
    public Object getItem(int position) {
        return getJsonItem(position);
    }

    public StoreThemeAdapter(Context c) {
        context = c;
    }

    @Override
    public int getCount() {
        return themes.length() + tags.length();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public void onPositionFocus(int position) {
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // Inflate our template and create a ViewHolder
        StoreThemeAdapter$ViewHolder holder;

        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.tab_store_row_theme, null);
            holder = new StoreThemeAdapter$ViewHolder();
            // Store references to outselves in the ViewHolder
            holder.container = (LinearLayout) v.findViewById(R.id.container);

            holder.nameText = (TextView) v.findViewById(R.id.item_name);
            holder.thumbnail = (ImageView) v.findViewById(R.id.imgView);
            holder.rightPanel = (RelativeLayout) v.findViewById(R.id.rightPanel);

            holder.bottomBar = (LinearLayout) v.findViewById(R.id.bottomBar);
            holder.titleText = (TextView) v.findViewById(R.id.trackTitle);
            holder.subtitleText = (TextView) v.findViewById(R.id.artistName);

            holder.iconImage = (ImageView) v.findViewById(R.id.trackIcon);
            holder.sectionLabel = (TextView) v.findViewById(R.id.sectionLabel);
            if (tagSectionText == null) {
                tagSectionText = holder.sectionLabel.getText();
            }

            v.setTag(holder);
        } else {
            holder = (StoreThemeAdapter$ViewHolder) v.getTag();
        }

        // Without themes, only row 0 shows the label, and its text is not set here. With 2 themes,
        // row 0 gets the recommendation heading, row 2 the cached tag heading, and rows 1, 3 and 4
        // hide the label.
        if (themes.length() == 0) {
            if (position == 0) {
                holder.sectionLabel.setVisibility(View.VISIBLE);
            } else {
                holder.sectionLabel.setVisibility(View.GONE);
            }
        } else {

            if (position == 0) {
                holder.sectionLabel.setVisibility(View.VISIBLE);
                holder.sectionLabel.setText("카카오뮤직 추천");
            } else if (position == getThemeCount()) {
                holder.sectionLabel.setVisibility(View.VISIBLE);
                holder.sectionLabel.setText(tagSectionText);
            } else {
                holder.sectionLabel.setVisibility(View.GONE);
            }
        }

        JSONObject item = getJsonItem(position);

        // Both branches show and hide the same views and differ only in the field they read: name
        // for themes, tag for tags.
        if (position < getThemeCount()) {
            holder.container.setVisibility(View.VISIBLE);
            holder.bottomBar.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.GONE);
            holder.rightPanel.setVisibility(View.GONE);
            holder.nameText.setText(item.optString("name"));
        } else {
            holder.container.setVisibility(View.VISIBLE);
            holder.bottomBar.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.GONE);
            holder.rightPanel.setVisibility(View.GONE);
            holder.nameText.setText(item.optString("tag"));
        }

        return v;
    }

    @Override
    public JSONObject getJsonItem(int position) {
        // The array is chosen by comparing the position with the theme count, and a position past
        // both arrays gives null.
        return position < getThemeCount() ? themes.optJSONObject(position) : tags.optJSONObject(position - getThemeCount());
    }

    public JSONArray getTags() {
        return tags;
    }

    public void setTags(JSONArray tags) {
        this.tags = tags;
    }

    public void setThemes(JSONArray themes) {
        if(themes != null){
            this.themes = themes;
        }
    }

    public JSONArray getThemes() {
        return themes;
    }

    public int getThemeCount() {
        return themes.length();
    }
}

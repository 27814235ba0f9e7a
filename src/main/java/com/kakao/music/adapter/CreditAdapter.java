/*
 * Supplies grid cells for a JSONArray of credits, each showing a name, an optional sub-name and a
 * remote image from the artist_grid_item layout. getItemView caches the three child views in a
 * ViewHolder stored as the cell's tag, so recycled cells skip the view lookups.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.view.ProfileImageView;
import com.tortara.android.framework.view.listview.adapter.GridAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreditAdapter extends GridAdapter {

    private Context context;
    /**
     * Must be non-null: getItemCount and getCredit read it without a check.
     */
    private JSONArray credits;

    @Override
    public Object getItem(int position) {
        return getCredit(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0.
        return 0;
    }

    public JSONObject getCredit(int i) {
        return credits.optJSONObject(i);
    }

    public CreditAdapter(Context context, JSONArray credits) {
        super(context);
        this.context = context;
        this.credits = credits;
    }

    @Override
    public int getItemCount() {
        return credits.length();
    }

    @Override
    protected View getItemView(int position, View v, ViewGroup parent) {

        ViewHolder holder;

        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.artist_grid_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) v.findViewById(R.id.name);
            holder.subNameView = (TextView) v.findViewById(R.id.subname);
            holder.imageView = (ProfileImageView) v.findViewById(R.id.user_picture);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        JSONObject item;
        // Any exception while binding, such as a null entry at this position, is swallowed and the
        // cell is returned showing whatever it held before.
        try {
            item = getCredit(position);
            String sub = item.optString("sub_name");
            holder.nameView.setText(item.optString("name"));
            // A missing sub_name also hides the line, because optString returns an empty string
            // for absent keys.
            if (sub.length() > 0) {
                holder.subNameView.setVisibility(View.VISIBLE);
                holder.subNameView.setText(sub);
            } else {
                holder.subNameView.setVisibility(View.GONE);
            }
            holder.imageView.setRemoteImageView(item.optString("img"));
        } catch (Exception e) {
        }

        return v;
    }

    public static class ViewHolder {
        public TextView nameView;
        public TextView subNameView;
        public ProfileImageView imageView;
    }

}

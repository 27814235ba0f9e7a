/*
 * Feeds a grid of a user's albums from a JSON array, which setItems replaces and appendItems
 * extends, each followed by a refresh. For each album, getItemView fills the title, the track
 * count, a lock marker driven by open_yn, a new-item marker fed by upd_dt and up to four cover
 * thumbnails. A resource flag read once at construction decides whether the covers come from
 * "img_urls" or "img_urls_120". Taps on the detail toggle and on the info area both go to the one
 * listener, with the album JSON set as the tapped view's tag.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.view.NewIconTextViewHelper;
import com.tortara.android.framework.imageloader.NewMonet;
import com.tortara.android.framework.utils.ViewHolderHelper;
import com.tortara.android.framework.view.listview.adapter.GridAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserAlbumListAdapter extends GridAdapter {

    private LayoutInflater inflater;
    private Context context;
    private JSONArray items;
    /**
     * Set from the use_large_images boolean resource in the constructor, so it follows the device
     * configuration at creation time.
     */
    private boolean useLargeImages = false;
    /**
     * This may stay null, and both click handlers check for that before forwarding.
     */
    View.OnClickListener itemClickListener;

    @Override
    public Object getItem(int position) {
        return getItemObject(position);
    }

    public UserAlbumListAdapter(Context context) {
        super(context);
        useLargeImages = context.getResources().getBoolean(R.bool.use_large_images);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(JSONArray items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored, and an empty adapter starts a new array. Elements that are not
     * JSONObjects are skipped, and the grid is notified once after the whole batch.
     */
    public void appendItems(JSONArray items) {
        if(items != null) {
            if(this.items == null) {
                this.items = new JSONArray();
            }

            for(int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if(item != null) {
                    this.items.put(item);
                }
            }
            this.notifyDataSetChanged();
        }
    }

    public JSONObject getItemObject(final int position) {
        // Returns null when there are no items, and also when the position is out of range or does
        // not hold an object.
        return items == null ? null : items.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so IDs are not stable across setItems or appendItems.
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.profile_listitem_album, null);
        }

        JSONObject album = getItemObject(position);
        if(album != null) {
            JSONArray imagUrlList_110 = album.optJSONArray("img_urls");
            // With large images enabled, the "img_urls_120" list replaces "img_urls". If the album
            // lacks that key, no covers are loaded.
            if(useLargeImages) {
                imagUrlList_110 = album.optJSONArray("img_urls_120");
                ;
            }
            JSONObject statisticInfo = album.optJSONObject("statistic_info");
            String title = album.optString("album_title");

            final TextView albumTitle = (TextView) ViewHolderHelper.get(convertView, R.id.album_title);
            final TextView albumInfo = (TextView) ViewHolderHelper.get(convertView, R.id.info);
            View albumInfoContainer = ViewHolderHelper.get(convertView, R.id.album_info_container);

            albumTitle.setText(title);

            // The text is the total_track string followed by "곡", so "12" gives "12곡". An album
            // without statistic_info shows "0곡", and a missing total_track leaves only "곡".
            if (statisticInfo != null) {
                String trackCount = statisticInfo.optString("total_track");
                albumInfo.setText(trackCount + "곡");
            } else {
                albumInfo.setText("0곡");
            }

            View openIcon = ViewHolderHelper.get(convertView, R.id.open_icon_container);
            // Only the exact value "Y" hides the lock container; any other value, or a missing
            // key, shows it.
            if(album.optString("open_yn").equals("Y")) {
                openIcon.setVisibility(View.GONE);
            } else {
                openIcon.setVisibility(View.VISIBLE);
            }

            // The album's upd_dt is passed in, and optLong gives 0 when the key is absent.
            NewIconTextViewHelper.setNewIcon(albumTitle, album.optLong("upd_dt"));
            final ImageView albumImage1 = (ImageView) ViewHolderHelper.get(convertView, R.id.album_img1);
            final ImageView albumImage2 = (ImageView) ViewHolderHelper.get(convertView, R.id.album_img2);
            final ImageView albumImage3 = (ImageView) ViewHolderHelper.get(convertView, R.id.album_img3);
            final ImageView albumImage4 = (ImageView) ViewHolderHelper.get(convertView, R.id.album_img4);

            // All four slots are cleared before loading. Without this, a recycled cell would keep
            // covers from an earlier album whenever this album has fewer URLs.
            albumImage1.setImageResource(R.drawable.transparent_bg);
            albumImage2.setImageResource(R.drawable.transparent_bg);
            albumImage3.setImageResource(R.drawable.transparent_bg);
            albumImage4.setImageResource(R.drawable.transparent_bg);

            View itemDetailToggle = ViewHolderHelper.get(convertView, R.id.item_info_toggle);
            // The album object is attached to the tapped view at click time. One listener can then
            // tell which album was meant and, by the view's ID, whether the toggle or the info
            // area was tapped.
            itemDetailToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setTag(album);
                    if(itemClickListener != null) itemClickListener.onClick(view);
                }
            });

            albumInfoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setTag(album);
                    if(itemClickListener != null) itemClickListener.onClick(view);
                }
            });;

            // Only indexes 0 to 3 are drawn, so any further URLs are ignored. Empty entries are
            // skipped, which leaves that slot transparent.
            if(imagUrlList_110 != null) {
                for(int i = 0; i < imagUrlList_110.length(); i ++) {
                    String url = imagUrlList_110.optString(i);
                    if (!TextUtils.isEmpty(url)) {
                        switch (i) {
                            case 0:
                                NewMonet.with(context).load(url).into(albumImage1);
                                break;

                            case 1:
                                NewMonet.with(context).load(url).into(albumImage2);
                                break;

                            case 2:
                                NewMonet.with(context).load(url).into(albumImage3);
                                break;

                            case 3:
                                NewMonet.with(context).load(url).into(albumImage4);
                                break;
                        }
                    }
                }
            }

        }

        return convertView;
    }

    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        this.itemClickListener = onClickListener;
    }


}

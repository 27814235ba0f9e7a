/*
 * Horizontal row of equal-width album tiles that renders a JSON array. create inflates the
 * requested number of tiles once and stores a ViewHolder in each tile's tag. setArray stores the
 * array and fills tile i from element i: up to four cover images, title, track count, new badge
 * and open state. Tiles with no element become invisible, so the row keeps its spacing.
 * setOnClickListener only records the listener; create and each refresh attach it to the tiles and
 * title areas.
 */
package com.kakao.music.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.tortara.android.framework.imageloader.NewMonet;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumsGridView extends DontPressWithParentLinearLayout {
    /**
     * Makes create build the tiles only once for this view.
     */
    private boolean mIsInit = false;
    private JSONArray mArray;
    private View[] mChildView;
    private View.OnClickListener mOnItemClickListener;

    private boolean mUseBigAlbumImg = false;

    public AlbumsGridView(Context context) {
        super(context);
        init(context);
    }

    public AlbumsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // A boolean resource chooses between the normal and the larger image url list.
        mUseBigAlbumImg = context.getResources().getBoolean(2131230728);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Call setOnClickListener first, because each tile receives the listener held at this moment;
     * later changes reach only the title areas on the next refresh. Repeat calls return early, so
     * the first howMany fixes the tile count.
     */
    public void create(final Context context, int howMany) {
        if (mIsInit) return;
        mChildView = new View[howMany];
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One params object is shared by every tile, and weight 1 splits the row width equally.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        params.gravity = Gravity.CENTER;
        for (int i=0; i<howMany; i++) {
            mChildView[i] = inflater.inflate(2130903195, null);
            mChildView[i].setId(R.id.list_album_box);
            mChildView[i].setLayoutParams(params);
            ViewHolder holder = new ViewHolder();
            holder.mImage[0] = (ImageView) mChildView[i].findViewById(R.id.list_album_img1);
            holder.mImage[1] = (ImageView) mChildView[i].findViewById(R.id.list_album_img2);
            holder.mImage[2] = (ImageView) mChildView[i].findViewById(R.id.list_album_img3);
            holder.mImage[3] = (ImageView) mChildView[i].findViewById(R.id.list_album_img4);
            holder.mTitle = (TextView) mChildView[i].findViewById(R.id.tv_list_album_title);
            holder.mSubTitle = (TextView) mChildView[i].findViewById(R.id.tv_list_album_info);
            holder.mTitleLayout = mChildView[i].findViewById(R.id.album_info);
            holder.mIcIsOpen	= mChildView[i].findViewById(R.id.ic_album_state);
            mChildView[i].setTag(holder);
            mChildView[i].setOnClickListener(mOnItemClickListener);
            addView(mChildView[i]);
        }
        mIsInit = true;
    }

    private void notifyDataSetChanged() {
        // Before create there are no tiles, so setArray only stores the array.
        if (mChildView == null || mChildView.length <= 0) return;
        for (int i=0; i<mChildView.length; i++) {
            ViewHolder holder = (ViewHolder) mChildView[i].getTag();
            JSONObject object = getItem(i);
            if (object != null) {
                mChildView[i].setVisibility(View.VISIBLE);

                JSONArray imgUrls = object.optJSONArray("img_urls");
                // The larger list replaces the normal one outright; if its key is missing, imgUrls
                // becomes null and all four slots show the placeholder.
                if (mUseBigAlbumImg) {
                    imgUrls = object.optJSONArray("img_urls_120");
                }
                JSONObject statisticInfo = object.optJSONObject("statistic_info");
                String album_title = object.optString("album_title");
                // Any value other than "Y", including a missing key, counts as not open and shows
                // the state icon.
                boolean isOpen = object.optString("open_yn").equals("Y");

                holder.mIcIsOpen.setVisibility(isOpen ? View.GONE : View.VISIBLE);
                long updateDate = object.optLong("upd_dt");
                NewIconTextViewHelper.setNewIcon(holder.mTitle, updateDate);
                // A click listener that reads the title area's tag receives this album's JSON
                // object.
                holder.mTitleLayout.setTag(object);
                holder.mTitleLayout.setOnClickListener(mOnItemClickListener);
                // Without statistic_info the title is cleared and the count shows 0.
                if (statisticInfo != null) {
                    String total_track = statisticInfo.optString("total_track");
                    holder.mTitle.setText(album_title);
                    holder.mSubTitle.setText(total_track+"곡");
                } else {
                    holder.mTitle.setText("");
                    holder.mSubTitle.setText("0곡");
                }

                // optString returns an empty string past the end of the array, so an album with
                // two urls shows two covers and two placeholders.
                for (int x=0; x<holder.mImage.length; x++) {
                    String url = "";
                    if (imgUrls != null)
                        url = imgUrls.optString(x);
                    if (!TextUtils.isEmpty(url)) {
                        NewMonet.with(getContext()).load(url).into(holder.mImage[x]);
                    } else {
                        holder.mImage[x].setImageResource(2130837665);
                    }

                }
            } else {
                // INVISIBLE rather than GONE keeps the tile's weighted space; with four tiles and
                // three albums, the last slot stays blank but the widths are unchanged.
                mChildView[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public boolean isInit() {
        return mIsInit;
    }

    public int getCount() {
        return mArray!=null? mArray.length() : 0;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnItemClickListener = l;
    }

    public void setArray(JSONArray newArray) {
        mArray = newArray;
        notifyDataSetChanged();
    }

    public JSONObject getItem(int position) {
        // Returns null past the end of the array, and also for an element that is not a JSON
        // object.
        if (mArray != null && position < mArray.length())
            return mArray.optJSONObject(position);
        return null;
    }

    /**
     * Caches one tile's views in its tag, so refreshes skip the id lookups; the image array has
     * four slots, matching the four image ids.
     */
    public static class ViewHolder {
        ImageView[] mImage = new ImageView[4];
        TextView mTitle, mSubTitle;
        View mIcIsOpen, mTitleLayout;
    }

}

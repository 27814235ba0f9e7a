/*
 * Binds rows of a friends cursor to list items and, for the ALL_NICKNAME friend type, acts as a
 * section indexer keyed by the first character of each nickname. Column indices are resolved per
 * cursor by bindColumnIndices, which also rebuilds the ordered set of section characters;
 * getSections turns that set into the sections array that getPositionForSection then reads. Each
 * row shows one of two icons depending on viewMode, highlights the filter text in the nickname,
 * and tags its icons and picture with the row's JSON plus its favorite value so click handlers can
 * pass both to the FriendManageFragment listener.
 */
package com.kakao.music.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.api.KakaoDb;
import com.kakao.music.fragment.FriendManageFragment;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.NewIconTextViewHelper;
import com.kakao.music.view.ProfileImageView;
import com.tortara.android.framework.utils.HangulUtils;
import com.tortara.android.framework.utils.ViewHolderHelper;

import java.util.LinkedHashSet;
import java.util.Set;

public class FriendManagerListAdapter extends CursorAdapter implements SectionIndexer {

    private Context context;

    /**
     * Only ALL_NICKNAME enables section indexing; setFriendType does not recollect sections, so a
     * new type takes effect on the next changeCursor.
     */
    private KakaoDb.FRIENDTYPE friendType;

    /**
     * Substring highlighted in each nickname; null or empty turns highlighting off.
     */
    private String filterText;

    private int nicknameColumn;
    private int profileImageColumn;
    private int titleSongColumn;
    private int artistNameColumn;
    private int songCountColumn;
    private int favoriteColumn;
    private int dateColumn;
    private int jsonColumn;

    /**
     * Filled by getSections and read by getPositionForSection, so getSections must run first.
     */
    private String[] sections;

    /**
     * Distinct section characters in the order first seen in the cursor.
     */
    private Set sectionSet;

    /**
     * 0 shows the second icon; any other value shows the first, favorite-state icon.
     */
    private int viewMode = 0;

    /**
     * 8dp of right padding given to the icons in ALL_NICKNAME mode.
     */
    private int padding;

    FriendManageFragment.OnFavoriteManagerListener favoriteManagerListener;

    /**
     * The cursor must be non-null, since bindColumnIndices reads its columns directly; friendType
     * is still null here, so no sections are collected until a later changeCursor. Automatic
     * requery is turned off.
     */
    public FriendManagerListAdapter(Bundle savedInstanceState, Context context, Cursor cursor) {
        super(context, cursor, false);
        padding = MiscUtils.dpToPx(context, 8);
        this.context = context;

        bindColumnIndices(cursor);
    }

    @Override
    public void changeCursor(Cursor cursor) {
        // Indices and sections are refreshed before the base class swaps cursors; a null cursor
        // keeps the old indices.
        if (cursor != null) {
            bindColumnIndices(cursor);
        }
        super.changeCursor(cursor);
    }

    @Override
    public int getPositionForSection(int section) {
        Log.i("FriendManagerListAdapter", "getPositionForSection");
        int position = 0;
        if (friendType == KakaoDb.FRIENDTYPE.ALL_NICKNAME) {
            // Scans the cursor from the start and returns the first row whose nickname maps to the
            // section's character; with no match, or when the type is not ALL_NICKNAME, position 0
            // is returned. The scan moves the adapter's shared cursor.
            char currentSection = HangulUtils.getFirstElement(sections[section]);
            Cursor cursor = getCursor();
            if (cursor.moveToFirst()) {
                do {
                    char first = HangulUtils.charToSpcialChar(cursor.getString(nicknameColumn));
                    if (first == currentSection) {
                        position = cursor.getPosition();
                        break;
                    }
                } while (cursor.moveToNext());
            }

            Log.d("FriendManagerListAdapter", "getPositionForSection " + section + "-> " + position);
        }
        return position;
    }

    @Override
    public int getSectionForPosition(int position) {
        Log.i("FriendManagerListAdapter", "getSectionForPosition");
        // Always reports section 0.
        return 0;
    }

    @Override
    public Object[] getSections() {
        Log.i("FriendManagerListAdapter", "getSections");
        if (friendType == KakaoDb.FRIENDTYPE.ALL_NICKNAME) {
            if (sectionSet == null) {
                return null;
            } else {
                // Rebuilt on each call from sectionSet; rows mapping to X, X, Y give sections [X,
                // Y].
                sections = new String[sectionSet.size()];
                int i = 0;
                for (Object el : sectionSet) {
                    sections[i] = el.toString();
                    i++;
                }
                Log.d("FriendManagerListAdapter", "getSections " + sections.length);
                return sections;
            }
        } else {
            return null;
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflates with the adapter's stored context rather than the one passed in, and without a
        // parent.
        return LayoutInflater.from(this.context).inflate(R.layout.friend_manager_listview_item, null);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final int position = cursor.getPosition();
        final ProfileImageView imageView = (ProfileImageView) ViewHolderHelper.get(view, R.id.user_picture);
        TextView name = (TextView) ViewHolderHelper.get(view, R.id.favorite_user_name);
        TextView count = (TextView) ViewHolderHelper.get(view, R.id.player_count);
        TextView message = (TextView) ViewHolderHelper.get(view, R.id.friend_message);
        View letter = ViewHolderHelper.get(view, R.id.item_first_letter);

        // Only the first row shows the first-letter header.
        letter.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        if(viewMode == 0) {
            bindSecondIcon(context, view, cursor, position);
        } else {
            bindFirstIcon(context, view, cursor, position);
        }

        String nick = cursor.getString(nicknameColumn);
        SpannableStringBuilder css = new SpannableStringBuilder(nick);
        if (filterText != null && filterText.length() > 0) {
            // Only the first occurrence is colored and matching is case-sensitive; filter "bc" on
            // "abcbc" colors characters 1 to 3.
            int start = nick.indexOf(filterText);
            if (start >= 0)
                css.setSpan(new ForegroundColorSpan(0xFFFF4444), start, start + filterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        name.setText(css);

        String message_str = cursor.getString(titleSongColumn);
        if (TextUtils.isEmpty(message_str)) {
            message.setVisibility(View.GONE);
        } else {
            message.setVisibility(View.VISIBLE);
            // Shows "title / artist" whenever title_song is non-empty.
            message.setText(message_str + " / " + cursor.getString(artistNameColumn));
        }

        String songCount = this.context.getString(R.string.SONG_COUNT_F);
        // The count is passed as a string, so SONG_COUNT_F must use a string placeholder or
        // String.format throws.
        count.setText(String.format(songCount, cursor.getInt(songCountColumn) + ""));

        String imagePath = cursor.getString(profileImageColumn);
        imageView.setDefaultImage();
        imageView.setRemoteImageView(imagePath);

        String json = cursor.getString(jsonColumn);


        NewIconTextViewHelper.setNewIcon(name, cursor.getLong(dateColumn));

        // The tag is the JSON text with the favorite value appended; this listener passes that
        // whole string unchanged with the favorite flag fixed at true, while the icon listeners
        // strip the trailing digit.
        imageView.setTag(json + cursor.getInt(favoriteColumn));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String json = (String)v.getTag();
                // favoriteManagerListener must be set before any tap, as it is called without a
                // null check.
                favoriteManagerListener.onFavoriteItemAction(v, json, true);
            }
        });

    }


    public void setFriendType(KakaoDb.FRIENDTYPE friendType) {
        this.friendType = friendType;
    }

    public void setFilterText(String text) {
        this.filterText = text;
    }

    /**
     * Shows the first icon as a favorite toggle, where only is_favorite equal to 1 counts as
     * favorite.
     */
    private void bindFirstIcon(Context context, View view, Cursor cursor, int position) {
        ImageView firstIcon = (ImageView) ViewHolderHelper.get(view, R.id.first_letter_icon);
        ImageView secondIcon = (ImageView) ViewHolderHelper.get(view, R.id.second_letter_icon);
        secondIcon.setVisibility(View.GONE);
        firstIcon.setVisibility(View.VISIBLE);

        boolean isFavorite= cursor.getInt(favoriteColumn)==1;
        if(isFavorite){
            firstIcon.setImageResource(R.drawable.button_favorite);
        } else {
            firstIcon.setImageResource(R.drawable.button_unfavorite);
        }
        if(friendType==KakaoDb.FRIENDTYPE.ALL_NICKNAME){
            firstIcon.setPadding(0, 0, padding, 0);
        } else {
            firstIcon.setPadding(0,0,0,0);
        }
        // Tag layout is the JSON text followed by the favorite value; JSON "{…}" with is_favorite
        // 1 gives "{…}1".
        firstIcon.setTag(cursor.getString(jsonColumn) + cursor.getInt(favoriteColumn));
        firstIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!(v.getTag() instanceof String)) return;
                String tag = (String)v.getTag();
                // The last character is read back as the flag and the rest as JSON, which holds
                // only while the favorite value is a single digit; "{…}1" yields true and "{…}".
                boolean isFavorite = tag.substring(tag.length()-1, tag.length()).equals("1");
                String json = tag.substring(0, tag.length()-1);
                favoriteManagerListener.onFavoriteItemAction(v, json, isFavorite);
            }
        });

    }

    /**
     * Shows the second icon instead, with the same tag and click handling as the first but no
     * favorite image.
     */
    private void bindSecondIcon(Context context, View view, Cursor cursor, int position) {
        ImageView firstIcon = (ImageView) ViewHolderHelper.get(view, R.id.first_letter_icon);
        ImageView secondIcon = (ImageView) ViewHolderHelper.get(view, R.id.second_letter_icon);
        firstIcon.setVisibility(View.GONE);
        secondIcon.setVisibility(View.VISIBLE);
        if(friendType==KakaoDb.FRIENDTYPE.ALL_NICKNAME){
            secondIcon.setPadding(0, 0, padding, 0);
        }else {
            secondIcon.setPadding(0, 0, 0, 0 );
        }
        secondIcon.setTag(cursor.getString(jsonColumn) + cursor.getInt(favoriteColumn));
        secondIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(!(v.getTag() instanceof String)) return;
              String tag = (String)v.getTag();
                boolean isFavorite = tag.substring(tag.length() - 1, tag.length()).equals("1");
                String json = tag.substring(0, tag.length() - 1);
              favoriteManagerListener.onFavoriteItemAction(v, json, isFavorite);
            }
        });
    }

    private void bindColumnIndices(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if any of these columns is
        // missing.
        nicknameColumn = cursor.getColumnIndexOrThrow("nickname");
        profileImageColumn = cursor.getColumnIndexOrThrow("profile_image_url");
        titleSongColumn = cursor.getColumnIndexOrThrow("title_song");
        artistNameColumn = cursor.getColumnIndexOrThrow("artist_nm");
        songCountColumn = cursor.getColumnIndexOrThrow("song_count");
        jsonColumn = cursor.getColumnIndexOrThrow("json");
        favoriteColumn = cursor.getColumnIndexOrThrow("is_favorite");
        dateColumn = cursor.getColumnIndexOrThrow("date");
        collectSections(cursor);
    }

    private void collectSections(Cursor cursor) {
        // Sections are gathered only for ALL_NICKNAME; otherwise the previous set stays as it was.
        if (cursor != null && friendType == KakaoDb.FRIENDTYPE.ALL_NICKNAME) {
            if (sectionSet == null)
                sectionSet = new LinkedHashSet();
            sectionSet.clear();
            // The walk leaves the cursor positioned past its last row.
            if (cursor.moveToFirst()) {
                do {
                    char first = HangulUtils.charToSpcialChar(cursor.getString(nicknameColumn));
                    // Duplicate characters collapse, and the set keeps the order in which each
                    // character's first nickname appears in the cursor.
                    sectionSet.add(first);
                } while (cursor.moveToNext());
            }
        }
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        // Refreshes the list at once so every row rebinds with the other icon.
        notifyDataSetChanged();
    }

    public void setFavoriteManagerListener(FriendManageFragment.OnFavoriteManagerListener favoriteManagerListener) {
        this.favoriteManagerListener = favoriteManagerListener;
    }

}

/*
 * Renders the header row of a feed card: a title text, a "more" menu icon and a bottom divider,
 * all inflated from one layout and configured from XML attributes in the constructor. The
 * four-argument setText builds a sentence such as "A님, B님 외 3명이 …" from the member list and an
 * activity type, and makes each nickname and the "others" count tappable. Tapping a name opens
 * that member's music room, and tapping the count opens a list of the remaining members. The
 * ignoreTitleClick flag keeps a tap on one of those links from also reaching the title's own click
 * listener. setMenuList connects the menu icon to a dialog via MenuClickListener.
 */
package com.kakao.music.common.feed;

import app.util.ConcatHelpers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.model.FeedActionItem;
import com.kakao.music.model.dto.AdContentArrayList;
import com.kakao.music.model.dto.MemberBasicDto;
import com.kakao.music.util.SpannableUtils;

import app.base.StyleableResources;

import java.util.ArrayList;
import java.util.List;

import text2.StringUtils;

import app.navigation.FragmentNavigator;

public class FeedCardHeaderView extends RelativeLayout {

    public interface OnTitleClickListener {
        void onClick(View v);
    }

    /**
     * Receives the position the user picked in the dialog together with the item at that position
     * in the array given to setMenuList.
     */
    public interface OnMenuClickListener {
        void onClickMenu(int index, FeedActionItem item);
    }

    public FeedCardHeaderView(Context context) {
        this(context, null);
    }

    public FeedCardHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextView getTitleTextView() {
        return titleTxt;
    }

    public void hideMenu() {
        moreMenuView.setVisibility(View.GONE);
    }

    public FeedCardHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.layout_feed_card_header, this, true);
        // The layout is attached to this view, so binding the root fills the three @BindView
        // fields; it must run before they are used below.
        ButterKnife.bind(root);

        String text = null;
        ColorStateList color = null;
        // The -1 default means the text size is changed only when the attribute yields a positive
        // pixel value.
        int dimen = -1;
        int menu = 0;
        boolean show_divider = true;

        if (null != attrs) {
            // Styleable indices used below: 2 for text, 3 for color, 4 for size in pixels, 0 for
            // the menu mode and 1 for the divider flag.
            final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableResources.FeedCardHeaderView);
            if (null != a) {
                text = a.getString(2);
                color = a.getColorStateList(3);
                dimen = a.getDimensionPixelSize(4, -1);
                menu = a.getInt(0, 0);
                show_divider = a.getBoolean(1, true);
            }
            a.recycle();
        }

        if (null != text) {
            titleTxt.setText(text);
        }
        if (null != color) {
            titleTxt.setTextColor(color);
        }
        if (dimen > 0) {
            // The size is already in pixels from getDimensionPixelSize, so it is applied as raw
            // pixels and not scaled again.
            titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);
        }
        // Menu mode 0 shows the icon, 1 hides it but keeps its space, and any other value removes
        // it from the layout.
        int v = View.INVISIBLE;
        if (0 == menu) {
            v = View.VISIBLE;
        } else if(1 == menu){
            v = View.INVISIBLE;
        }else {
            v = View.GONE;
        }
        moreMenuView.setVisibility(v);
        bottomDividerView.setVisibility(show_divider ? View.VISIBLE : View.GONE);
    }

    public void setText(List<MemberBasicDto> members, String type, OnTitleClickListener listener) {
        setText(members, type, "", listener);
    }

    /**
     * Makes the icon visible even if the XML attribute hid it, and replaces any listener set
     * earlier through setOnClickMenu.
     */
    public void setMenuList(final FeedActionItem[] items, final OnMenuClickListener listener) {
        moreMenuView.setVisibility(VISIBLE);
        moreMenuView.setOnClickListener(new MenuClickListener(this, items, listener));
    }

    public void setOnClickMenu(OnClickListener listener) {
        moreMenuView.setOnClickListener(listener);
    }

    public void setText(String text) {
        titleTxt.setText(text);
    }

    /**
     * type must not be null, because a switch on a null String throws NullPointerException. An
     * unknown type leaves both phrases empty, so the title is just the names and "님이 ".
     */
    public void setText(List<MemberBasicDto> members, String type, String artistName, OnTitleClickListener listener) {

        String textString;
        // 닉네임 뒤에 붙는 문구
        String beforeTitle;
        // 문구 중 강조할 단어
        String afterTitle = "";

        ArrayList<SpannableUtils.SpanItem> spanItems = new ArrayList<>();

        int count = 0;
        if (null != members) {
            count = members.size();
        }

        switch (type) {
            case "PLAYLIST_LIKE":
                beforeTitle = "플레이리스트를 좋아합니다.";
                afterTitle = "플레이리스트";
                break;
            case "PLAYLIST_COMMENT":
                beforeTitle = "플레이리스트에 댓글을 남겼습니다.";
                afterTitle = "플레이리스트";
                break;
            case "ARTIST_LIKE":
                beforeTitle = "아티스트를 좋아합니다.";
                afterTitle = "아티스트";
                break;
            case "ARTIST_COMMENT":
                beforeTitle = "아티스트에 댓글을 남겼습니다.";
                afterTitle = "아티스트";
                break;
            case "TRACK_LIKE":
                beforeTitle = "스토어 곡을 좋아합니다.";
                afterTitle = "스토어 곡";
                break;
            case "TRACK_COMMENT":
                beforeTitle = "스토어 곡에 댓글을 남겼습니다.";
                afterTitle = "스토어 곡";
                break;
            case "ALBUM_LIKE":
                beforeTitle = "스토어 앨범을 좋아합니다.";
                afterTitle = "스토어 앨범";
                break;
            case "ALBUM_COMMENT":
                beforeTitle = "스토어 앨범에 댓글을 남겼습니다.";
                afterTitle = "스토어 앨범";
                break;
            case "ALBUM_RECOMMEND":
                // A null or empty artistName gives the generic phrase with nothing emphasized;
                // otherwise the artist name is put into the phrase and becomes the emphasized
                // word.
                if(TextUtils.isEmpty(artistName)) {
                    beforeTitle = "선호하는 아티스트의 최신 앨범";
                    afterTitle = "";
                }else {
                    beforeTitle = ConcatHelpers.concat("선호하는 ", artistName, "의 최신 앨범");
                    afterTitle = artistName;
                }
                break;
            case "MUSICROOMALBUM_ADD":
                beforeTitle = "뮤직룸 앨범을 만들었습니다.";
                afterTitle = "뮤직룸 앨범";
                break;
            case "BGMTRACK_LIKE":
                beforeTitle = "좋아합니다.";
                afterTitle = "";
                break;
            case "BGMTRACK_COMMENT":
                beforeTitle = "댓글을 남겼습니다.";
                afterTitle = "댓글";
                break;
            case "MUSICROOMALBUM_LIKE":
                beforeTitle = "뮤직룸 앨범을 좋아합니다.";
                afterTitle = "뮤직룸 앨범";
                break;
            case "MUSICROOMALBUM_COMMENT":
                beforeTitle = "댓글을 남겼습니다.";
                afterTitle = "";
                break;

            default:
                beforeTitle = "";
                break;
        }

        String name1 = "";
        String name2 = "";
        long mrid1 = 0;
        long mrid2 = 0;

        if (null != members && !members.isEmpty()) {
            // Newlines in nicknames become spaces before the same string is used in both the
            // sentence and its span item.
            name1 = members.get(0).getNickName().replaceAll("\n"," ");
            mrid1 = members.get(0).getMrId();
        }
        if (null != members && members.size() >= 2) {
            name2 = members.get(1).getNickName().replaceAll("\n"," ");
            mrid2 = members.get(1).getMrId();
        }

        // Each branch overwrites textString for a larger count. For example, five members give
        // "A님, B님 외 3명이 …" with span items A, B and "3명".
        if (1 <= count) {
            textString = StringUtils.concat(name1, "님이 ", beforeTitle);
            spanItems.add(new SpannableUtils.SpanItem(name1, mrid1));
        } else {
            textString = "";
        }

        if (2 <= count) {
            textString = name1 + "님, " + name2 + "님이 " + beforeTitle;
            spanItems.add(new SpannableUtils.SpanItem(name2, mrid2));
        }

        if (2 < count) {
            textString = ConcatHelpers.appendAndToString(new StringBuilder().append(name1).append("님, ").append(name2).append("님 외 ").append(count - 2), "명이 ", beforeTitle);
            // The count span carries mrId -1, which the click handler below treats as the request
            // to list the remaining members.
            spanItems.add(new SpannableUtils.SpanItem((count - 2) + "명", -1L));
        }
        // The emphasized phrase is added even when it is empty.
        spanItems.add(new SpannableUtils.SpanItem(afterTitle));

        final int MEMBER_COUNT = count;
        SpannableUtils.textSpannable(getContext(), titleTxt, textString, spanItems, R.style.feed_header_store, new SpannableUtils.SpanClickListener() {
            @Override
            public void onClick(long mrId) {

                // Set before navigating so the title click that follows the span tap is swallowed
                // once and not passed to listener.
                ignoreTitleClick = true;
                if (mrId == -1) {
                    AdContentArrayList<MemberBasicDto> selectedMembers = new AdContentArrayList<MemberBasicDto>();

                    int index = 0;
                    // With more than two members the first two, already named in the sentence, are
                    // skipped, so only the members counted in "외 N명" are passed on.
                    for (MemberBasicDto member : members) {
                        index++;
                        if (MEMBER_COUNT > 2 && index <= 2) {
                            continue;
                        }
                        selectedMembers.add(member);
                    }
                    // The view's context must be a FragmentActivity, or this cast fails.
                    FragmentNavigator.openFeedFromMemberListFragment(((FragmentActivity)getContext()), selectedMembers);
                } else {
                    FragmentNavigator.openMusicRoom(((FragmentActivity)getContext()), mrId, 0);
                }
            }
        });

        // With a null listener nothing is installed and any earlier click listener on the title
        // stays in place.
        if (null != listener) {
            titleTxt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Consumes the flag so only the one click caused by a span tap is ignored.
                    if (ignoreTitleClick) {
                        ignoreTitleClick = false;
                    } else {
                        listener.onClick(v);
                    }
                }
            });
        }
    }

    @BindView(R.id.txt_title)
    TextView titleTxt;

    @BindView(R.id.img_more_menu)
    View moreMenuView;

    @BindView(R.id.view_divider_bottom)
    View bottomDividerView;

    /**
     * Shared between the span click callback and the title click listener within one view
     * instance.
     */
    public boolean ignoreTitleClick;
}

package com.kakao.emoticon.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.kakao.emoticon.KakaoEmoticon;
import com.kakao.emoticon.R;
import com.kakao.emoticon.interfaces.IEmoticonSectionViewListener;
import com.kakao.emoticon.ui.widget.EmoticonView;

public abstract class EmoticonTabItem {

    /**
     * 이모티콘 키보드의 pager 높이가 아닌 Tab 영역의 높이 픽셀 수치를 리턴한다
     */
    private static int getEmoticonIconTabHeight(Context context) {
        // Reads the application's resources rather than the given context; the cast drops any
        // fractional pixel.
        return (int) KakaoEmoticon.getApplication().getResources().getDimension(R.dimen.emoticon_tab_height);
    }

    /** pager 높이 픽셀 수치 캐시 (0 이면 아직 계산되지 않음) */
    /* package */ static int landscapePagerHeight;

    /* package */ static int portraitPagerHeight;

    protected static int getLandscapePagerHeight(Context context) {
        // Zero means not yet computed, so the first call caches keyboard height minus tab height
        // (e.g. 250px - 40px = 210px); a result of 0 is recomputed on every call.
        if (landscapePagerHeight == 0) {
            landscapePagerHeight = (int) KakaoEmoticon.getApplication().getResources().getDimension(R.dimen.emoticon_keyboard_height_landscape) - getEmoticonIconTabHeight(context);
        }
        return landscapePagerHeight;
    }

    /**
     * Overrides the cached value; passing 0 makes the next getter call recompute from the
     * dimensions.
     */
    protected static void setLandscapePagerHeight(int landscapePagerHeight) {
        EmoticonTabItem.landscapePagerHeight = landscapePagerHeight;
    }

    protected static int getPortraitPagerHeight(Context context) {
        if (portraitPagerHeight == 0) {
            portraitPagerHeight = (int) KakaoEmoticon.getApplication().getResources().getDimension(R.dimen.emoticon_keyboard_height) - getEmoticonIconTabHeight(context);
        }
        return portraitPagerHeight;
    }

    protected static void setPortraitPagerHeight(int portraitPagerHeight) {
        EmoticonTabItem.portraitPagerHeight = portraitPagerHeight;
    }

    public static enum TabTags {
        EMOTICON, DOWNLOADABLE_EMOTICON
    }

    protected EmoticonPager getEmoticonPager() {
        return null;
    }

    /**
     * 페이지 index 를 지정한다. 기본 구현은 아무것도 하지 않으며 하위 클래스에서 오버라이드한다.
     */
    public void setPageIndex(int pageIndex) {
    }


    /**
     * 실제 페이지의 index 를 반환한다.
     *
     */
    public int getActualPageIndex() {
        // With no pager both index getters report 0.
        if (getEmoticonPager() != null) {
            return getEmoticonPager().getActualPageIndex();
        } else {
            return 0;
        }
    }

    /**
     * 현재 페이지의 index 를 반환한다.
     *
     */
    public int getPageIndex() {
        if (getEmoticonPager() != null) {
            return getEmoticonPager().getPageIndex();
        } else {
            return 0;
        }
    }

    /**
     * 이 아이템의 이름을 반환한다.
     */
    public String getDisplayName() {
        return null;
    }

    public static interface EmoticonTabIconLoadListener {

        public void onEmoticonTabIconLoaded();

    }

    /**
     * 이 아이템의 식별자를 반환한다.
     */
    public abstract String getItemId();

    /**
     * 해당 아이템이 선택되었을 때의 동작을 구현한다.
     *
     */
    public abstract void onClick(boolean clicked, Context context, ViewGroup iconTabLayout,
                                 IEmoticonSectionViewListener listener);

    /**
     * 해당 아이콘 이미지를 구현한다.
     *
     */
    public abstract void setIconImage(EmoticonView iconView, Context context);

    /**
     * By default the icon counts as loaded at once, so a non-null listener is called synchronously
     * before returning.
     */
    public void setIconOnImage(EmoticonView iconView, Context context, EmoticonTabIconLoadListener loadListener) {

        if (loadListener != null) {
            loadListener.onEmoticonTabIconLoaded();
        }

    }

    public void init() {
    }

    public void release() {

    }


}

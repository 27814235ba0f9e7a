/*
 * Shows a list of theme genres as pages of four tiles, with a circle indicator under the pager.
 * onInitLayout computes the pager height once. bindView remembers the list and, when the pager
 * needs content, sizes it and posts a ThemeGenreAdapterSetter to the handler. ThemeGenreAdapter
 * builds each page from four consecutive ThemeGenreDto entries and wires a click listener and an
 * image request to each tile. onTabSelected reuses the stored list to open the second theme-genre
 * tab.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.common.ThemeGenreTab;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.layout.viewpagerindicator.CirclePageIndicator;
import app.image.ImageLoader2;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.model.StoreDto;
import com.kakao.music.model.dto.ThemeGenreDto;
import com.kakao.music.theme.ThemeGenreContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 홈 테마장르 한개당 아이템 레이아웃
 */
public class HomeItemThemeGenreLayout extends BaseHomeItemLayout<StoreDto.ThemeGenreDtoList> {

    @InjectView(R.id.view_pager) BaseViewPager pager;
    @InjectView(R.id.indicator) CirclePageIndicator pageIndicator;

    PagerAdapter pagerAdapter;

    private StoreDto.ThemeGenreDtoList themeGenreList;

    /**
     * The pager height in pixels. It stays 0 until onInitLayout has run.
     */
    int itemHeight;

    public HomeItemThemeGenreLayout(Context context) {
        super(context);
    }

    public HomeItemThemeGenreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeItemThemeGenreLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onInitLayout(){
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.home_item_theme_genre_item_padding) * 3;
        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.home_item_theme_genre_description_height);
        // The content width is split into four columns with three gaps between them, and the
        // description height is added once. For example, a width of 1080, no content padding, a
        // 10-pixel item padding (30 for the gaps) and a 40-pixel description give 1050 / 4 = 262
        // after integer division, plus 40, which is 302.
        itemHeight = (getScreenWidth() - getContentPaddingLeft() - getContentPaddingRight() - horizontalPadding) / 4 + verticalPadding;
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_theme_genre;
    }


    @Override
    public void bindView(StoreDto.ThemeGenreDtoList data, int position){
        // The old list is kept so the check below can compare it with the new one by reference. An
        // equal but different list object still counts as a change.
        StoreDto.ThemeGenreDtoList previousList = themeGenreList;
        themeGenreList = data;

        // The adapter is set while the pager is empty or the data list changed, so rebinding a filled
        // pager with the same list keeps its pages. themeGenreList above is still updated on every bind.
        if(pager.getAdapter() == null || pager.getAdapter().getCount() == 0 || previousList != data){
            pager.getLayoutParams().height = itemHeight;
            pager.requestFocus();

            ArrayList<String> temp = new ArrayList<>();
            for(int i=0; i<16; i++) temp.add(i + "");

            // Work that needs the pager is posted to the handler with a 20 millisecond delay
            // instead of running inline. The data passed is the list from this bind.
            handler.postDelayed(new ThemeGenreAdapterSetter(this, data), 20);

        }
    }

    @Override
    protected void onTabSelected(String navTitle) {
        // The tab title is ignored. The item click uses position 0 and the list from the most
        // recent bind.
        onItemClick(0, themeGenreList, ThemeGenreTab.THEME_GENRE_FRAGMENT_TAB_2);
    }

    public class ThemeGenreAdapter extends PagerAdapter {

        ArrayList<ThemeGenreDto> themeGenres;
        int pageCount;

        public ThemeGenreAdapter(ArrayList<ThemeGenreDto> themeGenres) {
            this.themeGenres = themeGenres;
            // Integer division keeps only full pages, so 10 genres give 2 pages and entries 8 and
            // 9 are never shown. Fewer than 4 genres give 0 pages.
            this.pageCount = themeGenres.size() / 4;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pageView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_theme_genre_pager_item, container, false);
            List<ThemeGenreContainer> containers = Arrays.asList(
                    (ThemeGenreContainer) pageView.findViewById(R.id.container_theme_genre_0)
                    ,(ThemeGenreContainer) pageView.findViewById(R.id.container_theme_genre_1)
                    ,(ThemeGenreContainer) pageView.findViewById(R.id.container_theme_genre_2)
                    ,(ThemeGenreContainer) pageView.findViewById(R.id.container_theme_genre_3)
            );

            // Page p takes the entries from 4p to 4p+3, so page 1 shows entries 4 to 7. These
            // indices always fall inside the list because getCount never exceeds size / 4.
            List<ThemeGenreDto> themeGenreDtoList = Arrays.asList(
                    themeGenres.get(position * 4)
                    ,themeGenres.get(position * 4 + 1)
                    ,themeGenres.get(position * 4 + 2)
                    ,themeGenres.get(position * 4 + 3)
            );

            for(int i=0; i<containers.size(); i++){
                ThemeGenreContainer container1 = containers.get(i);
                ThemeGenreDto themeGenreDto = themeGenreDtoList.get(i);
                container1.setOnClickListener(new ThemeGenreItemClickListener(this, themeGenreDto));
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(themeGenreDto.getImageUrl(), "C120x120") ,container1.getAlbumImageView(), R.drawable.common_noprofile);
                container1.setTitle(themeGenreDto.getTitle());
            }

            // The inflated page is both added to the container and returned as the key. That is
            // why isViewFromObject can compare by identity and destroyItem can cast the key back
            // to a View.
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }


}

/*
 * Shows theme/genre entries as a swipeable pager of four-tile pages. bindView decides whether the
 * pager needs new content and, if so, rebinds the title click and posts a ThemeGenrePagerSetup,
 * built from the holder and item, to run 20 ms later. ThemeGenrePagerAdapter splits the genre list
 * into whole pages of four and inflates each page's tiles when the pager asks. Each tile opens its
 * genre's album list.
 */
package com.kakao.music.home.viewholder;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.layout.viewpagerindicator.CirclePageIndicator;
import com.kakao.music.model.StoreDto;
import com.kakao.music.model.dto.ThemeGenreDto;
import com.kakao.music.theme.ThemeGenreContainer;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.navigation.FragmentNavigator;
import app.image.ImageLoader2;
import app.listeners.GenreClickListener;
import app.model.RecyclerItemTypeProvider;
import adapter2.ItemAdapter.BaseViewHolder;

public class ThemeGenreViewHolder extends BaseViewHolder {

    @BindView(R.id.view_pager) public BaseViewPager pager;
    @BindView(R.id.indicator) public CirclePageIndicator pageIndicator;
    @BindView(R.id.title_layout) View titleView;

    public ThemeGenreViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override public int setContentView() {
        return R.layout.item_home_theme_genre; 
    }

    @Override public final void onInitialize() {
    	ResourceUtils.getDimensionPixelSize(R.dimen.home_item_theme_genre_item_padding);
    	ResourceUtils.getDimensionPixelSize(R.dimen.home_item_theme_genre_description_height);
    }

    @Override public final void bindView(RecyclerItemTypeProvider position) {
        // The item is itself the genre list; the check below compares it with the adapter's
        // genreList by reference, so a different list object with equal contents still triggers a
        // new setup.
        StoreDto.ThemeGenreDtoList dtoItem = (StoreDto.ThemeGenreDtoList)position;
        // Setup runs only when the pager has no adapter, no pages or another item's genres.
        // Rebinding a holder with the item it already shows keeps its pages.
        if(pager.getAdapter() == null || pager.getAdapter().getCount() == 0
                || ((ThemeGenrePagerAdapter) pager.getAdapter()).genreList != dtoItem){
            // The title listener is replaced only when a new setup is scheduled.
            titleView.setOnClickListener(new GenreClickListener(this));
            // A Handler built without a looper uses the calling thread's, so the setup runs on the
            // binding thread 20 ms later, not during binding.
            Handler handler = new Handler();
            handler.postDelayed(new ThemeGenrePagerSetup(this, dtoItem), 20);
        }
    }

    /**
     * Inner class so instantiateItem can use the holder's getContext() for inflation and
     * navigation.
     */
    public class ThemeGenrePagerAdapter extends PagerAdapter {

        /**
         * Kept as the exact list passed in, because bindView compares it by reference.
         */
        public final ArrayList<ThemeGenreDto> genreList;
        public final int pageCount;

        public ThemeGenrePagerAdapter(ArrayList<ThemeGenreDto> genreList) {
            this.genreList = genreList;
            // Integer division counts only full pages: 10 genres give 2 pages, and genres 8 and 9
            // are not shown; fewer than 4 genres give 0 pages.
            pageCount = genreList.size() / 4;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated without attaching; instantiateItem adds it to the container itself below.
            View layout = inflater.inflate(R.layout.item_home_theme_genre_pager_item, container, false);

            final List<ThemeGenreContainer> containers = Arrays.asList(
                    (ThemeGenreContainer) layout.findViewById(R.id.container_theme_genre_0),
                    (ThemeGenreContainer) layout.findViewById(R.id.container_theme_genre_1),
                    (ThemeGenreContainer) layout.findViewById(R.id.container_theme_genre_2),
                    (ThemeGenreContainer) layout.findViewById(R.id.container_theme_genre_3));
            // Page position shows genres position*4 to position*4+3; e.g. page 1 shows indices 4
            // to 7, always in range because pageCount counts only full pages.
            final List<ThemeGenreDto> genres = Arrays.asList(
            		genreList.get(position * 4 + 0),
                    genreList.get(position * 4 + 1),
                    genreList.get(position * 4 + 2),
                    genreList.get(position * 4 + 3));

            for(int i=0; i<containers.size(); i++){
                final ThemeGenreContainer themeGenreContainer = containers.get(i);
                final ThemeGenreDto genre = genres.get(i);

                themeGenreContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast requires the holder's context to be a FragmentActivity.
                        FragmentNavigator.openThemeGenreAlbumListFragment((FragmentActivity)getContext(), genre.getPlcId(), genre.getType(), genre.getDisplayName());
                    }
                });

                // Loads the C150x150t CDN variant of the genre image, passing common_noprofile as
                // the drawable argument.
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(genre.getImageUrl(), "C150x150t"), themeGenreContainer.getAlbumImageView(), R.drawable.common_noprofile);

                themeGenreContainer.setTitle(genre.getDisplayName());
                
                // The spoken label is the display name followed by " 버튼".
                themeGenreContainer.setContentDescription(genre.getDisplayName() + " 버튼");
            }
            // The page view is also the key returned to the pager, which isViewFromObject checks
            // by identity.
            container.addView(layout);
            return layout;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the page view, so removing it undoes what instantiateItem added.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}

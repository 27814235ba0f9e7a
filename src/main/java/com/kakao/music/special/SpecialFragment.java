/*
 * Shows a paged list of special music entries. onActivityCreated installs the adapter and scroll
 * listener and requests page 1 of ten entries. SpecialMusicCallback appends each result and
 * updates the shared flags. Scroll paging stays off until the first page succeeds: isIdle starts
 * true, only a success clears it, and an error sets it back. Tapping a row opens its link in a
 * BrowserFragment unless one is already added.
 */
package com.kakao.music.special;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.AbstractDetailFragment;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.SpecialMusicDto;
import com.kakao.music.util.DensityUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.webview.BrowserFragment;

import app.image.ImageLoader2;

public class SpecialFragment extends AbstractDetailFragment {

    public static final String TAG = "SpecialFragment";

    @BindView(R.id.special_list_view)
    ListView specialListView;

    /**
     * Filled only by SpecialMusicCallback.onSuccess, which appends each page after the entries
     * already held.
     */
    public SpecialAdapter adapter;
    /**
     * Scroll paging runs only while this is false. It starts true, turns false after a successful
     * load and turns true again after an error.
     */
    public boolean isIdle;
    /**
     * True from the moment a next-page request is queued until its callback returns, so repeated
     * scroll events can't queue a second page.
     */
    public boolean isLoadingMore;
    /**
     * Page number last requested: set to 1 before the first request and raised by one before each
     * scroll request.
     */
    public int page;

    /**
     * 리스트의 마지막 Cell 까지 스크롤되면 다음 페이지를 불러온다.
     */
    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        // Requests the next page when the list is longer than the screen and its last row is
        // visible. With 12 items, 7 visible and the first visible at 5, 5 + 7 = 12 reaches the
        // total and a request is sent. A list that fits on screen (total 7, visible 7) never
        // pages.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // [5]	Idle, Loading 상태가 아닐 때
            if (!isIdle && !isLoadingMore) {

                // [6]	리스트뷰의 마지막 Cell 인지 판별
                if (totalItemCount > visibleItemCount && totalItemCount <= (firstVisibleItem + visibleItemCount)) {
                    // [7]	Loading : true
                    isLoadingMore = true;

                    // [8]	페이지 증가
                    ++page;

                    // [9]	footer
                    addLoadingFooter(specialListView);

                    // Asks for ten entries of the new page. The callback removes the footer added
                    // just above and clears isLoadingMore.
                    ApiClient.API().specialMusicList(10L, page)
                            .enqueue(new SpecialMusicCallback(SpecialFragment.this, SpecialFragment.this));
                }
            }
        }
    };

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_special_list;
    }

    @Override
    public final String getPageViewName() {
        return "Store_\ub9e4\uac70\uc9c4";
    }

    @Override
    public final String getPageTitle2() {
        return "매거진";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showRightButton();

        // Adapter and listener are in place before the first request, so the callback has an
        // adapter to fill.
        adapter = new SpecialAdapter(getActivity());
        specialListView.setOnScrollListener(scrollListener);
        specialListView.setAdapter(adapter);

        // The first request uses page 1, so the scroll listener's first request is page 2.
        page = 1;

        // isIdle true keeps the scroll listener from paging until the first page arrives.
        isIdle = true;
        isLoadingMore = false;

        // Loading footer for the initial request; the callback removes it on success or error.
        addLoadingFooter(specialListView);
        ApiClient.API().specialMusicList(10L, page).enqueue(new SpecialMusicCallback(this, this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts empty, with no layout id passed to ArrayAdapter; getView inflates each row itself.
     */
    public class SpecialAdapter extends ArrayAdapter<SpecialMusicDto> {

        public SpecialAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final SpecialViewHolder holder;

            // Rows are inflated once and then recycled. The holder kept as the view tag saves
            // repeated findViewById calls.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) MusicApplication.getInstance()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(com.kakao.music.R.layout.item_home_special_music, null);
                holder = new SpecialViewHolder();

                RelativeLayout layoutContent = (RelativeLayout) convertView.findViewById(R.id.layout_content);

                holder.container = convertView.findViewById(R.id.layout_special_item);
                holder.titleView = (TextView) convertView.findViewById(com.kakao.music.R.id.special_title);
                holder.subTitleView = (TextView) convertView.findViewById(com.kakao.music.R.id.special_sub_title);
                holder.imageView = (ImageView) convertView.findViewById(R.id.img_album);

                convertView.setTag(holder);
            } else {
                holder = (SpecialViewHolder) convertView.getTag();
            }

            // Only the first row gets a top padding of 24, converted by DensityUtils. Every other
            // row gets 0, which resets a recycled view that was once at position 0.
            int paddingTop = position == 0 ? DensityUtils.fromXHighDensityPixel(24) : 0;
            convertView.setPadding(convertView.getPaddingLeft(), paddingTop, convertView.getPaddingRight(),
                    convertView.getPaddingBottom());

            final SpecialMusicDto music = getItem(position);

            // Cover image is requested with the R500x0 spec through the CDN URL helper.
            String coverImage = TextFormatUtils.getCdnImageUrl(music.getCoverImage(), "R500x0", true);
            ImageLoader2.requestUrlWithImageView(coverImage, holder.imageView);
            holder.titleView.setText(music.getTitle());
            holder.subTitleView.setText(music.getDescription());

            // A new listener is set on every bind, so it captures this position's entry.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps once the fragment is detached or not resumed. It opens the
                    // browser only if no fragment tagged BrowserFragment is already added, so
                    // repeated taps don't stack browsers.
                    if (getOuterFragment().getActivity() != null && getOuterFragment().isResumed()) {
                        if (FragmentNavigator.findFragmentByTag(getOuterFragment().getFragmentManager(),
                                "BrowserFragment") == null ||
                                !FragmentNavigator.findFragmentByTag(getOuterFragment().getFragmentManager(),
                                        "BrowserFragment").isAdded()) {
                            BrowserFragment fragment = BrowserFragment.newInstance(music.getLink(), music.getTitle(),
                                    true);
                            FragmentNavigator.presentationFragment(getOuterFragment().getActivity(), fragment,
                                    "BrowserFragment", false
                            );
                        }
                    }
                }
            });

            holder.container.setContentDescription(music.getTitle() + ", " + music.getDescription() + " 버튼");
            return convertView;
        }

        /**
         * Gives the click listener inside getView the enclosing fragment.
         */
        final SpecialFragment getOuterFragment() {
            return SpecialFragment.this;
        }
    }

    public final class SpecialViewHolder {
        public View container;
        public TextView titleView;
        public TextView subTitleView;
        public ImageView imageView;
    }
}

/*
 * Hosts the horizontal strip of filter previews and relays the user's choice outward. onCreateView
 * builds the FilterAdapter, so setFilterListManager and setImageInfo only work after the view
 * exists. setImageInfo loads a thumbnail-sized copy of the image asynchronously, hands it to the
 * adapter with the image's current filter selected, and scrolls to it. A tap on a filter scrolls
 * so the neighbouring item shows, then passes the filter and position to OnFilterChangeListener.
 */
package com.kakao.fotolab.photoeditor.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.fotolab.photoeditor.data.ImageInfo;

import app.imageedit.SpacingItemDecoration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import app.photo.crop.FilterCollection;
import app.photoeditor.ui.DimenIds;
import app.photoeditor.ui.LayoutIds;
import app.photoeditor.ui.ViewIds;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import app.navigation.Logger2;

import net.daum.mf.imagefilter.loader.MTFilter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FilterListFragment extends Fragment
        implements FilterAdapter.OnFilterClickListener {

    public RecyclerView filterRecyclerView;
    public FilterAdapter filterAdapter;
    /**
     * Static, so it is shared by every instance. It holds the URI of the latest setImageInfo
     * request and is how a late load is recognised as stale.
     */
    public static String currentImageUri;

    public OnFilterChangeListener filterChangeListener;

    public FilterCollection filterManager;

    /**
     * RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888. considerExifParams makes the
     * loader apply EXIF orientation to the thumbnail.
     */
    public final DisplayImageOptions imageLoaderOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public interface OnFilterChangeListener {
        void onFilterChanged(MTFilter filter, int position);
    }

    public void setOnFilterActionListener(OnFilterChangeListener listener) {
        this.filterChangeListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.pe_fragment_filter_list, container, false);

        filterAdapter = new FilterAdapter();
        filterAdapter.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(16, 0);

        filterRecyclerView = (RecyclerView) rootView.findViewById(ViewIds.pe_recycler_filter_list);
        filterRecyclerView.setHasFixedSize(true);
        filterRecyclerView.setAdapter(filterAdapter);
        filterRecyclerView.setLayoutManager(layoutManager);
        filterRecyclerView.addItemDecoration(itemDecoration);

        return rootView;
    }

    public void setFilterListManager(FilterCollection filterManager) {
        this.filterManager = filterManager;
        // The adapter reads its item count from this collection, so it must be set before the list
        // first lays out items.
        filterAdapter.setFilterManager(filterManager);
    }

    @Override
    public void onFilterClick(MTFilter filter, int position) {
        // Scrolls only when the tapped item sits at a visible edge; a tap in the middle leaves the
        // list still.
        int newPosition = adjustedScrollPosition(position);
        if (newPosition != position) {
            filterRecyclerView.smoothScrollToPosition(newPosition);
        }

        Logger2.d("FilterListFragment listener: %s, filter: %s, position:%d",
                filterChangeListener != null, filter.getId(), position);

        if (filterChangeListener != null) {
            filterChangeListener.onFilterChanged(filter, position);
        }
    }

    // Steps one item further when the position sits at either visible edge, so its neighbour shows too
    public final int adjustedScrollPosition(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)filterRecyclerView.getLayoutManager();
        // With items 3 to 8 visible, first becomes 4 and last becomes 7. Tapping 4 returns 3,
        // tapping 7 returns 8 (capped at the last index), and tapping 5 returns 5; position 0
        // stays 0 through Math.max.
        int first = layoutManager.findFirstVisibleItemPosition() + 1;
        int last = layoutManager.findLastVisibleItemPosition() - 1;

        if (position <= first) {
            position = Math.max(0, position - 1);
        } else if (last <= position) {
            position = Math.min(filterManager.getFilterCount() - 1, position + 1);
        }

        return position;
    }

    public void setImageInfo(final ImageInfo imageInfo) {
        Resources resources = getResources();
        final int thumbWidth = resources.getDimensionPixelSize(DimenIds.pe_filter_thumbnail_width);
        final int thumbHeight = resources.getDimensionPixelSize(DimenIds.pe_filter_thumbnail_height);

        // Set before the load starts, so if setImageInfo is called again, the earlier callback
        // sees a different URI and drops its result.
        currentImageUri = imageInfo.getImageUri();

        ImageLoader.getInstance().loadImage(currentImageUri,
                new ImageSize(thumbWidth, thumbHeight),
                imageLoaderOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // 다른 이미지로 바뀌엇으면 결과를 반영하지 않는다
                        int position = filterManager.getFilterIndexById(imageInfo.getFilterId());
                        // A filter id missing from the collection yields -1, which falls back to
                        // the first filter.
                        if (position == -1) position = 0;

                        if (imageUri.equals(currentImageUri)) {
                            filterAdapter.setUp(imageUri, position, loadedImage);
                            // Scrolls to the adjusted position so the selected filter is not left
                            // at the edge of the strip.
                            filterRecyclerView.scrollToPosition(adjustedScrollPosition(position));
                        }
                        else {
                            Logger2.d("The image has already been changed.");
                        }
                    }
                }, null);
    }
}

/*
 * Shows one row per filter from a FilterCollection, each with the filter's name and a preview of
 * the current image run through that filter. setUp supplies the image as a centred square and
 * redraws every row. Binding then either reuses a preview stored in the image loader's memory
 * cache, or shows the unfiltered square while MobileImageFilterLibrary filters it asynchronously
 * and caches the result. A tap records the selected position, reports the filter to the listener
 * and redraws so the highlight moves. setFilterManager must be called before the list asks for its
 * item count.
 */
package com.kakao.fotolab.photoeditor.fragment;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.fotolab.photoeditor.widget.FilterImageView;

import app.photoeditor.ui.LayoutIds;
import app.photoeditor.ui.ViewIds;

import app.photo.crop.FilterCollection;

import app.navigation.Logger2;

import net.daum.mf.imagefilter.MobileImageFilterLibrary;
import net.daum.mf.imagefilter.common.MTError;
import net.daum.mf.imagefilter.delegate.MTImageFilterDelegate;
import net.daum.mf.imagefilter.loader.MTFilter;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    public static final int defaultPosition = 0;

    public String imageUri;
    public Bitmap sourceBitmap;

    public int selectedPosition = defaultPosition;
    public OnFilterClickListener clickListener;
    public FilterCollection filterManager;

    /**
     * The image loader's shared memory cache, so previews outlive rebinding, keyed by image URI
     * and filter id.
     */
    public final MemoryCache memoryCache = ImageLoader.getInstance().getMemoryCache();

    public interface OnFilterClickListener {
        void onFilterClick(MTFilter filter, int position);
    }

    public void setOnClickListener(OnFilterClickListener listener) {
        clickListener = listener;
    }

    public void setFilterManager(FilterCollection manager) {
        this.filterManager = manager;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.pe_recycler_filter_item, parent, false);
        return new FilterViewHolder(holderView);
    }

    public void setUp(String imageUri, int position, Bitmap sourceBitmap) {
        this.imageUri = imageUri;
        selectedPosition = position;

        // The shorter side becomes the square's edge and the longer side is centred. For example,
        // 1200x800 gives startX = (1200 - 800) / 2 = 200 and an 800x800 square; a square source
        // leaves both starts at 0.
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        int minSize = Math.min(w, h);

        int startX = 0;
        int startY = 0;

        // crop the centred square of the source
        if (w > h) {
            startX = (int)((w - h) / 2d);
        }
        else {
            startY = (int)((h - w) / 2d);
        }


        this.sourceBitmap = Bitmap.createBitmap(sourceBitmap, startX, startY, minSize, minSize);
        // Every row's preview depends on the new image and selection, so all rows are rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, final int position) {
        final MTFilter filter = filterManager.getFilterByIndex(position);

        TextView filterNameView = holder.filterName;
        final FilterImageView filterImage = holder.filterImage;
        filterNameView.setText(filter.getAlias());

        // Selection is applied before the bitmap check, so names and the highlight show even
        // before setUp has run.
        holder.setSelected(position == selectedPosition);

        if (sourceBitmap == null) return;

        // The key includes the image as well as the filter, so previews of another image are not
        // reused after setUp changes the URI.
        final String key = imageUri + "_" + filter.getId();
        final Bitmap oldBitmap = memoryCache.get(key);

        if (oldBitmap != null) {
            filterImage.setImageBitmap(oldBitmap);
        } else {
            // The unfiltered square stands in until the filtered one is ready. The delegate below
            // only caches the result and logs errors; the view itself is passed into the library
            // call.
            filterImage.setImageBitmap(sourceBitmap);
            MobileImageFilterLibrary.getInstance().filterAsyncWithImage(
                    sourceBitmap,
                    filter,
                    1,
                    holder.filterImage,
                    new MTImageFilterDelegate() {
                        @Override
                        public void onFinishAsyncFiltering(final MTFilter filter,
                                                           final Bitmap resultImage,
                                                           MTError mtError) {
                            if (resultImage != null) {
                                memoryCache.put(key, resultImage);
                            }

                            if (mtError != null) {
                                Logger2.e("a, " + mtError.getUserInfo());
                            }
                        }
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        return filterManager.getFilterCount();
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView filterName;
        public final FilterImageView filterImage;
        public final View selectionView;

        public FilterViewHolder(View itemView) {
            super(itemView);

            filterName = (TextView)itemView.findViewById(ViewIds.pe_filter_item_name);
            filterImage = (FilterImageView)itemView.findViewById(ViewIds.pe_filter_item_image);
            selectionView = itemView.findViewById(ViewIds.pe_filter_item_selection);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is being removed or not yet laid out, so the tap is
            // ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;

            // The position is recorded before the listener runs, then notifyDataSetChanged rebinds
            // rows so only the new position is highlighted.
            selectedPosition = position;
            clickListener.onFilterClick(filterManager.getFilterByIndex(selectedPosition), selectedPosition);
            notifyDataSetChanged();
        }

        public void setSelected(boolean select) {
            filterName.setSelected(select);
            filterImage.setSelected(select);
            selectionView.setVisibility(select ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Shows up to four theme/genre tiles from a ThemeGenreList. onInitialize gathers the four bound
 * containers into a list, and bindView first blanks every tile, then fills one tile per list entry
 * in order with image, title, spoken label and click listener. Tiles beyond the list's size stay
 * invisible and keep the no-op listener.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.ThemeGenreList;
import com.kakao.music.model.dto.ThemeGenreDto;
import com.kakao.music.theme.ThemeGenreContainer;
import com.kakao.music.util.TextFormatUtils;

import java.util.Arrays;
import java.util.List;

import app.image.ImageLoader2;
import app.listeners.ThemeGenreAlbumClickListener;
import app.model.RecyclerItemTypeProvider;
import adapter2.ItemAdapter.BaseViewHolder;

public class ThemeGenreItemViewHolder extends BaseViewHolder {
	
	@BindView(R.id.container_theme_genre_0) ThemeGenreContainer themeGenreContainer0;
	@BindView(R.id.container_theme_genre_1) ThemeGenreContainer themeGenreContainer1;
	@BindView(R.id.container_theme_genre_2) ThemeGenreContainer themeGenreContainer2;
	@BindView(R.id.container_theme_genre_3) ThemeGenreContainer themeGenreContainer3;
	
	/**
	 * Holds the bound container fields in index order, so it only makes sense once those fields
	 * are assigned.
	 */
	public List<ThemeGenreContainer> containers;
	
	/**
	 * One shared no-op listener replaces each tile's earlier listener on every bind.
	 */
	public final EmptyClickListener emptyClickListener = new EmptyClickListener();
	
    public ThemeGenreItemViewHolder(ViewGroup parent) {
        super(parent);
    }
    
    @Override public int setContentView() {
    	return R.layout.item_theme_genre; 
    }
    
    @Override public final void onInitialize() {
    	containers = Arrays.asList(themeGenreContainer0, themeGenreContainer1, themeGenreContainer2, themeGenreContainer3);
    }
    
    @Override public final void bindView(RecyclerItemTypeProvider item) {
    	ThemeGenreList dtoItem = (ThemeGenreList)item;
    	
    	// Reset first so a recycled holder shows none of the previous item's tiles; INVISIBLE,
    	// unlike GONE, keeps the grid's spacing.
    	for (ThemeGenreContainer container : containers) {
			container.setOnClickListener(emptyClickListener);
			container.setVisibility(View.INVISIBLE);
		}
    	
		// A null or empty list leaves all four tiles blank.
		if (null != dtoItem && !dtoItem.isEmpty()) {
			for (int i = 0; i < dtoItem.size(); i++) {
				ThemeGenreDto themeGenreDto = dtoItem.get(i);
				
				// Entry i maps to tile i, so the first entry fills container_theme_genre_0.
				ThemeGenreContainer container = containers.get(i);
				container.setVisibility(View.VISIBLE);
	    		container.setOnClickListener(new ThemeGenreAlbumClickListener(this, themeGenreDto));
	    		
	    		// Requests the C150x150t CDN variant of the entry's image URL into the tile's
	    		// album image view.
	    		ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(dtoItem.get(i).getImageUrl(), "C150x150t"), container.getAlbumImageView());
				
				container.setTitle(themeGenreDto.getDisplayName());
				
				// 접근성 처리
				container.setContentDescription(themeGenreDto.getDisplayName() + " 버튼");
			}
		}
    }
}

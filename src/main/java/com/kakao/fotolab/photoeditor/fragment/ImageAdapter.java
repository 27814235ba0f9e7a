/*
 * Lists ImageInfo items as thumbnails in a RecyclerView and reports taps with the item and its
 * position. checkedPosition marks the one highlighted row; updateCheckedPosition moves it and
 * rebinds only the old and new rows. Binding tags each view with its image URI, so a rebind for
 * the same image only refreshes the highlight instead of resizing and reloading. setImageInfos
 * must be called before the list asks for its count.
 */
package com.kakao.fotolab.photoeditor.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.fotolab.photoeditor.data.ImageInfo;
import com.kakao.fotolab.photoeditor.widget.ThumbnailView;

import java.util.List;

import app.photoeditor.ui.LayoutIds;
import app.photoeditor.ui.ViewIds;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Rows are thumbnails sized to each image's shape, loaded through ImageLoader.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
	public List<ImageInfo> imageInfos;
	public OnImageClickListener clickListener;

	/**
	 * Starts at 0, so the first row is highlighted until updateCheckedPosition says otherwise.
	 */
	public int checkedPosition;
	/**
	 * resetViewBeforeLoading clears a recycled view's old picture before the new one arrives, and
	 * the fade-in lasts 100 ms.
	 */
	public final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
			.displayer(new FadeInBitmapDisplayer(100))
			.build();

	public interface OnImageClickListener {
		void onImageClick(ImageInfo imageInfo, int pos);
	}

	public ImageAdapter(Context context) {

	}

	public void setOnClickListener(OnImageClickListener listener) {
		this.clickListener = listener;
	}

	public void setImageInfos(List<ImageInfo> imageInfos) {
		this.imageInfos = imageInfos;
		notifyDataSetChanged();
	}

	public int getCheckedPosition() {
		return checkedPosition;
	}

	public void updateCheckedPosition(int pos) {
		if (checkedPosition != pos) {
			// Both rows are rebound so the old one loses its highlight and the new one gains it;
			// moving from 2 to 5 rebinds rows 2 and 5.
			notifyItemChanged(checkedPosition);
			checkedPosition = pos;
			notifyItemChanged(checkedPosition);
		}
	}

	@Override
	public int getItemCount() {
		return imageInfos.size();
	}

	public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public final ThumbnailView thumbnailView;

		public ImageViewHolder(View itemView) {
			super(itemView);
			thumbnailView = (ThumbnailView)itemView.findViewById(ViewIds.pe_imagelist_item_image);

			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			int position = getAdapterPosition();
			if (position == RecyclerView.NO_POSITION) return;
			clickListener.onImageClick(imageInfos.get(position), position);
		}
	}

	@Override
	public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View holderView = LayoutInflater.from(parent.getContext())
				.inflate(LayoutIds.pe_recycler_imagelist_item, parent, false);
		return new ImageViewHolder(holderView);
	}

	@Override
	public void onBindViewHolder(ImageViewHolder holder, int position) {
		final ThumbnailView thumbnailView = holder.thumbnailView;
		// Runs on every bind, even when the tag check below skips reloading.
		thumbnailView.setSelected(position == checkedPosition);

		final ImageInfo imageInfo = imageInfos.get(position);

		final String tag = (String) thumbnailView.getTag();
		final String uri = imageInfo.getImageUri();

		// skip reloading when the view already shows this image
		if (tag == null || !tag.equals(uri)) {
			thumbnailView.setTag(uri);

			ImageSize imageSize = imageInfo.getImageSize();
			ImageSize thumbSize = ThumbnailView.calculateThumbSize(imageSize.getWidth(), imageSize.getHeight());

			int w = thumbSize.getWidth();
			int h = thumbSize.getHeight();
			// A 90 or 270 degree EXIF rotation means the picture is shown turned, so width and
			// height swap: a 200x150 thumb becomes 150x200.
			if ((imageInfo.getExifRotation() % 180) != 0) {
				w = thumbSize.getHeight();
				h = thumbSize.getWidth();
			}

			ViewGroup.LayoutParams layoutParams = thumbnailView.getLayoutParams();
			// Layout params are replaced only when the size changes, which avoids requesting a new
			// layout for a view already the right size.
			if ((layoutParams.width != w) || (layoutParams.height != h)) {
				layoutParams.width = w;
				layoutParams.height = h;
				thumbnailView.setLayoutParams(layoutParams);
			}

			ImageLoader.getInstance().displayImage(uri, thumbnailView, imageOptions);
		}
	}
}

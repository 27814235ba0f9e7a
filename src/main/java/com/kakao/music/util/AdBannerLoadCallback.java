/*
 * Sizes an ad banner once its bitmap arrives. onLoad shows the bitmap and then takes one of two
 * paths. It either sets the view's height from a density-pixel value, or rescales the bitmap to
 * the ad's declared size, shrunk to fit the container's height. The six constructor arguments are
 * kept as final fields and read only in onLoad.
 */
package com.kakao.music.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.ad.Image;

import app.image.ImageLoader2;

public final class AdBannerLoadCallback extends ImageLoader2.SimpleLoadCallback {
	public final ImageView imageView;
	public final AdContentDto dto;
	public final String type;
	public final Image image;
	public final View container;
	public final FragmentActivity activity;

	public AdBannerLoadCallback(FragmentActivity activity, ImageView imageView, AdContentDto dto, String type, Image image, View container) {
		this.activity = activity;
		this.imageView = imageView;
		this.dto = dto;
		this.type = type;
		this.image = image;
		this.container = container;
	}

	@Override public void onLoad(Bitmap bitmap) {
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// This is computed before the branch but is used only in the first branch, and only
			// when it is positive.
			int densityPixelHeight = AdBannerHelper.getDensityPixelHeight(activity, width, height);

			imageView.setImageBitmap(bitmap);
			// Because && binds tighter than ||, this reads as (dto present with zero banner width
			// and height) or (type is Z_AXIS), so Z_AXIS enters this branch even when dto is null.
			if (dto != null && dto.getBannerWidth() == 0 && dto.getBannerHeight() == 0 || TextUtils.equals("Z_AXIS", type)) {
				// This reduces to: not a text-image banner, or type is Z_AXIS.
				if (!AdBannerHelper.isTextImageType(dto) || (AdBannerHelper.isTextImageType(dto) && TextUtils.equals("Z_AXIS", type))) {
					if (densityPixelHeight > 0) {
						imageView.getLayoutParams().height = densityPixelHeight;
					}
				}
			} else {
				if (image != null) {
					if (image.getSize() != null && image.getSize().contains("x")) {
						// A size such as "640x100" gives width 640 and height 100. A part that is
						// not a number makes parseInt throw NumberFormatException. Without a
						// usable size, the bitmap's own size is kept.
						String[] sizes = image.getSize().split("x");
						if (sizes.length == 2) {
							width = Integer.parseInt(sizes[0]);
							height = Integer.parseInt(sizes[1]);
						}
					}
				}
				if (height > container.getHeight()) {
					int contaierHeight = container.getHeight();

					// This keeps the aspect ratio: with a container height of 50 and a size of
					// 640x100, width becomes (50/100)*640 = 320 and height becomes 50.
					width = (int) ((container.getHeight() / (float) height) * width);
					height = contaierHeight;
				}
				if (width > 0 && height > 0) {
					Bitmap newImage = Bitmap.createScaledBitmap(bitmap, width, height, true);
					imageView.setImageBitmap(newImage);
				}
			}
		}
	}
}

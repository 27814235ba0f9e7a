/*
 * Holds one photo's source facts and its pending edits, and carries them between components
 * through Parcel. The source fields come from the file at construction: size and MIME type from a
 * bounds decode, plus the EXIF rotation. The edit state is a crop rectangle in fractions of the
 * image (the full image is 0,0 to 1,1), a rotation, two flip flags, a filter id and an intensity.
 * Its setters mark the object changed through Observable.setChanged. equals compares the path and
 * the edit state only, so output path, size, MIME type and EXIF rotation never affect it.
 */
package com.kakao.fotolab.photoeditor.data;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Observable;

import common.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import net.daum.mf.imagefilter.FilterId;

public class ImageInfo extends Observable implements Parcelable {
	public String filePath = null;
	public String outputFilePath = null;
	public int imageWidth = 0;
	public int imageHeight = 0;
	public int exifRotation;
	public String mimeType;

	/**
	 * Fractions of the source image, not pixels. It is final so the same instance is updated in
	 * place by set, and getCropRect hands out copies.
	 */
	public final RectF cropRect = new RectF(0f, 0f, 1f, 1f);
	public int cropRotation = 0;
	public boolean cropFlipH = false;
	public boolean cropFlipV = false;

	public String filterId = FilterId.ORIGINAL;
	public float filterIntensity = 1;

	public ImageInfo(String filePath) {
		this.filePath = filePath;

		// DisplayUtils.justDecodeBound fills these options, and their out fields are what set
		// width, height and MIME type below.
		BitmapFactory.Options options = new BitmapFactory.Options();
		DisplayUtils.justDecodeBound(filePath, options);

		this.imageWidth = options.outWidth;
		this.imageHeight = options.outHeight;
		this.mimeType = options.outMimeType;

		this.exifRotation = DisplayUtils.getImageExifRotation(filePath);
	}

	/**
	 * Copies every field from the source, the crop rect by value into this object's own rectangle.
	 * As a new Observable it starts with no observers and no changed flag.
	 */
	public ImageInfo(ImageInfo sourceInfo) {
		this.filePath = sourceInfo.getFilePath();

		this.imageWidth = sourceInfo.imageWidth;
		this.imageHeight = sourceInfo.imageHeight;
		this.mimeType = sourceInfo.mimeType;
		this.exifRotation = sourceInfo.exifRotation;

		this.outputFilePath = sourceInfo.getOutputFilePath();

		this.cropRect.set(sourceInfo.getCropRect());
		this.cropRotation = sourceInfo.getCropRotation();
		this.cropFlipH = sourceInfo.getCropFlipH();
		this.cropFlipV = sourceInfo.getCropFlipV();

		this.filterId = sourceInfo.getFilterId();
		this.filterIntensity = sourceInfo.getFilterIntensity();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if ((obj == null) || (getClass() != obj.getClass())) return false;

		ImageInfo imageInfo = (ImageInfo)obj;
		// filterIntensity is compared with exact float equality, so intensities that differ by any
		// amount make the infos unequal.
		return  (filePath.equals(imageInfo.getFilePath())) &&
				(cropRect.equals(imageInfo.getCropRect())) &&
				(cropRotation == imageInfo.getCropRotation()) &&
				(cropFlipH == imageInfo.getCropFlipH()) &&
				(cropFlipV == imageInfo.getCropFlipV()) &&
				(filterId.equals(imageInfo.getFilterId())) &&
				(filterIntensity == imageInfo.getFilterIntensity());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in readFromParcel, so adding or moving a
		// field means changing both in step.
		dest.writeString(filePath);
		dest.writeString(outputFilePath);
		dest.writeInt(exifRotation);
		dest.writeInt(imageWidth);
		dest.writeInt(imageHeight);
		dest.writeString(mimeType);

		cropRect.writeToParcel(dest, flags);
		dest.writeInt(cropRotation);
		// Booleans travel as 1 or 0 and are read back by comparing with 1.
		dest.writeInt(cropFlipH ? 1 : 0);
		dest.writeInt(cropFlipV ? 1 : 0);

		dest.writeString(filterId);
		dest.writeFloat(filterIntensity);
	}

	public void readFromParcel(Parcel source) {
		filePath = source.readString();
		outputFilePath = source.readString();
		exifRotation = source.readInt();
		imageWidth = source.readInt();
		imageHeight = source.readInt();
		mimeType = source.readString();

		cropRect.readFromParcel(source);
		cropRotation = source.readInt();
		cropFlipH = source.readInt() == 1;
		cropFlipV = source.readInt() == 1;
		filterId = source.readString();
		filterIntensity = source.readFloat();
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public ImageInfo createFromParcel(Parcel source) {
			return new ImageInfo(source);
		}
		public ImageInfo[] newArray(int size) {
			return new ImageInfo[size];
		}
	};

	/**
	 * Used by CREATOR. The field initialisers run first, then readFromParcel overwrites them all.
	 */
	public ImageInfo(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public String toString() {
		return String.format("path:%s, size:%dx%d", filePath, imageWidth, imageHeight);
	}

	public String toEditInfoString() {
		return String.format("clip rect:%s, rotation:%d, flipH:%s, flipV:%s",
				cropRect, cropRotation, cropFlipH, cropFlipV);
	}

	/**
	 * Goes through the setters, so each of the four marks this object changed. The filter is left
	 * untouched.
	 */
	public void updateCropInfo(ImageInfo sourceInfo) {
		setCropRect(sourceInfo.getCropRect());
		setCropRotation(sourceInfo.getCropRotation());
		setCropFlipH(sourceInfo.getCropFlipH());
		setCropFlipV(sourceInfo.getCropFlipV());
	}

	public boolean isEdited() {
		// Intensity is not looked at, so an ORIGINAL filter at any intensity with an unrotated,
		// unflipped full rect counts as unedited.
		return  (cropRotation != 0) ||
				(cropFlipH || cropFlipV) ||
				(!cropRect.equals(new RectF(0f, 0f, 1f, 1f))) ||
		        (filterId != null && !filterId.equals(FilterId.ORIGINAL));
	}

	// source image getter
	public String getFilePath() {
		return filePath;
	}

	public String getImageUri() {
		// Turns the plain path into the file-scheme URI that the list and filter adapters use as
		// the image loader key.
		return Scheme.FILE.wrap(filePath);
	}

	public ImageSize getImageSize() {
		return new ImageSize(imageWidth, imageHeight);
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public String getMimeType() {
		return mimeType;
	}

	public int getExifRotation() {
		return exifRotation;
	}

	// output image getter/setter
	public String getOutputFilePath() {
		return outputFilePath;
	}

	public void setOutputFilePath(String outputFilePath) {
		this.outputFilePath = outputFilePath;
	}

	// crop getter/setter
	public RectF getCropRect() {
		// Returns a copy, so callers can't move this crop by editing the result.
		return new RectF(cropRect);
	}

	public PointF getCropCenter() {
		return new PointF(cropRect.centerX(), cropRect.centerY());
	}

	public PointF getCropCenter(int baseWidth, int baseHeight) {
		// Scales the fractional centre to pixels: a rect from 0.25 to 0.75 across with baseWidth
		// 800 gives x = 0.5 * 800 = 400.
		return new PointF(cropRect.centerX() * baseWidth, cropRect.centerY() * baseHeight);
	}

	public int getCropRotation() {
		return cropRotation;
	}

	public boolean getCropFlipH() {
		return cropFlipH;
	}

	public boolean getCropFlipV() {
		return cropFlipV;
	}

	public void setCropRect(RectF cropRect) {
		this.cropRect.set(cropRect);
		setChanged();
	}

	public void setCropRect(float left, float top, float right, float bottom) {
		this.cropRect.set(left, top, right, bottom);
		setChanged();
	}

	public void setCropRotation(int rotation) {
		// Keeps the value below 360, so 270 + 90 becomes 0. A negative input stays negative, as
		// -90 % 360 is -90.
		this.cropRotation = rotation % 360;
		setChanged();
	}

	public void setCropFlipH(boolean flip) {
		this.cropFlipH = flip;
		setChanged();
	}

	public void setCropFlipV(boolean flip) {
		this.cropFlipV = flip;
		setChanged();
	}

	public void cropRotate90degrees() {
		setCropRotation(cropRotation + 90);
	}

	public void cropReset() {
		// Fields are set directly rather than through the setters, so setChanged runs once at the
		// end.
		cropRotation = 0;

		cropFlipH = false;
		cropFlipV = false;

		cropRect.set(0, 0, 1, 1);
		setChanged();
	}

	public void toggleCropFlipH() {
		setCropFlipH(!cropFlipH);
	}

	public void toggleCropFlipV() {
		setCropFlipV(!cropFlipV);
	}

	// filter getter/setter
	public String getFilterId() {
		return filterId;
	}

	public float getFilterIntensity() {
		return filterIntensity;
	}

	public void setFilterId(String id) {
		// Unlike the crop setters, the filter setters mark a change only when the value actually
		// differs.
		if (!this.filterId.equals(id)) {
			this.filterId = id;
			setChanged();
		}
	}

	public void setFilterIntensity(float intensity) {
		if (this.filterIntensity != intensity) {
			this.filterIntensity = intensity;
			setChanged();
		}
	}
}

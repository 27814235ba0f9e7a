package app.imageloader2;

import android.widget.ImageView;

/**
* Defines scale type of image to draw into {@link ImageView
* ImageView}.
* 
* @see ImageScaleType
*/
public enum ViewScaleType {
	FIT_INSIDE,
	CROP;

	/**
	 * Defines appropriate ViewScaleType for incoming ImageView
	 * 
	 * @param imageView
	 *            Incoming image view
	 * @return Appropriate ViewScaleType value for incoming ImageView
	 */
	public static ViewScaleType fromImageView(ImageView imageView) {
		switch (imageView.getScaleType()) {
		case FIT_CENTER:
		case FIT_XY:
		case FIT_START:
		case FIT_END:
		case CENTER_INSIDE:
			return FIT_INSIDE;
		case MATRIX:
		case CENTER:
		case CENTER_CROP:
		default:
			return CROP;
		}
	}
}

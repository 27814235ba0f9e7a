/*
 * Mutable model of a photo crop in bitmap pixel coordinates, together with the view size and a
 * view scale. setImageInfo and updateImageInfo convert between this model and ImageInfo, whose
 * crop rectangle is stored as fractions of the bitmap size. Rotation builds up without bounds in
 * cropRotation and is reduced to 0 to 359 only when written back to ImageInfo. interpolated blends
 * two states so a caller can animate between them with fraction running from 0 to 1. Getters
 * return copies of the crop rectangle, so callers change it only through the setters or the public
 * field.
 */
package app.photo.crop;

import android.graphics.PointF;
import android.graphics.RectF;

import text.StringFormatter;

import com.kakao.fotolab.photoeditor.data.ImageInfo;

public class CropInfo {
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int bitmapWidth = 0;
    public int bitmapHeight = 0;
    public float viewScale = 1.0f;

    /**
     * Final so the RectF instance is never replaced; setters copy values into it rather than
     * keeping the caller's rectangle.
     */
    public final RectF cropRect = new RectF(0, 0, 0, 0);
    public int cropRotation = 0;
    public boolean cropFlipH = false;
    public boolean cropFlipV = false;

    public CropInfo(CropInfo src) {
        set(src);
    }

    public CropInfo() {
        // 기본생성자
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        CropInfo other = (CropInfo) obj;

        // View width and height take no part in equality, so two crops that differ only in view
        // size are equal; viewScale is compared with exact float equality.
        return bitmapWidth == other.getBitmapWidth()
                && bitmapHeight == other.getBitmapHeight()
                && viewScale == other.getViewScale()
                && cropRect.equals(other.getCropRect())
                && cropRotation == other.getCropRotation()
                && cropFlipH == other.isCropFlipH()
                && cropFlipV == other.isCropFlipV();
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    /**
     * Full-bitmap rectangle in pixels, the same bounds that reset restores.
     */
    public RectF getBitmapRect() {
        return new RectF(0.0f, 0.0f, bitmapWidth, bitmapHeight);
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public PointF getCropCenter() {
        return new PointF(cropRect.centerX(), cropRect.centerY());
    }

    public RectF getCropRect() {
        // Returns a copy, so changing the result does not touch this crop.
        return new RectF(cropRect);
    }

    public int getCropRotation() {
        return cropRotation;
    }

    public PointF getNegativeCropCenter() {
        return new PointF(-cropRect.centerX(), -cropRect.centerY());
    }

    public PointF getViewCenter() {
        // Integer division happens before the conversion to float, so a 101-pixel width gives 50,
        // not 50.5.
        return new PointF(viewWidth / 2, viewHeight / 2);
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public float getViewScale() {
        return viewScale;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void interpolated(CropInfo src1, CropInfo src2, float fraction) {
        // Plain linear blend: scales 1 and 3 at fraction 0.5 give 2.
        viewScale = src1.getViewScale() + (src2.getViewScale() - src1.getViewScale()) * fraction;

        RectF rect1 = src1.getCropRect();
        RectF rect2 = src2.getCropRect();

        // Scale used only to derive the rectangle fraction below; it may differ from the linear
        // viewScale above.
        final float scale = StringFormatter.lerp(src2.getViewScale(), src1.getViewScale(), fraction, src1.getViewScale());
        // crop rect fraction that follows the interpolated view scale
        final float itprlt = src1.getViewScale() == src2.getViewScale()
                ? fraction
                : (src1.getViewScale() - scale) * src2.getViewScale() / ((src1.getViewScale() - src2.getViewScale()) * scale);
        // itprlt maps the blended scale back onto the rectangles. A scale equal to src1's gives
        // (s1-s1)*s2/((s1-s2)*s1) = 0, and one equal to src2's gives (s1-s2)*s2/((s1-s2)*s2) = 1,
        // so the ends land on rect1 and rect2; equal scales use fraction directly and avoid
        // dividing by zero.
        cropRect.set(
                StringFormatter.lerp(rect2.left, rect1.left, itprlt, rect1.left),
                StringFormatter.lerp(rect2.top, rect1.top, itprlt, rect1.top),
                StringFormatter.lerp(rect2.right, rect1.right, itprlt, rect1.right),
                StringFormatter.lerp(rect2.bottom, rect1.bottom, itprlt, rect1.bottom)
        );

        // Rounded linear blend with no wrap-around: 0 to 90 at fraction 0.5 gives 45, while 350 to
        // 10 sweeps backwards through 180.
        cropRotation = Math.round(src1.getCropRotation() + (src2.getCropRotation() - src1.getCropRotation()) * fraction);
    }

    public boolean isCropFlipH() {
        return cropFlipH;
    }

    public boolean isCropFlipV() {
        return cropFlipV;
    }

    public void reset() {
        // Uses the current bitmap size, so it must run after that size is set or the rectangle
        // collapses to zero.
        cropRect.set(0, 0, bitmapWidth, bitmapHeight);
        cropRotation = 0;
        cropFlipH = false;
        cropFlipV = false;
    }

    public void rotate90degrees() {
        // Not reduced modulo 360; after five calls the value is 450, and it is reduced only when
        // written back to ImageInfo.
        cropRotation += 90;
    }

    public void set(CropInfo src) {
        viewWidth = src.getViewWidth();
        viewHeight = src.getViewHeight();
        bitmapWidth = src.getBitmapWidth();
        bitmapHeight = src.getBitmapHeight();
        viewScale = src.getViewScale();

        cropRect.set(src.getCropRect());
        cropRotation = src.getCropRotation();
        cropFlipH = src.isCropFlipH();
        cropFlipV = src.isCropFlipV();
    }

    public void setCropFlipH(boolean flip) {
        cropFlipH = flip;
    }

    public void setCropFlipV(boolean flip) {
        cropFlipV = flip;
    }

    public void setCropRect(RectF rect) {
        cropRect.set(rect);
    }

    /**
     * set 중심이 cenX, cenY가 되도록 cropRect 이동
     *
     * @param cenX x
     * @param cenY y
     */
    public void setCropRectCenter(float cenX, float cenY) {
        // Shifts without resizing: center (50,50) moved to (100,80) offsets every edge by
        // (+50,+30).
        cropRect.offset(cenX - cropRect.centerX(), cenY - cropRect.centerY());
    }

    public void setCropRectFromImageInfo(ImageInfo imageInfo) {
        RectF imageCropRect = imageInfo.getCropRect();
        // ImageInfo stores fractions, so bitmap size must already be set: left 0.25 on an
        // 800-pixel width gives 200.
        setCropRect(imageCropRect.left * bitmapWidth, imageCropRect.top * bitmapHeight, imageCropRect.right * bitmapWidth, imageCropRect.bottom * bitmapHeight);
    }

    /**
     * set 중심은 변경하지 않고 width, height만 변경
     *
     * @param width  w
     * @param height h
     */
    public void setCropRectSize(float width, float height) {
        PointF c = getCropCenter();
        float szw = width / 2;
        float szh = height / 2;

        // Keeps the center fixed: center (100,100) with width 50 gives left 75 and right 125.
        cropRect.set(c.x - szw, c.y - szh, c.x + szw, c.y + szh);
    }

    public void setCropRotation(int rotation) {
        this.cropRotation = rotation;
    }

    public void setImageInfo(ImageInfo imageInfo, int bitmapWidth, int bitmapHeight) {
        // The bitmap size is assigned before the crop rectangle is read, because
        // setCropRectFromImageInfo scales by it.
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        setCropRectFromImageInfo(imageInfo);
        setCropRotation(imageInfo.getCropRotation());
        setCropFlipH(imageInfo.getCropFlipH());
        setCropFlipV(imageInfo.getCropFlipV());
    }

    public void setViewScale(float value) {
        viewScale = value;
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public String toString() {
        return String.format("CropInfo(viewSize: %d %d, bitmapSize: %d %d, viewScale: %f, cropRect: %s, rotation: %d, flipH: %b, flipV: %b)", viewWidth, viewHeight, bitmapWidth, bitmapHeight, viewScale, cropRect.toString(), cropRotation, cropFlipH, cropFlipV);
    }

    public void toggleFlip() {
        // A flip follows the image's on-screen axes: at 0 or 180 degrees it toggles the horizontal
        // flag, and otherwise the vertical one. Java's remainder keeps the sign, so -90 gives -90,
        // which is non-zero and toggles the vertical flag.
        if (cropRotation % 180 == 0) {
            cropFlipH = !cropFlipH;
        } else {
            cropFlipV = !cropFlipV;
        }
    }

    public void updateImageInfo(ImageInfo imageInfo) {
        // A null target is skipped quietly rather than raising an error.
        if (imageInfo == null) {
            return;
        }
        // Turns pixels back into fractions, so left 200 on width 800 gives 0.25; a zero bitmap
        // size yields infinity or NaN here instead of throwing, since this is float division.
        imageInfo.setCropRect(cropRect.left / bitmapWidth, cropRect.top / bitmapHeight, cropRect.right / bitmapWidth, cropRect.bottom / bitmapHeight);
        // Normalizes into 0 to 359: -90 gives (-90+360)%360 = 270, and 450 gives 90.
        imageInfo.setCropRotation((cropRotation % 360 + 360) % 360);
        imageInfo.setCropFlipH(cropFlipH);
        imageInfo.setCropFlipV(cropFlipV);
    }

    public void setCropRect(float left, float top, float right, float bottom) {
        cropRect.set(left, top, right, bottom);
    }
}

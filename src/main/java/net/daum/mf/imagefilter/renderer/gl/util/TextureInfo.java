/*
 * Wraps one OpenGL ES 2D texture handle together with the size of the image last stored in it.
 * generateTexture creates the handle lazily, both fillTexture overloads create it when needed and
 * then allocate blank storage or upload a Bitmap, and deleteTexture releases it and resets the
 * size. Every GL call here needs a current GL context on the calling thread, and each method binds
 * texture 0 again when it is done.
 */
package net.daum.mf.imagefilter.renderer.gl.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;

public class TextureInfo {
    /**
     * A one-element array because glGenTextures and glDeleteTextures pass names through an array;
     * a value of 0 means no texture exists, which is what hasTexture checks.
     */
    private int[] names = new int[1];
    private int width;
    private int height;

    /**
     * Builds an opaque ARGB_8888 gray image where each byte of the copied pixel buffer becomes
     * equal red, green and blue values, so a byte of 0x80 becomes gray 128.
     */
    private Bitmap createBitmapFromAlpha8(Bitmap bitmap) {
        byte[] array = getPixels(bitmap);
        int[] newColors = new int[array.length];
        int i = 0;
        while (true) {
            if (i < array.length) {
                // The & 0xFF turns the signed byte into 0..255, so a byte of -1 gives 255 instead
                // of a negative channel.
                newColors[i] = Color.rgb(array[i] & 0xFF, array[i] & 0xFF, array[i] & 0xFF);
                i++;
            } else {
                return Bitmap.createBitmap(newColors, bitmap.getWidth(), bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
            }
        }
    }

    private Bitmap createBitmapFromNullConfig(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] newColors = new int[width * height];
        bitmap.getPixels(newColors, 0, width, 0, 0, width, height);
        return Bitmap.createBitmap(newColors, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * The buffer is sized as height times getRowBytes, so it holds every byte copyPixelsToBuffer
     * writes, including any row padding.
     */
    private byte[] getPixels(Bitmap input) {
        int bpr = input.getRowBytes();
        ByteBuffer buffer = ByteBuffer.allocate(input.getHeight() * bpr);
        input.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    public void deleteTexture() {
        if (!hasTexture()) {
            return;
        }
        GLES20.glDeleteTextures(1, this.names, 0);
        // Zeroing the size makes the next fillTexture call allocate storage again.
        this.names[0] = 0;
        this.width = 0;
        this.height = 0;
    }

    public void fillTexture(int width, int height) {
        if (!hasTexture()) {
            generateTexture();
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.names[0]);
        // Storage is reallocated only when the size changes, and with null data its contents are
        // undefined; a repeat call with the same size leaves the existing pixels untouched.
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void generateTexture() {
        if (hasTexture()) {
            return;
        }
        GLES20.glGenTextures(1, this.names, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.names[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, 9729.0f);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER, 9729.0f);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S, 33071.0f);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T, 33071.0f);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public int getHeight() {
        return this.height;
    }

    public int getName() {
        return this.names[0];
    }

    public int getWidth() {
        return this.width;
    }

    public boolean hasTexture() {
        return this.names[0] != 0;
    }

    /**
     * A null or recycled bitmap still gets a texture handle created, but nothing is uploaded and
     * width and height keep their old values.
     */
    public void fillTexture(Bitmap bitmap) {
        Bitmap alpha8Bitmap;
        if (!hasTexture()) {
            generateTexture();
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            if (this.width != bitmap.getWidth() || this.height != bitmap
                    .getHeight()) {
                this.width = bitmap.getWidth();
                this.height = bitmap.getHeight();
            }
            // Bitmaps with a null config and ALPHA_8 bitmaps are converted to ARGB_8888 copies
            // before upload; any other config goes to GLUtils unchanged.
            if (bitmap.getConfig() == null) {
                alpha8Bitmap = createBitmapFromNullConfig(bitmap);
            } else {
                alpha8Bitmap = bitmap.getConfig() ==
                        Bitmap.Config.ALPHA_8 ? createBitmapFromAlpha8(bitmap) : bitmap;
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.names[0]);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, alpha8Bitmap, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
    }
}

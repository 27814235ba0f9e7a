package net.daum.mf.imagefilter.filter.shader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

import text2.StringUtils;

import net.daum.mf.imagefilter.MixFilterManager;

public class BasicShader {

	public static final String MODULE_NAME = "basic";

	/**
	 * shader code 조합용 메서드. Locale 고정.
	 * 
	 * @see String#format(String, Object...)
	 */
	public static String formatShader(String shaderFormat, Object... args) {
		// Locale.ENGLISH keeps '.' as the decimal separator for %f, because GLSL float literals
		// cannot use a locale's comma.
		return String.format(Locale.ENGLISH, shaderFormat, args);
	}

	/**
	 * 주어진 값 이상인 가장 작은 2의 승수를 반환한다. lookup table 의 높이를 2의 승수로 보정할 때 사용한다.
	 */
	public int nextPOT(int val) {
		// Decrementing first keeps exact powers unchanged: 8 -> 7 -> 0b111 -> 8, while 5 -> 4 ->
		// 0b111 -> 8. Zero and negative inputs return 0, and inputs above 2^30 overflow.
		val--;
		val = (val >> 1) | val;
		val = (val >> 2) | val;
		val = (val >> 4) | val;
		val = (val >> 8) | val;
		val = (val >> 16) | val;
		val++;
		return val;
	}

	protected float width, height;
	protected String resourceRootUri = "";

	/**
	 * intensity map data를 RGBA 8888 포맷의 int[] 로 변환한다.
	 */
	public int[] convertColorToRGBA8888(int[] colorData) {
		// Rows are always 256 entries wide. Entries past the last full row are ignored, and fewer
		// than 256 entries give an empty result.
		int src_width = 256;
		int src_height = colorData.length / src_width;
		int height = nextPOT(src_height); // lookup table 의 높이를 2의 승수로 보정

		int[] dst = new int[src_width * height];

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < src_width; x++) {

				int colorVal = 0;
				// Padding rows repeat the last source row. For example, 768 entries give 3 rows
				// padded to 4, with row 3 copying row 2.
				if (y < src_height) {
					colorVal = colorData[(y * src_width) + x];
				} else {
					colorVal = colorData[((src_height - 1) * src_width) + x];
				}

				// Only the low byte of each entry is kept. It is copied into R, G and B with
				// opaque alpha, so every pixel is grey.
				colorVal = colorVal & 0xFF;
				int color = 0xFF000000 | (colorVal << 16) | (colorVal << 8)
						| (colorVal);

				dst[(y * src_width) + x] = color;
			}
		}

		return dst;
	}
	
	/**
	 * Reads the image at resourceRootUri plus the given path into pixel ints. On IOException it
	 * returns an empty array.
	 */
	public int[] getBitmapDataAtPath(String intensityMapPageTurn) {
		
		int[] dst = new int[0];

		InputStream is = null;
		try {
			is = MixFilterManager.getInstance().openInputStream(resourceRootUri + intensityMapPageTurn);
			Bitmap bitmapOrg = BitmapFactory.decodeStream(is);
			
			dst = new int[bitmapOrg.getWidth() * bitmapOrg.getHeight()];
			
			bitmapOrg.getPixels(dst, 0, bitmapOrg.getWidth(), 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (null != is) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// R 과 B 채널을 서로 바꾼다 (alpha, G 는 유지)
		for (int i = 0; i < dst.length; i++) {
			int colorValue = dst[i];
		
			// Swapping R and B turns Android's 0xAARRGGBB into 0xAABBGGRR, the same layout that
			// createTexture in ColorBalancePSShader packs.
			int colorValueNew = (colorValue & 0xFF000000) | ((colorValue & 0xFF) << 16)
					| (colorValue & 0xFF00) | ((colorValue & 0xFF0000) >> 16);
			
			dst[i] = colorValueNew;
		}
		
		return dst;
	}

	public void initialize(Map<String, String> params, int type, int width,
			int height) {
		this.width = width;
		this.height = height;
	}

	public String getVertexShader() {

		return "" //
				+ "attribute vec4 a_position;\n" //
				+ "attribute vec2 a_texCoord;\n" //
				+ "varying vec2 v_texCoord;\n" //

				+ "void main() {\n" //
				+ "  gl_Position = a_position;\n" //
				+ "  v_texCoord = a_texCoord;\n" //
				+ "}\n";

	}

	public String getFragmentShader() {

		return "" //
				+ "precision mediump float;\n" //

				+ "uniform sampler2D texOrigin;\n" //

				+ "varying vec2 v_texCoord;\n" //

				+ "void main() {\n" //
				+ "  vec4 colorRgba = texture2D(texOrigin, v_texCoord);\n" //
				+ "  gl_FragColor = colorRgba;\n" //
				+ "}\n";
	}

	/**
	 * @return 기본 lookup (weight) 텍스쳐 너비. 지정하지 않으면 256이 반환된다.
	 */
	public int getLookupDataWidth() {
		return 256;
	}

	/**
	 * @return 기본 lookup (weight) 텍스쳐 높이. 지정하지 않으면 0이 반환된다.
	 */
	public int getLookupDataHeight() {
		return 0;
	}

	/**
	 * @return 기본 intensity map (weight) 텍스쳐. 지정하지 않으면 null 이 반환된다.
	 */
	public int[] getLookupData() {
		return null;
	}

	/**
	 * multi-lookup 지원용 메서드. getLookupData(0)는 {@link #getLookupData()}
	 * 와 동일한 값을 반환한다.
	 */
	public int[] getLookupData(int lookupIndex) {
		// Only index 0 has data here; every other index returns null.
		if (lookupIndex == 0) {
			return getLookupData();
		}
		return null;
	}

	/**
	 * multi-lookup 지원용 메서드. {@link #getLookupDataHeight()} 와 동일한 값을 반환한다.
	 */
	public int getLookupDataHeight(int lookupIndex) {
		return getLookupDataHeight();
	}

	/**
	 * multi-lookup 지원용 메서드. {@link #getLookupDataWidth()} 와 동일한 값을 반환한다.
	 */
	public int getLookupDataWidth(int lookupIndex) {
		return getLookupDataWidth();
	}

	/**
	 * Resource uri 의 root 를 지정한다. 기본값은 빈 문자열이다. 끝에 "/" 가 없으면 붙인다.
	 */
	public void setResourceRootUri(String rootUri) {
		// An empty root becomes "/", so the stored root always ends with "/" before a path is
		// appended to it.
		String rootEnd = "";
		if(!rootUri.endsWith("/")) {
			rootEnd = "/"; 
		}
		resourceRootUri = StringUtils.builder(rootUri).append(rootEnd).toString();
	}
	
	public String getResourceRootUri() {
		return resourceRootUri;
	}

}

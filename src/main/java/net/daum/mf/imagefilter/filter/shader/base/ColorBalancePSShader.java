/*
 * Turns nine signed per-channel adjustments for shadows, midtones and highlights into 256-entry
 * lookup tables, and supplies a GLSL fragment shader that passes each pixel channel through lookup
 * textures. initialize reads the settings from a parameter map and reduces each tone range's three
 * inputs to per-channel offsets. It then fills the tables, either all from Bezier curves built
 * with BezierTiming or, when luminosity preservation is on, from linear stretches for shadows and
 * highlights plus two mirrored midtone curves. The _preserveLuminosity flag is shared by
 * initialize and getFragmentShader and decides both which tables are built and whether the shader
 * samples a fourth lookup, so the shader should be fetched after initialize.
 */
package net.daum.mf.imagefilter.filter.shader.base;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;
import net.daum.mf.imagefilter.util.bezier.BezierTiming;
import net.daum.mf.imagefilter.util.bezier.Point2D;

public class ColorBalancePSShader extends BasicShader {

	/**
	 * Number of points handed to BezierTiming.buildWithControlPoints; every param_* array below
	 * describes exactly this many points.
	 */
	static int NODE_COUNT = 4;

	/**
	 * Packed tables written by initialize, 256 ints each, one entry per input level with the three
	 * channels in separate bytes as createTexture lays them out.
	 */
	private int[] _highlightsLUT;
	private int[] _midtonesLUT;
	/**
	 * Built only when _preserveLuminosity is on; otherwise it keeps whatever an earlier initialize
	 * left, which is null at first.
	 */
	private int[] _midtonesPreserveLuminosityLUT;
	private int[] _shadowsLUT;

	/**
	 * Raw inputs, zero until initialize reads them; they are never reset, so a key missing from a
	 * later map keeps the value from an earlier call.
	 */
	private int _shadowRed = 0;
	private int _shadowGreen = 0;
	private int _shadowBlue = 0;
	private int _midtoneRed = 0;
	private int _midtoneGreen = 0;
	private int _midtoneBlue = 0;
	private int _highlightRed = 0;
	private int _highlightGreen = 0;
	private int _highlightBlue = 0;
	/**
	 * Defaults to true, so initialize and getFragmentShader take the four-lookup path unless the
	 * map sets it otherwise.
	 */
	private boolean _preserveLuminosity = true;

	/**
	 * Each array is four points of four floats (baseX, slopeX, baseY, slopeY); createBezierTiming
	 * moves each coordinate by slope times the adjustment's magnitude.
	 */
	private float[] param_shadows_positive = new float[] { 0.0F, 0.0F, 0.0F, 0.0F,
			0.1363F, -0.0006F, 0.1411F, 0.0016F,
			0.67625F, -0.000295F, 0.6797F, 0.0008F,
			1.0F, 0.0F, 1.0F, 0.0F };
	
	private float[] param_shadows_negative = new float[] { 0.0F, 0.0021093749F,
			-0.0060363906F, -0.00040126292F,
			0.60211736F, -0.00079690915F, 0.6086312F, -0.0064559504F,
			0.8597299F, -0.0005624493F, 0.88706255F, -0.0031287444F,
			1.0F, 0.0F, 1.0F, 0.0F };

	/**
	 * For the midtone sets, each negative array swaps every point's x terms with its y terms from
	 * the positive array, mirroring the curve across the diagonal.
	 */
	private float[] param_midtones_positive = new float[] { 0.0F, 0.0F, 0.0F, 0.0F,
			0.33F, -0.0029F, 0.33F, 0.0019F,
			0.66F, 0.0002F, 0.66F, 0.0017F,
			1.0F, 0.0F, 1.0F, 0.0F };
	
	private float[] param_midtones_negative = new float[] { 0.0F, 0.0F, 0.0F, 0.0F,
			0.33F, 0.0019F, 0.33F, -0.0029F,
			0.66F, 0.0017F, 0.66F, 0.0002F,
			1.0F, 0.0F, 1.0F, 0.0F };
	
	private float[] param_midtones_positive_pl = new float[] { 0.0F, 0.0F, 0.0F, 0.0F,
			0.223759F, -0.00126302F, 0.223392F, 0.00134512F,
			0.859589F, -0.00012392F, 0.862592F, 0.00033088F,
			1.0F, 0.0F, 1.0F, 0.0F };
	
	private float[] param_midtones_negative_pl = new float[] { 0.0F, 0.0F, 0.0F, 0.0F,
			0.223392F, 0.00134512F, 0.223759F, -0.00126302F,
			0.862592F, 0.00033088F, 0.859589F, -0.00012392F,
			1.0F, 0.0F, 1.0F, 0.0F };
	
	private float[] param_highlights_positive = new float[] { 0.0F, 0.0F, 0.0F, 0.0F,
			0.2255625F, -0.00138625F, 0.234175F, 0.0024825F,
			0.9304375F, -0.00163375F, 0.9232375F, 0.00237625F,
			0.9902125F, -0.00130125F, 0.9970375F, 0.00285625F };
	
	private float[] param_highlights_negetive = new float[] { 0.0F, 0.0F, 0.0F, 0.0F,
			0.22893889F, -0.0004961111F, 0.2342389F, 0.0015738889F,
			0.6581389F, -0.0007761111F, 0.6599889F, 0.00030888888F,
			1.0F, 0.0F, 1.0F, 0.0F };

	/**
	 * Example with param_midtones_positive and value 50: the first control point becomes (0.33 -
	 * 0.0029*50, 0.33 + 0.0019*50) = (0.185, 0.425), while the end points stay at (0,0) and (1,1).
	 */
	private BezierTiming createBezierTiming(float[] params, int value) {

		// Only the magnitude is used, because the caller has already picked the positive or
		// negative array from the sign.
		int abs_value = Math.abs(value);
		
		Point2D point = new Point2D(params[0] + (params[1] * abs_value),
				params[2] + (params[3] * abs_value));
		
		Point2D control1 = new Point2D(params[4] + (params[5] * abs_value),
				params[6] + (params[7] * abs_value));
		
		Point2D control2 = new Point2D(params[8] + (params[9] * abs_value),
				params[10] + (params[11] * abs_value));

		Point2D end = new Point2D(params[12] + (params[13] * abs_value),
				params[14] + (params[15] * abs_value));
		
		Point2D[] paramsPoints = new Point2D[] { point, control1, control2, end };

		BezierTiming bt = new BezierTiming();
		bt.buildWithControlPoints(paramsPoints, NODE_COUNT);

		return bt;
	}

	/**
	 * Expects r, g and b to hold at least 256 values each in 0..255, which compensateValue and the
	 * luminosity helpers produce; larger values would spill into the neighbouring byte.
	 */
	private int[] createTexture(int[] r, int[] g, int[] b) {

		int[] res = new int[256];
		for (int i = 0; i < 256; i++) {
			// Red goes in the lowest byte and blue in bits 16 to 23, the reverse of Android's ARGB
			// ints and the same order BasicShader gives decoded bitmaps after its R/B swap.
			int color = 0xFF000000 + (((b[i]) << 16)) + (((g[i]) << 8))
					+ ((r[i]));
			res[i] = color;
		}
		return res;
	}

	/**
	 * 그림자 계산
	 */
	private int findShadowColorValue(int r, int g, int b) {
		// The result is never above zero. Example for inputs (30, -10, 5): the red call gives
		// 30-30=0, the green call -10-30=-40, and the blue call 5-30=-25.
		int max = Math.max(r, Math.max(g, b));
		return r - max;
	}

	/**
	 * 중간톤 계산
	 */
	private int findMidtoneColorValue(int origin, int r, int g) {

		int max = Math.max(origin, Math.max(r, g));
		int min = Math.min(origin, Math.min(r, g));
		// Subtracting the largest and smallest from the sum leaves the middle value, which also
		// works when values tie.
		int median = r + origin + g - max - min;

		// Ties are resolved by this branch first, so equal inputs such as (0, 0, 0) return 0
		// unless an outer value is more than 100 away.
		if (origin == median) {

			if (min - origin < -100) {
				// Example: origin 0 with others -150 and 20; min-origin is -150, so this returns 0
				// - (100 - 150) = 50.
				return origin - (100 - Math.abs(min));
			} else if (max - origin > 100) {
				return 100 - Math.abs(max) + origin;
			} else {
				return 0;
			}
		} else if (origin == max) {
			int color = origin - median;
			if (color > 100) {
				return 100;
			}
			if (min - median < -100) {
				return origin - (100 - Math.abs(min));
			}

			return color;
		} else if (origin == min) {
			int color = origin - median;

			if (color < -100) {
				return -100;
			}
			if (max - median > 100) {
				return 100 - Math.abs(max) + origin;
			}
			return color;
		}

		// origin always equals max, min or the median, so one of the branches above returns before
		// this line.
		return -9999999;
	}

	/**
	 * 하이라이트 계산
	 */
	private int findHighlightColorValue(int r, int g, int b) {
		int min = Math.min(r, Math.min(g, b));
		// The result is never below zero. Example for (30, -10, 5): red 40, green 0, blue 15.
		return r - min;
	}

	// preserve Luminosity 계산 유틸 메소드
	// 그림자
	private int findShadowsValueWithPreserveLuminosity(int value, int input) {
		// Offsets from findShadowColorValue are never above zero, so initialize always takes the
		// else path. At 0 it is the identity, since 255/255 times input is input. At -40, inputs
		// below 40 become 0, 100 becomes 71, and 255 stays 255.
		if (value > 0) {
			return input;
		}
		
		else {
			if (input < Math.abs(value)) {
				return 0;
			}

			else {
				return (int) (255.0 / (255.0 - (float) Math.abs(value)) * (input - Math.abs(value)));
			}
		}
	}

	// 하이라이트
	private int findHighlightsValueWithPreserveLuminosity(int value, int input) {
		// Offsets from findHighlightColorValue are never below zero. Example at 40: inputs above
		// 215 become 255, and 100 becomes (int) (255/215*100) = 118.
		if (value < 0) {
			return input;
		}

		if (input > (255 - value)) {
			return 255;
		}

		else {
			return (int) (255.0 / (255.0 - (float) value) * input);
		}
	}



	/**
	 * The choice follows the current _preserveLuminosity, so calling this before initialize gives
	 * the four-lookup version by default.
	 */
	@Override
	public String getFragmentShader() {
		if(_preserveLuminosity){
			
		// Each channel is sampled from lookup3, then lookup1, then lookup2 at its own channel and
		// row 0.1. It then goes twice through lookup4, reading a different channel each time: red
		// via g then b, green via b then r, blue via g then r. Alpha is forced to 1.0.
		return "" //
			+ "    precision mediump float;\n" //
			+ "    \n" //
			+ "    uniform sampler2D texOrigin;\n" //
			+ "    uniform sampler2D lookup1;\n" //
			+ "    uniform sampler2D lookup2;\n" //
			+ "    uniform sampler2D lookup3;\n" //
			+ "    uniform sampler2D lookup4;\n" //
			+ "    varying vec2 v_texCoord;\n" //
			+ "    \n" //
			+ "    vec4 getColorBalanceValue(vec4 color) {\n" //
			+ "        float r = color.r;\n" //
			+ "        float g = color.g;\n" //
			+ "        float b = color.b;\n" //
			+ "        \n" //
			+ "        r = texture2D(lookup3, vec2(r, 0.1)).r;\n" //
			+ "        g = texture2D(lookup3, vec2(g, 0.1)).g;\n" //
			+ "        b = texture2D(lookup3, vec2(b, 0.1)).b;\n" //
			+ "        \n" //
			+ "        r = texture2D(lookup1, vec2(r, 0.1)).r;\n" //
			+ "        g = texture2D(lookup1, vec2(g, 0.1)).g;\n" //
			+ "        b = texture2D(lookup1, vec2(b, 0.1)).b;\n" //
			+ "        \n" //
			+ "        r = texture2D(lookup2, vec2(r, 0.1)).r;\n" //
			+ "        g = texture2D(lookup2, vec2(g, 0.1)).g;\n" //
			+ "        b = texture2D(lookup2, vec2(b, 0.1)).b;\n" //
			+ "        \n" //
			+ "        r = texture2D(lookup4, vec2(r, 0.1)).g;\n" //
			+ "        r = texture2D(lookup4, vec2(r, 0.1)).b;\n" //
			
			+ "        g = texture2D(lookup4, vec2(g, 0.1)).b;\n" //
			+ "        g = texture2D(lookup4, vec2(g, 0.1)).r;\n" //
			
			+ "        b = texture2D(lookup4, vec2(b, 0.1)).g;\n" //
			+ "        b = texture2D(lookup4, vec2(b, 0.1)).r;\n" //
			+ "        \n" //
			+ "        color.xyz = vec3(r,g,b);\n" //
			+ "        color.w = 1.0;\n" //
			+ "        return color;\n" //
			+ "    }\n" //
			+ "    \n"
			+ "    void main() {\n" //
			+ "    vec4 color = texture2D(texOrigin, v_texCoord);\n"
			+ "        color = getColorBalanceValue(color);\n"
			+ "        gl_FragColor = color;\n"
			+ "    }\n"; 
		} else {
			// Same three-stage per-channel lookup chain without lookup4, used when luminosity
			// preservation is off.
			return "" //
					+ "    precision mediump float;\n" //
					+ "    \n" //
					+ "    uniform sampler2D texOrigin;\n" //
					+ "    uniform sampler2D lookup1;\n" //
					+ "    uniform sampler2D lookup2;\n" //
					+ "    uniform sampler2D lookup3;\n" //
					+ "    varying vec2 v_texCoord;\n" //
					+ "    \n" //
					+ "    vec4 getColorBalanceValue(vec4 color) {\n" //
					+ "        float r = color.r;\n" //
					+ "        float g = color.g;\n" //
					+ "        float b = color.b;\n" //
					+ "        \n" //
					+ "        r = texture2D(lookup3, vec2(r, 0.1)).r;\n" //
					+ "        g = texture2D(lookup3, vec2(g, 0.1)).g;\n" //
					+ "        b = texture2D(lookup3, vec2(b, 0.1)).b;\n" //
					+ "        \n" //
					+ "        r = texture2D(lookup1, vec2(r, 0.1)).r;\n" //
					+ "        g = texture2D(lookup1, vec2(g, 0.1)).g;\n" //
					+ "        b = texture2D(lookup1, vec2(b, 0.1)).b;\n" //
					+ "        \n" //
					+ "        r = texture2D(lookup2, vec2(r, 0.1)).r;\n" //
					+ "        g = texture2D(lookup2, vec2(g, 0.1)).g;\n" //
					+ "        b = texture2D(lookup2, vec2(b, 0.1)).b;\n" //
					+ "        \n" //
					+ "        color.xyz = vec3(r,g,b);\n" //
					+ "        color.w = 1.0;\n" //
					+ "        return color;\n" //
					+ "    }\n" //
					+ "    \n"
					+ "    void main() {\n" //
					+ "        vec4 color = texture2D(texOrigin, v_texCoord);\n"
					+ "        color = getColorBalanceValue(color);\n"
					+ "        gl_FragColor = color;\n"
					+ "    }\n";
		}
	}

	/**
	 * Must run before the LUT fields or the mode-dependent shader are used; a null map keeps all
	 * current settings.
	 */
	@Override
	public void initialize(Map<String, String> params, int type, int width,
			int height) {

		super.initialize(params, type, width, height);

		if (null != params) {
			String param;
			param = params.get("shadowRed");

			if (null != param) {
				// Integer.parseInt throws NumberFormatException for non-integer text, which
				// escapes initialize. The same holds for the eight keys below.
				_shadowRed = Integer.parseInt(param);
			}

			param = params.get("shadowGreen");
			if (null != param) {
				_shadowGreen = Integer.parseInt(param);
			}

			param = params.get("shadowBlue");
			if (null != param) {
				_shadowBlue = Integer.parseInt(param);
			}

			param = params.get("midtoneRed");
			if (null != param) {
				_midtoneRed = Integer.parseInt(param);
			}

			param = params.get("midtoneGreen");
			if (null != param) {
				_midtoneGreen = Integer.parseInt(param);
			}

			param = params.get("midtoneBlue");
			if (null != param) {
				_midtoneBlue = Integer.parseInt(param);
			}

			param = params.get("highlightRed");
			if (null != param) {
				_highlightRed = Integer.parseInt(param);
			}

			param = params.get("highlightGreen");
			if (null != param) {
				_highlightGreen = Integer.parseInt(param);
			}

			param = params.get("highlightBlue");
			if (null != param) {
				_highlightBlue = Integer.parseInt(param);
			}

			param = params.get("preserveLuminosity");
			if (null != param) {
				// Boolean.parseBoolean gives true only for "true" in any case, so any other text
				// turns preservation off.
				_preserveLuminosity = Boolean.parseBoolean(param);
			}
		}

		// 각 값들은 Adjust Layer(항목별) 의 값을 의미 함.
		int _sR = _shadowRed;
		int _sG = _shadowGreen;
		int _sB = _shadowBlue;

		int _mR = _midtoneRed;
		int _mG = _midtoneGreen;
		int _mB = _midtoneBlue;

		int _hR = _highlightRed;
		int _hG = _highlightGreen;
		int _hB = _highlightBlue;

		// The channel's own value goes first, and the other two follow in either order, since the
		// helpers only take their max or min.
		int shadowR = findShadowColorValue(_sR, _sG, _sB);
		int shadowG = findShadowColorValue(_sG, _sR, _sB);
		int shadowB = findShadowColorValue(_sB, _sR, _sG);

		// Example for midtones (30, -10, 5): red is the max and gives 30-5=25, green is the min
		// and gives -10-5=-15, and blue is the median and gives 0.
		int midR = findMidtoneColorValue(_mR, _mG, _mB);
		int midG = findMidtoneColorValue(_mG, _mR, _mB);
		int midB = findMidtoneColorValue(_mB, _mR, _mG);

		int highlightR = findHighlightColorValue(_hR, _hG, _hB);
		int highlightG = findHighlightColorValue(_hG, _hR, _hB);
		int highlightB = findHighlightColorValue(_hB, _hR, _hG);

		int[] r_48 = new int[256];
		int[] g_48 = new int[256];
		int[] b_48 = new int[256];

		int[] r_trans_48 = new int[256];
		int[] g_trans_48 = new int[256];
		int[] b_trans_48 = new int[256];

		int[] r_pl_48 = _preserveLuminosity ? new int[256] : null;
		int[] g_pl_48 = _preserveLuminosity ? new int[256] : null;
		int[] b_pl_48 = _preserveLuminosity ? new int[256] : null;

		int[] r_high_48 = new int[256];
		int[] g_high_48 = new int[256];
		int[] b_high_48 = new int[256];

		BezierTiming mR_timing;
		BezierTiming mG_timing;
		BezierTiming mB_timing;

		BezierTiming mR_pl_timing;
		BezierTiming mG_pl_timing;
		BezierTiming mB_pl_timing;

		BezierTiming sR_timing;
		BezierTiming sG_timing;
		BezierTiming sB_timing;

		BezierTiming hR_timing;
		BezierTiming hG_timing;
		BezierTiming hB_timing;

		// With preservation on, only midtones use Bezier curves; the shadow and highlight timings
		// stay null because the loop uses the linear helpers for those ranges instead.
		if(_preserveLuminosity){
			boolean mR_sign = midR < 0 ? true : false;
			boolean mG_sign = midG < 0 ? true : false;
			boolean mB_sign = midB < 0 ? true : false;
			
			mR_timing = createBezierTiming(mR_sign ? param_midtones_negative_pl : param_midtones_positive_pl, midR);
			mG_timing = createBezierTiming(mG_sign ? param_midtones_negative_pl : param_midtones_positive_pl, midG);
			mB_timing = createBezierTiming(mB_sign ? param_midtones_negative_pl : param_midtones_positive_pl, midB);
			
			// The sign test is inverted compared with the lines above, so for a nonzero offset
			// this curve uses the opposite array at the same magnitude; at 0 both curves use the
			// positive set.
			boolean mR_pl_sign = midR > 0 ? true : false;
			boolean mG_pl_sign = midG > 0 ? true : false;
			boolean mB_pl_sign = midB > 0 ? true : false;

			mR_pl_timing = createBezierTiming(mR_pl_sign ? param_midtones_negative_pl : param_midtones_positive_pl, midR);
			mG_pl_timing = createBezierTiming(mG_pl_sign ? param_midtones_negative_pl : param_midtones_positive_pl, midG);
			mB_pl_timing = createBezierTiming(mB_pl_sign ? param_midtones_negative_pl : param_midtones_positive_pl, midB);
			
			sR_timing = null;
			sG_timing = null;
			sB_timing = null;
			
			hR_timing = null;
			hG_timing = null;
			hB_timing = null;

		} else {
			// Shadow offsets are never positive and highlight offsets never negative, so a nonzero
			// shadow always picks the negative set and a nonzero highlight the positive one.
			boolean mR_sign = midR < 0 ? true : false;
			boolean mG_sign = midG < 0 ? true : false;
			boolean mB_sign = midB < 0 ? true : false;

			boolean sR_sign = shadowR < 0 ? true : false;
			boolean sG_sign = shadowG < 0 ? true : false;
			boolean sB_sign = shadowB < 0 ? true : false;

			boolean hR_sign = highlightR < 0 ? true : false;
			boolean hG_sign = highlightG < 0 ? true : false;
			boolean hB_sign = highlightB < 0 ? true : false;


			mR_timing = createBezierTiming(mR_sign ? param_midtones_negative : param_midtones_positive, midR);
			mG_timing = createBezierTiming(mG_sign ? param_midtones_negative : param_midtones_positive, midG);
			mB_timing = createBezierTiming(mB_sign ? param_midtones_negative : param_midtones_positive, midB);
			
			mR_pl_timing = null;
			mG_pl_timing = null;
			mB_pl_timing = null;

			sR_timing = createBezierTiming(sR_sign ? param_shadows_negative : param_shadows_positive, shadowR);
			sG_timing = createBezierTiming(sG_sign ? param_shadows_negative : param_shadows_positive, shadowG);
			sB_timing = createBezierTiming(sB_sign ? param_shadows_negative : param_shadows_positive, shadowB);
			
			hR_timing = createBezierTiming(hR_sign ? param_highlights_negetive : param_highlights_positive, highlightR);
			hG_timing = createBezierTiming(hG_sign ? param_highlights_negetive : param_highlights_positive, highlightG);
			hB_timing = createBezierTiming(hB_sign ? param_highlights_negetive : param_highlights_positive, highlightB);
		}

		for (int i = 0; i < 256; i++) {

			// Maps table index 0..255 onto curve parameter 0.0..1.0; for example, i=255 gives
			// exactly 1.0.
			double t = (double) i / (double) 255;

			r_48[i] = compensateValue(mR_timing.getValue(t), 0, 255);
			g_48[i] = compensateValue(mG_timing.getValue(t), 0, 255);
			b_48[i] = compensateValue(mB_timing.getValue(t), 0, 255);

			if(_preserveLuminosity){
				r_pl_48[i] = compensateValue(mR_pl_timing.getValue(t), 0, 255);
				g_pl_48[i] = compensateValue(mG_pl_timing.getValue(t), 0, 255);
				b_pl_48[i] = compensateValue(mB_pl_timing.getValue(t), 0, 255);
				
				// Here the shadow and highlight tables are built from the integer level i
				// directly, not from t.
				r_trans_48[i] = findShadowsValueWithPreserveLuminosity(shadowR , i);
				g_trans_48[i] = findShadowsValueWithPreserveLuminosity(shadowG , i);
				b_trans_48[i] = findShadowsValueWithPreserveLuminosity(shadowB , i);
				
				r_high_48[i] = findHighlightsValueWithPreserveLuminosity(highlightR , i);
				g_high_48[i] = findHighlightsValueWithPreserveLuminosity(highlightG , i);
				b_high_48[i] = findHighlightsValueWithPreserveLuminosity(highlightB , i);
			} else {
				r_trans_48[i] = compensateValue(sR_timing.getValue(t), 0, 255);
				g_trans_48[i] = compensateValue(sG_timing.getValue(t), 0, 255);
				b_trans_48[i] = compensateValue(sB_timing.getValue(t), 0, 255);	
				
				r_high_48[i] = compensateValue(hR_timing.getValue(t), 0, 255);
				g_high_48[i] = compensateValue(hG_timing.getValue(t), 0, 255);
				b_high_48[i] = compensateValue(hB_timing.getValue(t), 0, 255);
			}
		}

		// The three main tables are rebuilt on every call, in both modes.
		this._shadowsLUT = createTexture(r_trans_48, g_trans_48, b_trans_48);
		this._midtonesLUT = createTexture(r_48, g_48, b_48);
		this._highlightsLUT = createTexture(r_high_48, g_high_48, b_high_48);
		
		if(_preserveLuminosity){
			this._midtonesPreserveLuminosityLUT = createTexture(r_pl_48, g_pl_48, b_pl_48);
		}
	}

	/**
	 * Truncates toward zero, then clamps against the literals 0 and 255 and returns min or max,
	 * which every caller sets to 0 and 255. Example: 0.5 gives 127, -0.01 gives -2 and so 0, and
	 * 1.002 gives 255.
	 */
	private int compensateValue(double value, int min, int max) {
		int newValue = (int) (value * 255);

		if (newValue > 255) {
			return max;
		} else if (newValue < 0) {
			return min;
		}

		return newValue;
	}

	/**
	 * Matches the 256 entries createTexture writes per table.
	 */
	@Override
	public int getLookupDataWidth() {
		return 256;
	}

}

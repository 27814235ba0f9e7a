/*
 * Generates a GLSL fragment shader that blurs texOrigin with a fixed weighted kernel. An integer
 * level picks its size: a 3x3 grid for level 1, 5x5 for level 2 and 7x7 for every other value.
 * initialize has to run before getFragmentShader, because it stores the image width and height and
 * the level that getFragmentShader hands to formatShader to fill the source's placeholders. The
 * generated shader sums texture2D samples spaced one texel apart around v_texCoord. A change to
 * level or size therefore takes effect only in source generated afterwards.
 */
package net.daum.mf.imagefilter.filter.shader.mask;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

/**
 * Only level is declared here; the width and height read below are inherited from BasicShader and
 * are assigned in initialize.
 */
public class GaussianBlurShader extends BasicShader {

	/**
	 * Selects the kernel inside the generated source: 1 and 2 pick the 3x3 and 5x5 grids, and any
	 * other value falls through to the 7x7 grid. That includes the 0 this field holds if
	 * initialize was never called.
	 */
	private int level;

	/**
	 * Returns GLSL text rather than a compiled program, rebuilt on each call from the current
	 * width, height and level, so equal inputs yield equal source.
	 */
	@Override
	public String getFragmentShader() {

		// In every branch the kernel weights add up to 1, so flat areas keep their brightness.
		// Level 1 uses 1/16 at the four corners, 1/8 at the four edges and 1/4 at the centre.
		// Level 2 starts at 0.16 in the centre and halves per step of horizontal plus vertical
		// distance (0.08, 0.04, 0.02, 0.01), giving 0.16+0.32+0.32+0.16+0.04 = 1 over 25 taps. The
		// last branch halves the same way from 0.132231405 over 49 taps. The alpha weight is 0 and
		// alpha is then set to 1.0, so the output is opaque whatever the source alpha.
		final String SHADER_SOURCE = "\n" +
		"precision mediump float;                                                              \n" +
		"uniform sampler2D texOrigin;                                                           \n" +
		"varying vec2 v_texCoord;                                                              \n" +

		"void main() {                                                                         \n" +
			"float offX = 1.0 / %f;                                                                \n" +
			"float offY = 1.0 / %f;                                                                \n" +
			"int level = %d;                                                                               \n" +
			"                                                                                              \n" +
			"vec4 resColor = vec4(0.0, 0.0, 0.0, 1.0);                                                     \n" +
			"if (level == 1) {                                                                             \n" +
			"vec4 w1 = vec4(0.0625, 0.0625, 0.0625, 0.0);           \n" +
			"vec4 w2 = vec4(0.1250, 0.1250, 0.1250, 0.0);           \n" +
			"vec4 w3 = vec4(0.2500, 0.2500, 0.2500, 0.0);           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-1.0 * offX, -1.0 * offY)) * w1;          \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-0.0 * offX, -1.0 * offY)) * w2;          \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 1.0 * offX, -1.0 * offY)) * w1;          \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-1.0 * offX,  0.0 * offY)) * w2;          \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-0.0 * offX,  0.0 * offY)) * w3;          \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 1.0 * offX,  0.0 * offY)) * w2;          \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-1.0 * offX,  1.0 * offY)) * w1;          \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-0.0 * offX,  1.0 * offY)) * w2;          \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 1.0 * offX,  1.0 * offY)) * w1;          \n" +
			"} else if (level == 2) { // then level 2                                                      \n" +
			"vec4 w1 = vec4(0.01, 0.01, 0.01, 0.0);           \n" +
			"vec4 w2 = vec4(0.02, 0.02, 0.02, 0.0);           \n" +
			"vec4 w3 = vec4(0.04, 0.04, 0.04, 0.0);           \n" +
			"vec4 w4 = vec4(0.08, 0.08, 0.08, 0.0);           \n" +
			"vec4 w5 = vec4(0.16, 0.16, 0.16, 0.0);           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-2.0 * offX, -2.0 * offY)) * w1;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-1.0 * offX, -2.0 * offY)) * w2;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 0.0 * offX, -2.0 * offY)) * w3;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 1.0 * offX, -2.0 * offY)) * w2;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 2.0 * offX, -2.0 * offY)) * w1;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-2.0 * offX, -1.0 * offY)) * w2;               \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-1.0 * offX, -1.0 * offY)) * w3;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 0.0 * offX, -1.0 * offY)) * w4;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 1.0 * offX, -1.0 * offY)) * w3;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 2.0 * offX, -1.0 * offY)) * w2;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-2.0 * offX,  0.0 * offY)) * w3;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-1.0 * offX,  0.0 * offY)) * w4;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 0.0 * offX,  0.0 * offY)) * w5;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 1.0 * offX,  0.0 * offY)) * w4;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 2.0 * offX,  0.0 * offY)) * w3;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-2.0 * offX,  1.0 * offY)) * w2;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-1.0 * offX,  1.0 * offY)) * w3;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 0.0 * offX,  1.0 * offY)) * w4;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 1.0 * offX,  1.0 * offY)) * w3;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 2.0 * offX,  1.0 * offY)) * w2;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-2.0 * offX,  2.0 * offY)) * w1;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-1.0 * offX,  2.0 * offY)) * w2;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 0.0 * offX,  2.0 * offY)) * w3;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 1.0 * offX,  2.0 * offY)) * w2;                \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 2.0 * offX,  2.0 * offY)) * w1;                \n" +
			"} else {                                                                                      \n" +
			"vec4 w1 = vec4(0.002066116, 0.002066116, 0.002066116, 0.0);           \n" +
			"vec4 w2 = vec4(0.004132231, 0.004132231, 0.004132231, 0.0);           \n" +
			"vec4 w3 = vec4(0.008264463, 0.008264463, 0.008264463, 0.0);           \n" +
			"vec4 w4 = vec4(0.016528926, 0.016528926, 0.016528926, 0.0);           \n" +
			"vec4 w5 = vec4(0.033057851, 0.033057851, 0.033057851, 0.0);           \n" +
			"vec4 w6 = vec4(0.066115702, 0.066115702, 0.066115702, 0.0);           \n" +
			"vec4 w7 = vec4(0.132231405, 0.132231405, 0.132231405, 0.0);           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-3.0 * offX, -3.0 * offY)) * w1;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-2.0 * offX, -3.0 * offY)) * w2;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-1.0 * offX, -3.0 * offY)) * w3;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 0.0 * offX, -3.0 * offY)) * w4;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 1.0 * offX, -3.0 * offY)) * w3;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 2.0 * offX, -3.0 * offY)) * w2;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 3.0 * offX, -3.0 * offY)) * w1;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-3.0 * offX, -2.0 * offY)) * w2;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-2.0 * offX, -2.0 * offY)) * w3;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-1.0 * offX, -2.0 * offY)) * w4;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 0.0 * offX, -2.0 * offY)) * w5;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 1.0 * offX, -2.0 * offY)) * w4;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 2.0 * offX, -2.0 * offY)) * w3;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 3.0 * offX, -2.0 * offY)) * w2;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-3.0 * offX, -1.0 * offY)) * w3;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-2.0 * offX, -1.0 * offY)) * w4;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-1.0 * offX, -1.0 * offY)) * w5;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 0.0 * offX, -1.0 * offY)) * w6;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 1.0 * offX, -1.0 * offY)) * w5;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 2.0 * offX, -1.0 * offY)) * w4;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 3.0 * offX, -1.0 * offY)) * w3;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-3.0 * offX,  0.0 * offY)) * w4;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-2.0 * offX,  0.0 * offY)) * w5;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-1.0 * offX,  0.0 * offY)) * w6;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 0.0 * offX,  0.0 * offY)) * w7;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 1.0 * offX,  0.0 * offY)) * w6;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 2.0 * offX,  0.0 * offY)) * w5;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 3.0 * offX,  0.0 * offY)) * w4;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-3.0 * offX,  1.0 * offY)) * w3;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-2.0 * offX,  1.0 * offY)) * w4;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-1.0 * offX,  1.0 * offY)) * w5;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 0.0 * offX,  1.0 * offY)) * w6;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 1.0 * offX,  1.0 * offY)) * w5;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 2.0 * offX,  1.0 * offY)) * w4;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 3.0 * offX,  1.0 * offY)) * w3;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-3.0 * offX,  2.0 * offY)) * w2;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-2.0 * offX,  2.0 * offY)) * w3;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-1.0 * offX,  2.0 * offY)) * w4;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 0.0 * offX,  2.0 * offY)) * w5;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 1.0 * offX,  2.0 * offY)) * w4;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 2.0 * offX,  2.0 * offY)) * w3;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 3.0 * offX,  2.0 * offY)) * w2;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-3.0 * offX,  3.0 * offY)) * w1;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-2.0 * offX,  3.0 * offY)) * w2;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2(-1.0 * offX,  3.0 * offY)) * w3;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 0.0 * offX,  3.0 * offY)) * w4;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 1.0 * offX,  3.0 * offY)) * w3;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 2.0 * offX,  3.0 * offY)) * w2;           \n" +
			"resColor += texture2D(texOrigin, v_texCoord + vec2( 3.0 * offX,  3.0 * offY)) * w1;           \n" +
			"}                                                                                             \n" +
			"resColor.w = 1.0;                                                                             \n" +
			"gl_FragColor = resColor;                                                                      \n" +
		"}                                                                                             \n"
		;

		// Arguments follow the placeholder order: width fills offX = 1.0 / width, height fills
		// offY and level fills the int. For a 640-pixel-wide image offX is 1/640 = 0.0015625,
		// exactly one texel in normalized texture coordinates, so the 7x7 grid reaches three
		// texels to each side of the fragment.
		String RESULT = formatShader(SHADER_SOURCE, width, height, level);

		return RESULT;
	}

	/**
	 * Reads the optional "level" entry from args; textureID is not used by this shader.
	 */
	@Override
	public void initialize(final Map<String, String> args, int textureID, int width, int height) {
		// Stored directly on the inherited fields; getFragmentShader divides 1.0 by them inside
		// the shader, so they must be set before the source is generated.
		this.width = width;
		this.height = height;

		// With no argument map at all, the smallest 3x3 kernel is used.
		if (args == null) {
			level = 1;
			return ;
		}

		String s = args.get("level");
		// A map without a "level" key also falls back to level 1.
		if (s == null) {
			level = 1;
			return ;
		}

		// Non-numeric text makes Integer.parseInt throw NumberFormatException before level
		// changes. Any parsed value other than 1 or 2, such as 3 or -1, selects the 7x7 kernel.
		level = Integer.parseInt(s);
	}
}

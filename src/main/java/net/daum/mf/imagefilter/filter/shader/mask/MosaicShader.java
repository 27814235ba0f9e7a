/*
 * Generates a GLSL fragment shader that pixelates texOrigin: each fragment samples the source at
 * the lower corner of the square block of texels containing it, so every fragment in one block
 * gets the same colour. initialize stores width, height and level, and getFragmentShader fills
 * them into the source, so initialize must be called first.
 */
package net.daum.mf.imagefilter.filter.shader.mask;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

/**
 *	@class MosaicShader
 *  @brief  Mosaic shader, convert image to Mosaic color tone
 *          Level is mosaic levels that 1, 2, 3, bigger number make bigger Mosaics
 *
 */


public class MosaicShader extends BasicShader {

	/**
	 * Picks the block edge inside the shader: 1 gives 5 texels, 2 gives 7 and any other value,
	 * including an uninitialized 0, gives 9.
	 */
	private int level;

	/**
	 *  컬러 이미지를 모자이크로 바꾸는 쉐이더
	 */
	@Override
	public String getFragmentShader() {

		// Worked example: with width 100 and level 1, sizeX is 5/100 = 0.05. For x = 0.123, vx =
		// floor(2.46) = 2, the remainder is 0.023 and the sample x becomes 0.123 - 0.023 = 0.1.
		// The while loops and zero checks keep the remainder within [0, sizeX] under float
		// rounding, and the final clamps keep the sample inside [0, 1].
		final String SHADER_SOURCE = "\n" +
		"precision mediump float;                                   \n" +
		"uniform sampler2D texOrigin; uniform sampler2D texBlend;   \n" +
		"varying vec2 v_texCoord;                                   \n" +
		"void main() {                                              \n" +
			"float imgWidth = %f;                                       \n" +
			"float imgHeight = %f;                                      \n" +
			"float mosaicSize = 9.0;                                    \n" +
			"int level = %d;                                            \n" +
			"if ( level == 1 ) {                                        \n" +
			"  mosaicSize = 5.0;                                        \n" +
			"}                                                          \n" +
			"else if ( level == 2 ) {                                   \n" +
			"  mosaicSize = 7.0;                                        \n" +
			"}                                                          \n" +
			"float offX = 1.0 / imgWidth;                               \n" +
			"float offY = 1.0 / imgHeight;                              \n" +
			"float sizeX = mosaicSize * offX;                           \n" +
			"float sizeY = mosaicSize * offY;                           \n" +
			"float dx = v_texCoord.x;                                   \n" +
			"float dy = v_texCoord.y;                                   \n" +
			"float vx = floor(dx / sizeX);                              \n" +
			"float vy = floor(dy / sizeY);                              \n" +

			"dx -= vx*sizeX;                                            \n"	+
			"dy -= vy*sizeY;                                            \n" +
			"while (dx > sizeX) {                                       \n" +
			"  dx -= sizeX;                                             \n" +
			"}                                                          \n" +
			"if (dx < 0.0) dx = 0.0;                                    \n" +
			"while (dy > sizeY) {                                       \n" +
			"  dy -= sizeY;                                             \n" +
			"}                                                          \n" +
			"if (dy < 0.0) dy = 0.0;                                    \n" +

			"dx = v_texCoord.x - dx;                                    \n" +
			"if(dx < 0.0) dx = 0.0; if(dx > 1.0) dx = 1.0;              \n" +
			"dy = v_texCoord.y - dy;                                    \n" +
			"if(dy < 0.0) dy = 0.0; if(dy > 1.0) dy = 1.0;              \n" +

			"vec2 resultPos = vec2(dx, dy);                             \n" +
			"gl_FragColor = texture2D(texOrigin, resultPos);            \n" +
		"}                                                          \n"
		;

		// width, height and level fill imgWidth, imgHeight and the int level, in that order.
		String RESULT = formatShader(SHADER_SOURCE, width, height, level);

		return RESULT;
	}

	@Override
	public void initialize(final Map<String, String> args, int textureID, int width, int height) {

		this.width = width;
		this.height = height;

		// Missing args or a missing "level" key gives level 1, while non-numeric text throws
		// NumberFormatException from Integer.parseInt.
		if (args == null) {
			level = 1;
			return ;
		}

		String s = args.get("level");
		if (s == null) {
			level = 1;
			return ;
		}

		level = Integer.parseInt(s);
	}
}

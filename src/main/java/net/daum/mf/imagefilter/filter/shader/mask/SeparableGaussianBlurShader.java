/*
 * Generates a vertex and fragment shader pair that blurs texOrigin along one direction with
 * normalized Gaussian weights, after initialize has read radius and the two offset multipliers.
 * Both shaders size v_blurTexCoord from min(ceil(radius) + 1, 8) weights, so they must be
 * generated from the same state. The vertex shader precomputes up to 15 sample coordinates.
 * WeightsCalculator supplies the weights that the fragment shader embeds as literals, and taps
 * past the eighth weight get their offsets computed per fragment.
 */
package net.daum.mf.imagefilter.filter.shader.mask;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

/**
 *	@class SeparableGaussianBlurShader
 *  @brief Blur image with Gaussian blur algorithm
 */
public class SeparableGaussianBlurShader extends BasicShader {
	private double radius;
	/**
	 * Step between taps in texels along x and y. If both stay 0, every tap lands on the same
	 * coordinate and, since the weights sum to 1, the source colour comes back unchanged.
	 */
	private double offsetMultiplierX, offsetMultiplierY;


	@Override
	public void initialize(final Map<String, String> args, final int textureID, final int width, final int height) {

		super.initialize(args, textureID, width, height);
		String s;


		// radius defaults to 0, giving a single weight of 1; non-numeric text in any of the three
		// keys throws NumberFormatException.
		if (args != null && (s = args.get("radius")) != null) {
			radius = Double.parseDouble(s);
		} else {
			radius = 0;
		}

		if (args != null && (s = args.get("offsetMultiplierX")) != null) {
			offsetMultiplierX = Double.parseDouble(s);
		} else {
			offsetMultiplierX = 0;
		}

		if (args != null && (s = args.get("offsetMultiplierY")) != null) {
			offsetMultiplierY = Double.parseDouble(s);
		} else {
			offsetMultiplierY = 0;
		}
	}

	@Override
	public String getVertexShader() {

		final String SHADER_SRC =
			"\n" +
			"attribute vec4 a_position; \n" +
			"attribute vec2 a_texCoord; \n" +
			"const int VARYING_WEIGHT_COUNT = %d; \n" +
			"const int VARYING_SAMPLE_COUNT = VARYING_WEIGHT_COUNT + (VARYING_WEIGHT_COUNT - 1); \n" +
			"varying vec2 v_blurTexCoord[VARYING_SAMPLE_COUNT]; \n" +
			"void main() \n" +
			"{  \n" +
			"    gl_Position = a_position; \n" +
			"    vec2 texelOffsetMultiplier = vec2(%f, %f); \n" + // CONST PART
			"    v_blurTexCoord[0] = a_texCoord; \n" +
			"    for (int i = 1; i < VARYING_WEIGHT_COUNT; i++) { \n" +
			"        vec2 texelOffset = float(i) * texelOffsetMultiplier; \n" +
			"        v_blurTexCoord[i * 2 - 1] = a_texCoord + texelOffset; \n" +
			"        v_blurTexCoord[i * 2] = a_texCoord - texelOffset; \n" +
			"    }  \n" +
			"}  \n"
			;

		final double MAX_WEIGHT_COUNT = 8;
		double offsetMultiplierXPerTexel = offsetMultiplierX / width;
		double offsetMultiplierYPerTexel = offsetMultiplierY / height;

		// radius 2.5 gives ceil(2.5) + 1 = 4 weights and 7 varyings, while radius 10 gives 11
		// weights capped to 8, that is 15 varyings.
		final int totalWeightCount 	= WeightsCalculator.getNumberOfWeightsForRadius(radius);
		final int varyingWeightCount 	= Math.min(totalWeightCount, (int) MAX_WEIGHT_COUNT);

		String RESULT = formatShader(SHADER_SRC, varyingWeightCount, offsetMultiplierXPerTexel, offsetMultiplierYPerTexel);

		return RESULT;
	}

	@Override
	public String getFragmentShader() {
		final double MAX_WEIGHT_COUNT = 8;
		double offsetMultiplierXPerTexel = offsetMultiplierX / width;
		double offsetMultiplierYPerTexel = offsetMultiplierY / height;


		WeightsCalculator wc = new WeightsCalculator();
		wc.setRadius(radius);
		final int totalWeightCount 		= wc.getNumberOfWeights();
		final int varyingWeightCount 	= Math.min(totalWeightCount, (int) MAX_WEIGHT_COUNT);
		// Centre tap plus one tap on each side per further weight, matching the vertex shader's
		// VARYING_SAMPLE_COUNT.
		final int varyingSampleCount 	= varyingWeightCount + (varyingWeightCount - 1);
		final double[] weights        	= wc.weights;


		StringBuilder SS = new StringBuilder();

	final String SHADER_SRC_PART1 =
		"\n" +
		"precision highp float; \n" +
		"uniform sampler2D texOrigin; \n" +
		"varying vec2 v_blurTexCoord[%d]; \n" +
		"void main() \n" +
		"{ \n" +
		"    vec4 texColor = vec4(0.0); \n" +
		"    texColor += texture2D(texOrigin, v_blurTexCoord[0]) * %f; \n"
		;
		SS.append(formatShader(SHADER_SRC_PART1, varyingSampleCount, weights[0]));


		// Mirrors the vertex shader's layout: index 2i-1 holds the +i offset and 2i the -i offset,
		// both weighted by weights[i].
		for (int i = 1; i < varyingWeightCount; i++) {
			String ff = "\n" +
			"    texColor += texture2D(texOrigin, v_blurTexCoord[%d]) * %f; \n" +
			"    texColor += texture2D(texOrigin, v_blurTexCoord[%d]) * %f; \n"
			;

			SS.append(formatShader(ff, (i * 2 - 1), weights[i], (i * 2), weights[i]));
		}

		// weights beyond the varying limit are sampled with offsets computed in the fragment shader
		if (totalWeightCount != varyingWeightCount) {
			String zz = "\n" +
			"    vec2 texelOffsetMultiplier = vec2(%f, %f); \n" // CONST PART
			;

			SS.append(formatShader(zz, offsetMultiplierXPerTexel, offsetMultiplierYPerTexel));

			// For radius 10, i runs 8, 9 and 10, adding six taps at plus and minus i steps from
			// v_blurTexCoord[0].
			for (int i = varyingWeightCount; i < totalWeightCount; i++) {
				String ff = "\n" +
				"    texColor += texture2D(texOrigin, v_blurTexCoord[0] + texelOffsetMultiplier * %f) * %f; \n" +
				"    texColor += texture2D(texOrigin, v_blurTexCoord[0] - texelOffsetMultiplier * %f) * %f; \n"
				;

				SS.append(formatShader(ff, (float) i, weights[i], (float) i, weights[i]));
			}
		}


		SS.append(
		"\n" +
		"    gl_FragColor = texColor; \n" +
		"} \n"
		);

		return SS.toString();
	}


	public static class WeightsCalculator {
		private double[] weights;
		private double radius;

		public static int getNumberOfWeightsForRadius(double radius) {
			return (int) Math.ceil(radius) + 1;
		}

		/**
		 * Starting at radius 1 keeps weights from being null: the radius field begins at 0, so a
		 * first setRadius(0) would otherwise be skipped by the equality check.
		 */
		public WeightsCalculator() {
			setRadius(1);
		}

		public int getNumberOfWeights() {
			return getNumberOfWeightsForRadius(radius);
		}

		/**
		 * radius must be above -1 so that at least the centre weight exists.
		 */
		public void setRadius(double radius) {
			if (this.radius != radius) {
				this.radius = radius;

				final int steps = getNumberOfWeights();
				weights = new double[steps];

				// Example radius 1: sigma 0.8, two raw weights proportional to 1 and exp(-1/1.28)
				// ≈ 0.458. The sum 1 + 2 * 0.458 = 1.916 normalizes them to about 0.522 and 0.239.
				final double sigma = 0.3 * radius + 0.5;
				final double g1 = 1.0 / (Math.sqrt(2.0 * Math.PI) * sigma);
				final double g2 = -1.0 / (2.0 * sigma * sigma);
				double sum = 0;
				for (int i = 0; i < steps; i++) {
					final double x = i;
					//noinspection UnnecessaryLocalVariable
					final double g = g1 * Math.exp(g2 * (x * x));
					weights[i] = g;
					// every weight except the center one is applied on both sides
					sum += ((i > 0) ? 2 : 1) * g;
				}

				final double div = 1.0 / sum;
				for (int i = 0; i < steps; i++) {
					weights[i] *= div;
				}
			}
		}
	}



}

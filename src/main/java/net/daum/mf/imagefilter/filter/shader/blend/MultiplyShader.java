/*
 * Yields a GLSL fragment shader that multiplies the origin and blend texel colours channel by
 * channel, e.g. 0.5 × 0.4 = 0.2, and mixes the product over the origin by an "alpha" weight
 * written into the source. initialize sets that weight.
 */
package net.daum.mf.imagefilter.filter.shader.blend;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

/**
 * Overrides both inherited methods and keeps its own alpha, since the parent's alpha field is
 * private and cannot be reached here.
 */
public class MultiplyShader extends BasicBlendShader {

	private float alpha = 0.0f;
	
    /**
     * {@inheritDoc}
     */
	@Override
	public void initialize(Map<String, String> properties, int vertexCount, int width, int height) {
		this.width = width;
		this.height = height;
		if (properties == null) {
			this.alpha = 0.0f;
		} else {
			String value = properties.get("alpha");
			if (value == null) {
				this.alpha = 1.0f;
			} else {
				this.alpha = Float.parseFloat(value);
			}
		}
	}

    /**
     * {@inheritDoc}
     */
	@Override
    public String getFragmentShader() {
		// Both factors lie in 0..1, so the product can only darken or keep a channel. A white
		// blend texel leaves the origin unchanged, and output alpha stays 1.0.
		String fragmentShader =
				"\n" +
                "precision mediump float;                           \n" +
                "uniform sampler2D texOrigin;\t\t\t\t\t\t\n" +
                "uniform sampler2D texBlend;                        \n" +
                "varying vec2 v_texCoord;                           \n" +
                "                                                   \n" +
                "void main()                                        \n" +
                "{                                                  \n" +
                "\tvec4 origin = texture2D(texOrigin, v_texCoord); \n" +
                "\tvec4 blend = texture2D(texBlend, v_texCoord);   \n" +
                "\t                                                \n" +
                "\tgl_FragColor = vec4(mix( origin.rgb, (origin * blend).rgb, %f), 1.0);   \n" +
                "}\t\t\t\t\t\t\t\t\t\t\t\t\t\n";
		
		return BasicShader.formatShader(fragmentShader, alpha);
	}

}

/*
 * Builds a GLSL fragment shader that cross-fades the texOrigin texel towards the texBlend texel by
 * an "alpha" weight. initialize must run before getFragmentShader, because the weight is written
 * into the source text and is not set as a uniform. Output alpha is fixed at 1.0.
 */
package net.daum.mf.imagefilter.filter.shader.blend;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

public class BasicBlendShader extends BasicShader {

    /**
     * Mix weight: 0 keeps the origin colour and 1 gives the blend colour, e.g. origin 0.2, blend
     * 0.6 and weight 0.5 give 0.4.
     */
    private float alpha = 0.0f;

    /**
     * {@inheritDoc}
     */
    @Override
    public void initialize(Map<String, String> properties, int vertexCount, int width, int height) {
        this.width = width;
        this.height = height;
        // A null map leaves the weight at 0, so the output is the origin. A map without "alpha"
        // gives 1. A non-numeric value makes parseFloat throw NumberFormatException.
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
        String fragmentShader =
                "precision mediump float;                                    \n" +
                "uniform sampler2D texOrigin;                                \n" +
                "uniform sampler2D texBlend;                                 \n" +
                "varying vec2 v_texCoord;                                    \n" +
                "                                                            \n" +
                "void main()                                                 \n" +
                "{                                                           \n" +
                "  vec4 origin = texture2D(texOrigin, v_texCoord);           \n" +
                "  vec4 blend = texture2D(texBlend, v_texCoord);             \n" +
                "                                                            \n" +
                "  gl_FragColor = vec4(mix(origin.rgb, blend.rgb, %f), 1.0); \n" +
                "}                                                           \n";

        return BasicShader.formatShader(fragmentShader, alpha);
    }
}

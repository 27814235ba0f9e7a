/*
 * Produces a GLSL fragment shader for a colour-burn blend. Each origin channel's distance from
 * white is divided by the matching blend channel, and the result is mixed back over the origin by
 * an "alpha" weight written into the source. initialize has to run before getFragmentShader so
 * that the weight is set, and output alpha is always 1.0.
 */
package net.daum.mf.imagefilter.filter.shader.blend;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

public class ColorBurnShader extends BasicShader {

    /**
     * Weight of the burned colour in the final mix. It is 0 when no property map is given, 1 when
     * the map has no "alpha" key, and otherwise the parsed value, which is not range-checked.
     */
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
        // A blend channel of 0 or less returns the origin channel, so there is no division by
        // zero. Otherwise the channel is 1 - (1 - o)/b, and it is not clamped before the mix, e.g.
        // o = 0.2, b = 0.5 gives 1 - 0.8/0.5 = -0.6. A blend of 1 returns o unchanged.
        String fragmentShader =
                "precision mediump float;                                                               \n" +
                "uniform sampler2D texOrigin;                                                           \n" +
                "uniform sampler2D texBlend;                                                            \n" +
                "varying vec2 v_texCoord;                                                               \n" +
                "                                                                                       \n" +
                "void main()                                                                            \n" +
                "{                                                                                      \n" +
                "   vec4 origin = texture2D(texOrigin, v_texCoord);                                     \n" +
                "   vec4 blend = texture2D(texBlend, v_texCoord);                                       \n" +
                "   vec4 resultColor = vec4(1.0);                                                       \n" +
                "   resultColor.r = (blend.r <= 0.0 ? origin.r : (1.0 - (1.0 - origin.r) / blend.r)) ;  \n" +
                "   resultColor.g = (blend.g <= 0.0 ? origin.g : (1.0 - (1.0 - origin.g) / blend.g)) ;  \n" +
                "   resultColor.b = (blend.b <= 0.0 ? origin.b : (1.0 - (1.0 - origin.b) / blend.b)) ;  \n" +
                "  gl_FragColor = vec4(mix(origin.rgb,resultColor.rgb,%f), 1.0);                        \n" +
                "}                                                                                      \n";

        return BasicShader.formatShader(fragmentShader, alpha);
    }
}

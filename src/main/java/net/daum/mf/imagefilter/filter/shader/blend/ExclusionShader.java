/*
 * Generates a GLSL fragment shader for an exclusion blend of texOrigin and texBlend, then
 * cross-fades from the origin towards that result by an "alpha" weight written into the source
 * text. initialize supplies the weight, so it must be called before getFragmentShader.
 */
package net.daum.mf.imagefilter.filter.shader.blend;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

public class ExclusionShader extends BasicShader {

    /**
     * Set by initialize: 0 with no property map, 1 when the map lacks "alpha", otherwise the
     * parsed value, which is not range-checked.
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
        // Exclusion per channel is b + o - 2bo, e.g. o = 0.25, b = 0.5 gives 0.75 - 0.25 = 0.5. A
        // black blend leaves o and a white blend gives 1 - o. resultColor carries origin.a, but
        // only its rgb reaches gl_FragColor, whose alpha is 1.0.
        String fragmentShader =
                "precision mediump float;                                                                       \n" +
                "uniform sampler2D texOrigin;                                                                   \n" +
                "uniform sampler2D texBlend;                                                                    \n" +
                "varying vec2 v_texCoord;                                                                       \n" +
                "                                                                                               \n" +
                "void main()                                                                                    \n" +
                "{                                                                                              \n" +
                "  vec4 origin = texture2D(texOrigin, v_texCoord);                                              \n" +
                "  vec4 blend = texture2D(texBlend, v_texCoord);                                                \n" +
                "                                                                                               \n" +
                "  vec4 resultColor = vec4((blend.rgb + origin.rgb - 2.0 * blend.rgb * origin.rgb), origin.a);  \n" +
                "  gl_FragColor = vec4(mix( origin.rgb, resultColor.rgb, %f), 1.0);                             \n" +
                "}                                                                                              \n";

        return BasicShader.formatShader(fragmentShader, alpha);
    }
}

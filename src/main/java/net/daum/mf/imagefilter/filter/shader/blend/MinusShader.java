/*
 * Creates a GLSL fragment shader that subtracts the origin texel's colour from the blend texel's
 * per channel, clamps the difference to 0..1, and mixes it over the origin by an "alpha" weight
 * written into the source. initialize sets that weight, so it must run before getFragmentShader.
 */
package net.daum.mf.imagefilter.filter.shader.blend;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

public class MinusShader extends BasicShader {

    /**
     * Weight of the clamped difference in the final mix; 0 returns the origin, 1 returns the
     * difference alone.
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
            // A missing key means full weight 1, while a null map means weight 0, so the two
            // fallbacks give opposite results.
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
        // Blend minus origin is the operand order, so origin 0.3 and blend 0.8 give 0.5. Origin
        // 0.8 and blend 0.3 clamp to 0, which gives black in that channel at full weight.
        String fragmentShader =
                "\n" +
                "precision mediump float;                              \t\t\t\t \n" +
                "uniform sampler2D texOrigin;\t\t\t\t\t\t\t\t\t\t \n" +
                "uniform sampler2D texBlend;                                \t\t \n" +
                "varying vec2 v_texCoord;                                   \t\t \n" +
                "                                                           \t\t \n" +
                "void main()                                                \t\t \n" +
                "{                                                          \t\t \n" +
                "\tvec4 origin = texture2D(texOrigin, v_texCoord);          \t\t \n" +
                "\tvec4 blend = texture2D(texBlend, v_texCoord);           \t\t \n" +
                "\t                                                        \t\t \n" +
                "  vec3 minusColor = blend.rgb - origin.rgb;\t\t\t\t\t\t \n" +
                "  vec3 resultColor = min( max(minusColor, 0.0 ), 1.0 );\t\t\t \n" +
                "                                                           \t\t \n" +
                "\tgl_FragColor = vec4(mix( origin.rgb, resultColor.rgb, %f), 1.0); \n" +
                "}\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n";

        return BasicShader.formatShader(fragmentShader, alpha);
    }
}

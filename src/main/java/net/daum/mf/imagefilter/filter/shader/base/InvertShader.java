/*
 * Inverts each pixel's colour: the shader subtracts the source texel from white, so a red of 0.2
 * becomes 0.8, then forces alpha to 1. The shader takes no parameters, so initialize only records
 * the size.
 */
package net.daum.mf.imagefilter.filter.shader.base;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

public class InvertShader extends BasicShader {
	
    /**
     * The subtraction also turns alpha into its negative, which is why the shader then overwrites
     * it with 1.0.
     */
    static final String FRAGMENT_SHADER = "\n"
        + "precision mediump float;                                  \n"
        + "uniform sampler2D texOrigin; uniform sampler2D texBlend;  \n"
        + "varying vec2 v_texCoord;                                  \n"
        + "void main() {                                             \n"
        + "   vec4 colorRgba = texture2D(texOrigin, v_texCoord);     \n"
        + "   vec4 rev = vec4(1.0, 1.0, 1.0, 0.0);                   \n"
        + "   colorRgba = rev - colorRgba;                           \n"
        + "   colorRgba.w = 1.0;                                     \n"
        + "   gl_FragColor = colorRgba;                              \n"
        + "}                                                         \n";
	
    @Override
    public String getFragmentShader() {
        return FRAGMENT_SHADER;
    }

    @Override
    public void initialize(Map<String, String> params, int alpha, int width, int height) {
        this.width = width;
        this.height = height;
    }
}

/*
 * Turns the image gray with the luma sum 0.299R + 0.587G + 0.114B, clamped to [0,1] and written
 * with alpha 1; initialize only records the size.
 */
package net.daum.mf.imagefilter.filter.shader.base;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

public class MonochromeShader extends BasicShader {

    /**
     * For colour (1.0, 0.5, 0.0) gray is 0.299 + 0.2935 = 0.5925, and pure white gives 1.0 since
     * the weights sum to 1.
     */
    static final String FRAGMENT_SHADER = "\n"
        + "precision mediump float;                                              \n"
        + "uniform sampler2D texOrigin; uniform sampler2D texBlend;              \n"
        + "varying vec2 v_texCoord;                                              \n"
        + "void main() {                                                         \n"
        + "  vec4 color = texture2D(texOrigin, v_texCoord);                      \n"
        + "  float gray = 0.299 * color.x + 0.587 * color.y + 0.114 * color.z;   \n"
        + "  gray = min(1.0, max(0.0, gray));                                    \n"
        + "  gl_FragColor = vec4(gray, gray, gray, 1.0);                         \n"
        + "}                                                                     \n";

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

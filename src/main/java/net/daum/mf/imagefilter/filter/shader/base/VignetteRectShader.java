/*
 * Combines each pixel with a vignette image named by the "source" parameter, using the blend
 * formula chosen by "mode". The shader folds texture coordinates about the centre, so one quadrant
 * of the image covers all four corners. It weights the blend by the vignette texel's alpha times
 * the "alpha" parameter. initialize must run before getFragmentShader, which reads mode and alpha.
 */
package net.daum.mf.imagefilter.filter.shader.base;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

public class VignetteRectShader extends BasicShader {

    private String lookupStr = null;
    private float alpha = 1.f;
    private String mode = null;

    @Override
    public String getFragmentShader() {
        // vignetteCoord is 1 at the centre and 0 at the edges, so point (0.25, 0.9) samples (0.5,
        // 0.2); alpha is inlined through formatShader's %f.
        return formatShader(
            "\n"
          + "precision highp float;\n"
          + "uniform sampler2D texOrigin;\n"
          + "uniform sampler2D lookup1;\n"
          + "varying vec2 v_texCoord;\n"
          + "float blend(float base, float blend) {\n"
          + createBlendStringByMode()
          + "}\n"
          + "void main() {\n"
          + "    vec4 texColor = texture2D(texOrigin, v_texCoord);\n"
          + "    vec2 vignetteCoord = vec2(1.0) - 2.0 * abs(vec2(0.5) - v_texCoord);\n"
          + "    vec4 vignetteColor = texture2D(lookup1, vignetteCoord);\n"
          + "    vec3 blendedColor = vec3(blend(texColor.r, vignetteColor.r),\n"
          + "                             blend(texColor.g, vignetteColor.g),\n"
          + "                             blend(texColor.b, vignetteColor.b));\n"
          + "    vec4 fragColor = vec4(mix(texColor.rgb, blendedColor, vignetteColor.a * %f), 1.0);\n"
          + "    gl_FragColor = fragColor;\n"
          + "}\n",
          alpha);
    }

    /**
     * Returns the body of the GLSL blend function. mode must not be null, and an unknown mode
     * returns base, so mix leaves the pixel unchanged.
     */
    private String createBlendStringByMode() {
        String blendMode = "return base;\n";

        if (mode.equals("multiply")) {
            blendMode = "return base * blend;\n";
        } else if (mode.equals("overlay")) {
            blendMode = "if (base < 0.5) {\n"
                      + "    return (2.0 * base) * blend;\n"
                      + "} else {\n"
                      + "    return 1.0 - 2.0 * (1.0 - base) * (1.0 - blend);\n"
                      + "}\n";
        } else if (mode.equals("colorburn")) {
            // Colour burn returns base when blend is 0 or less, so it never divides by zero.
            blendMode = "return (blend <= 0.0 ? base : (1.0 - (1.0 - base) / blend));\n";
        } else if (mode.equals("softlight")) {
            blendMode = "if (blend < 0.5) {\n"
                      + "    return 2.0 * base * blend + base * base * (1.0 - 2.0 * blend);\n"
                      + "} else {\n"
                      + "    return sqrt(base) * (2.0 * blend - 1.0) + (2.0 * base) * (1.0 - blend);\n"
                      + "}\n";
        }

        return blendMode;
    }

    @Override
    public int[] getLookupData() {
        return getBitmapDataAtPath(lookupStr);
    }

    @Override
    public int getLookupDataWidth() {
        // 375 by 375 is the size taken for the source image's pixel data.
        return 375;
    }

    @Override
    public int getLookupDataHeight() {
        return 375;
    }

    @Override
    public void initialize(Map<String, String> params, int alpha, int width, int height) {

        this.width = width;
        this.height = height;

        lookupStr = params.get("source");
        mode = params.get("mode");

        // When absent, alpha stays 1 and the vignette texel's own alpha alone sets the weight.
        String strAlpha = params.get("alpha");
        if (strAlpha!=null) {
            this.alpha = Float.parseFloat(strAlpha);
        }

    }
}

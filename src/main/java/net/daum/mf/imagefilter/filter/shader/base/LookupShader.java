/*
 * Remaps each colour channel through a 256-entry table. initialize stores the table text from the
 * "lookup" parameter, getLookupData parses it into packed texels, and the shader reads each
 * channel at the texel addressed by that channel's own value.
 */
package net.daum.mf.imagefilter.filter.shader.base;

import java.util.Map;
import java.util.StringTokenizer;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

public class LookupShader extends BasicShader {

    public static final String MODULE_NAME = "lookup";
    public static final String PARAMS_LOOKUP = "lookup";

    private String lookupStr = null;

    @Override
    public String getFragmentShader() {

        // Each channel takes only its own component from the texel, at a fixed row of 0.3, and
        // alpha passes through.
        return
        "precision mediump float;\n"
                + "uniform sampler2D texOrigin;\n"
                + "uniform sampler2D lookup1;\n"
                + "varying vec2 v_texCoord;\n"
                + "void main() {\n"
                + "   vec4 color = texture2D(texOrigin, v_texCoord);\n"
                + "   float r = texture2D(lookup1, vec2(color.r, 0.3)).r;\n"
		        + "   float g = texture2D(lookup1, vec2(color.g, 0.3)).g;\n"
		        + "   float b = texture2D(lookup1, vec2(color.b, 0.3)).b;\n"
		        + "   color.xyz = vec3(r, g, b);\n"
                + "   gl_FragColor = color;\n"
                + "}\n";

    }

    @Override
    public int[] getLookupData() {
        // Expects 1024 comma-separated integers, four per entry in r, g, b, a order, packed with
        // red in the low byte and alpha in the high byte; fewer tokens make nextToken throw
        // NoSuchElementException.
        int lookup[] = new int[256];
        StringTokenizer token = new StringTokenizer(lookupStr, ",");
        for (int i=0; i<lookup.length; i++) {
            int r = Integer.parseInt(token.nextToken());
            int g = Integer.parseInt(token.nextToken()) << 8;
            int b = Integer.parseInt(token.nextToken()) << 16;
            int a = Integer.parseInt(token.nextToken()) << 24;

            lookup[i] = r | g | b | a;
        }
        return lookup;
    }

    @Override
    public void initialize(Map<String, String> params, int alpha, int width, int height) {

        this.width = width;
        this.height = height;

        // params must not be null; a missing key leaves lookupStr null, which makes
        // StringTokenizer throw in getLookupData.
        lookupStr = params.get(PARAMS_LOOKUP);

    }
}

/*
 * Builds the GLSL ES fragment shader source for an unsharp-mask filter, which reads 25 texels of
 * texOrigin in a 5x5 grid spaced by u_texture_offset around v_texCoord. From those samples the
 * shader derives a blur, a sharpened mix and a Sobel edge strength, then chooses one of two blends
 * for each pixel. The sharp ratio and the edge threshold are pasted into the source as literals.
 * initialize must therefore run with the "sharp" parameter before getFragmentShader is called, or
 * the default ratio is baked in.
 */
package net.daum.mf.imagefilter.filter.shader.mask;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

/**
 * Unsharp mask shader. A 5x5 weighted blur is used to build a sharpened image, which is
 * mixed with the original by the "sharp" ratio. Pixels whose Sobel edge magnitude stays
 * below {@link #BOLVL} get a softened blend of blur and original instead.
 */
public class UnsharpShader extends BasicShader {

    /**
     * Edge threshold on the 0..255 Sobel scale, inserted into the step() call. A pixel with sobel
     * at or below 20, meaning a summed gray gradient up to about 0.078, takes the soft blend of
     * 25% blur and 75% original.
     */
    private static final float BOLVL = 20.0f;
    /**
     * Weight of the sharpened colour against the original in the edge branch, so 0.25 keeps 75% of
     * the original. It only reaches the GPU when the source string is rebuilt.
     */
    private float sharp = 0.250f;

    /**
     * Returns a freshly concatenated string on each call, so it reflects the value sharp holds at
     * that moment.
     */
    @Override
    public String getFragmentShader() {
        // The rgb2gray weights sum to 4.0, so dividing by 4 maps white to 1.0. The 5x5 blur
        // weights total 1.0 (4×0.01 + 8×0.02 + 8×0.04 + 4×0.08 + 0.16) and have zero alpha, so
        // resColor keeps alpha 1. Sharpening example: with origin 0.6 and blur 0.5, the detail
        // term is (0.6 - 0.5) × 2 = 0.2, giving 0.7. At ratio 0.25 that becomes 0.7×0.25 +
        // 0.6×0.75 = 0.625. step(sobel, BOLVL) yields 1.0 when sobel is at or below the threshold,
        // which makes mix return the soft blend.
        return "precision highp float;\n" +

"uniform sampler2D texOrigin;\n" +
"uniform vec2 u_texture_offset;" + "varying vec2 v_texCoord;\n" +

"float rgb2gray(vec4 color) {\n" +
"    return clamp((color.b * 0.45703125 + color.g * 2.34765625 + color.r * 1.1953125) / 4.0, 0.0, 1.0);\n" +
"}\n" +

"void main() {\n" +
"    vec4 off_m2m2 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x * -2.0, u_texture_offset.y * -2.0));\n" +
"    vec4 off_m1m2 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x * -1.0, u_texture_offset.y * -2.0));\n" +
"    vec4 off_zzm2 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x *  0.0, u_texture_offset.y * -2.0));\n" +
"    vec4 off_p1m2 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x *  1.0, u_texture_offset.y * -2.0));\n" +
"    vec4 off_p2m2 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x *  2.0, u_texture_offset.y * -2.0));\n" +

"    vec4 off_m2m1 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x * -2.0, u_texture_offset.y * -1.0));\n" +
"    vec4 off_m1m1 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x * -1.0, u_texture_offset.y * -1.0));\n" +
"    vec4 off_zzm1 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x *  0.0, u_texture_offset.y * -1.0));\n" +
"    vec4 off_p1m1 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x *  1.0, u_texture_offset.y * -1.0));\n" +
"    vec4 off_p2m1 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x *  2.0, u_texture_offset.y * -1.0));\n" +

"    vec4 off_m2zz = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x * -2.0, u_texture_offset.y *  0.0));\n" +
"    vec4 off_m1zz = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x * -1.0, u_texture_offset.y *  0.0));\n" +
"    vec4 origin =   texture2D(texOrigin, v_texCoord);\n" +
"    vec4 off_p1zz = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x *  1.0, u_texture_offset.y *  0.0));\n" +
"    vec4 off_p2zz = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x *  2.0, u_texture_offset.y *  0.0));\n" +

"    vec4 off_m2p1 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x * -2.0, u_texture_offset.y *  1.0));\n" +
"    vec4 off_m1p1 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x * -1.0, u_texture_offset.y *  1.0));\n" +
"    vec4 off_zzp1 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x *  0.0, u_texture_offset.y *  1.0));\n" +
"    vec4 off_p1p1 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x *  1.0, u_texture_offset.y *  1.0));\n" +
"    vec4 off_p2p1 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x *  2.0, u_texture_offset.y *  1.0));\n" +

"    vec4 off_m2p2 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x * -2.0, u_texture_offset.y *  2.0));\n" +
"    vec4 off_m1p2 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x * -1.0, u_texture_offset.y *  2.0));\n" +
"    vec4 off_zzp2 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x *  0.0, u_texture_offset.y *  2.0));\n" +
"    vec4 off_p1p2 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x *  1.0, u_texture_offset.y *  2.0));\n" +
"    vec4 off_p2p2 = texture2D(texOrigin, v_texCoord + vec2(u_texture_offset.x *  2.0, u_texture_offset.y *  2.0));\n" +

/* GrayScale */
"    float sample[9];\n" +
"    sample[0] = rgb2gray(off_m1m1);\n" +
"    sample[1] = rgb2gray(off_zzm1);\n" +
"    sample[2] = rgb2gray(off_p1m1);\n" +
"    sample[3] = rgb2gray(off_m1zz);\n" +
"    sample[4] = rgb2gray(origin);\n" +
"    sample[5] = rgb2gray(off_p1zz);\n" +
"    sample[6] = rgb2gray(off_m1p1);\n" +
"    sample[7] = rgb2gray(off_zzp1);\n" +
"    sample[8] = rgb2gray(off_p1p1);\n" +

/* Sobelmask for X and Y */
"    float dx = sample[2] + (sample[5] * 2.0) + sample[8] - sample[0] - (sample[3] * 2.0) - sample[6];\n" +
"    float dy = -sample[0] - (sample[1] * 2.0) - sample[2] + sample[6] + (sample[7] * 2.0) + sample[8];\n" +

/* Scale the SobelXY magnitude to 0..255 */
"    float mag = abs(dx) + abs(dy);\n" +
"    float sobel = clamp(mag * 255.0, 0.0, 255.0);\n" +

/* Weighted 5x5 blur, weights sum to 1.0 */
"    vec4 resColor = vec4(0.0, 0.0, 0.0, 1.0);\n" +
"    vec4 w1 = vec4(0.01, 0.01, 0.01, 0.0);\n" +
"    vec4 w2 = vec4(0.02, 0.02, 0.02, 0.0);\n" +
"    vec4 w3 = vec4(0.04, 0.04, 0.04, 0.0);\n" +
"    vec4 w4 = vec4(0.08, 0.08, 0.08, 0.0);\n" +
"    vec4 w5 = vec4(0.16, 0.16, 0.16, 0.0);\n" +

"    resColor += off_m2m2 * w1;\n" +
"    resColor += off_m1m2 * w2;\n" +
"    resColor += off_zzm2 * w3;\n" +
"    resColor += off_p1m2 * w2;\n" +
"    resColor += off_p2m2 * w1;\n" +

"    resColor += off_m2m1 * w2;\n" +
"    resColor += off_m1m1 * w3;\n" +
"    resColor += off_zzm1 * w4;\n" +
"    resColor += off_p1m1 * w3;\n" +
"    resColor += off_p2m1 * w2;\n" +

"    resColor += off_m2zz * w3;\n" +
"    resColor += off_m1zz * w4;\n" +
"    resColor += origin   * w5;\n" +
"    resColor += off_p1zz * w4;\n" +
"    resColor += off_p2zz * w3;\n" +

"    resColor += off_m2p1 * w2;\n" +
"    resColor += off_m1p1 * w3;\n" +
"    resColor += off_zzp1 * w4;\n" +
"    resColor += off_p1p1 * w3;\n" +
"    resColor += off_p2p1 * w2;\n" +

"    resColor += off_m2p2 * w1;\n" +
"    resColor += off_m1p2 * w2;\n" +
"    resColor += off_zzp2 * w3;\n" +
"    resColor += off_p1p2 * w2;\n" +
"    resColor += off_p2p2 * w1;\n" +

"    vec3 blur = resColor.rgb;\n" +

"    float sharpRatio = " + sharp + ";\n" +
"    vec3 result = mix(clamp(clamp(blur + (clamp((origin.rgb - blur + 0.5), 0.0, 1.0) - 0.5) * 2.0, 0.0, 1.0) * sharpRatio + origin.rgb * (1.0 - sharpRatio), 0.0, 1.0), clamp(blur * 0.25 + origin.rgb * 0.75, 0.0, 1.0), step(sobel, "+BOLVL+"));\n"+

"    gl_FragColor = vec4(result, 1.0);\n" +
"}\n";
    }

    @Override
    public void initialize(Map<String, String> params, int width, int height, int seed) {
        // Runs the base setup with the same arguments first; this override itself reads only the
        // "sharp" key.
        super.initialize(params, width, height, seed);
        String sharp = params.get("sharp");
        // A missing key leaves the current ratio in place. That is 0.25 on a fresh instance, or
        // whatever an earlier initialize call stored.
        if (sharp != null) {
            // Float.parseFloat throws NumberFormatException for text that is not a number, which
            // ends initialize here. It also accepts values outside 0..1, and the shader then
            // clamps the blended colour to 0..1.
            this.sharp = Float.parseFloat(sharp);
        }
    }
}

/*
 * Generates a GLSL fragment shader for a hue blend. Both texels are converted from RGB to HSV, and
 * the blend texel's hue is joined with the origin's saturation and value. The result goes back to
 * RGB and is mixed over the origin by an "alpha" weight. initialize parses the weight and
 * getFragmentShader formats it into the shader text, so initialize has to run first. The output
 * alpha is always 1.0, and the alpha of both texels is ignored.
 */
package net.daum.mf.imagefilter.filter.shader.blend;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

/**
 * The embedded convertRGBtoHSV returns hue in degrees from 0 up to 360, saturation as (max -
 * min)/max and value as the largest channel. A black input with max 0 returns hue -1 and
 * saturation 0 at once, which avoids dividing by zero. A gray input takes the red branch, because
 * r already equals the max, and gets hue 0 and saturation 0. The red sector can give a negative
 * hue, e.g. (1, 0, 0.5) gives (0 - 0.5)/1 * 60 = -30, which is wrapped to 330.
 */
public class HueBlendingShader extends BasicShader {

    /**
     * Weight of the hue-blended colour in the final mix: 0 reproduces the origin, 1 gives the full
     * hue replacement.
     */
    private float alpha = 0.0f;

    /**
     * {@inheritDoc}
     */
    @Override
    public void initialize(Map<String, String> properties, int vertexCount, int width, int height) {
        // These are stored on the inherited fields; the shader text built here does not refer to
        // them.
        this.width = width;
        this.height = height;
        // Without a property map the weight stays 0, so the shader returns the origin colour
        // unchanged.
        if (properties == null) {
            this.alpha = 0.0f;
        } else {
            // Only the "alpha" entry is read; any other keys in the map have no effect here.
            String value = properties.get("alpha");
            // A map that lacks the key gets weight 1, which means full hue replacement.
            if (value == null) {
                this.alpha = 1.0f;
            } else {
                // parseFloat accepts values outside 0..1 and the shader's mix does not clamp them,
                // so 2.0 would extrapolate beyond the hue-blended colour. A non-numeric string
                // throws NumberFormatException.
                this.alpha = Float.parseFloat(value);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFragmentShader() {
        // convertHSVtoRGB multiplies hue by 1/60 to choose a sector i from 0 to 5 with fraction f,
        // and builds p, q and t from s and v. Example: hue 120, saturation 0.5 and value 0.8 give
        // i = 2, f = 0, p = 0.4, q = 0.8 and t = 0.4, so the i <= 2 branch returns (0.4, 0.8,
        // 0.4). Zero saturation returns the gray (v, v, v) at once. The black sentinel hue -1
        // gives i = -1, which falls into the first branch.
        String fragmentShader =
                "\n" +
                "precision mediump float;                                               \n" +
                "uniform sampler2D texOrigin;                                           \n" +
                "uniform sampler2D texBlend;                                            \n" +
                "varying vec2 v_texCoord;                                               \n" +
                "                                                                       \n" +
                "vec3 convertRGBtoHSV(vec3 rgb) {                                       \n" +
                "   float r = rgb.x;                                                    \n" +
                "   float g = rgb.y;                                                    \n" +
                "   float b = rgb.z;                                                    \n" +
                "   float minValue = min(min(r, g), b);                                 \n" +
                "   float maxValue = max(max(r, g), b);                                 \n" +
                "   float h, s, v;                                                      \n" +
                "                                                                       \n" +
                "   v = maxValue;                                                       \n" +
                "                                                                       \n" +
                "   if (v <= 0.0) {                                                     \n" +
                "       h = -1.0;                                                       \n" +
                "       s = 0.0;                                                        \n" +
                "       v = 0.0;                                                        \n" +
                "                                                                       \n" +
                "       return vec3(h,s,v);                                             \n" +
                "   }                                                                   \n" +
                "                                                                       \n" +
                "   float delta = maxValue - minValue;                                  \n" +
                "   s = delta / maxValue;                                               \n" +
                "                                                                       \n" +
                "   if (r >= maxValue) {                                                \n" +
                "       h = delta <= 0.0 ? 0.0 : (g - b) / delta;                       \n" +
                "   } else if (g >= maxValue) {                                         \n" +
                "       h = delta <= 0.0 ? 2.0 : 2.0 + (b - r) / delta;                 \n" +
                "   } else {                                                            \n" +
                "       h = delta <= 0.0 ? 4.0 : 4.0 + (r - g) / delta;                 \n" +
                "   }                                                                   \n" +
                "                                                                       \n" +
                "   h *= 60.0;                                                          \n" +
                "   if (h < 0.0) {                                                      \n" +
                "       h += 360.0;                                                     \n" +
                "   }                                                                   \n" +
                "   return vec3(h,s,v);                                                 \n" +
                "}                                                                      \n" +
                "                                                                       \n" +
                "vec3 convertHSVtoRGB(vec3 hsv) {                                       \n" +
                "   float h = hsv.x;                                                    \n" +
                "   float s = hsv.y;                                                    \n" +
                "   float v = hsv.z;                                                    \n" +
                "   float r, g, b;                                                      \n" +
                "   float i;                                                            \n" +
                "   float f, p, q, t;                                                   \n" +
                "                                                                       \n" +
                "   if (s <= 0.0) {                                                     \n" +
                "       return vec3(v, v, v);                                           \n" +
                "   }                                                                   \n" +
                "                                                                       \n" +
                "   h *= 0.0166666667;                                                  \n" +
                "   i = floor(h);                                                       \n" +
                "   f = h - i;                                                          \n" +
                "   p = (1.0 - s)*v;                                                    \n" +
                "   q = (1.0 - s*f)*v;                                                  \n" +
                "   t = (1.0 - s*(1.0-f))*v;                                            \n" +
                "                                                                       \n" +
                "   if (i <= 0.0) {                                                     \n" +
                "       r = v;                                                          \n" +
                "       g = t;                                                          \n" +
                "       b = p;                                                          \n" +
                "   } else if (i <= 1.0) {                                              \n" +
                "       r = q;                                                          \n" +
                "       g = v;                                                          \n" +
                "       b = p;                                                          \n" +
                "   } else if (i <= 2.0) {                                              \n" +
                "       r = p;                                                          \n" +
                "       g = v;                                                          \n" +
                "       b = t;                                                          \n" +
                "   } else if (i <= 3.0) {                                              \n" +
                "       r = p;                                                          \n" +
                "       g = q;                                                          \n" +
                "       b = v;                                                          \n" +
                "   } else if (i <= 4.0) {                                              \n" +
                "       r = t;                                                          \n" +
                "       g = p;                                                          \n" +
                "       b = v;                                                          \n" +
                "   } else {                                                            \n" +
                "       r = v;                                                          \n" +
                "       g = p;                                                          \n" +
                "       b = q;                                                          \n" +
                "   }                                                                   \n" +
                "                                                                       \n" +
                "   return vec3(r,g,b);                                                 \n" +
                "}                                                                      \n" +
                "                                                                       \n" +
                "void main()                                                            \n" +
                "{                                                                      \n" +
                "   vec4 origin = texture2D(texOrigin, v_texCoord);                     \n" +
                "   vec4 blend = texture2D(texBlend, v_texCoord);                       \n" +
                "                                                                       \n" +
                "   vec3 hsvOrigin = convertRGBtoHSV(origin.xyz);                       \n" +
                "   vec3 hsvBlend = convertRGBtoHSV(blend.xyz);                         \n" +
                "                                                                       \n" +
                "   vec3 blendedHSV = vec3(hsvBlend.x, hsvOrigin.y, hsvOrigin.z);       \n" +
                "   vec4 resultColor = vec4(convertHSVtoRGB(blendedHSV), 1.0);          \n" +
                "                                                                       \n" +
                "   gl_FragColor = vec4(mix( origin.rgb, resultColor.rgb, %f), 1.0);    \n" +
                "}                                                                      \n";

        // In main, an origin of (0.8, 0.4, 0.4) has saturation 0.5 and value 0.8. A pure green
        // blend texel has hue 120, so the blended colour is (0.4, 0.8, 0.4), and at weight 0.5 the
        // output is (0.6, 0.6, 0.4). A gray origin has saturation 0, so it stays unchanged
        // whatever the blend's hue.
        return BasicShader.formatShader(fragmentShader, alpha);
    }
}

/*
 * Adjusts hue, saturation and value per hue band on the GPU. Each fragment goes from RGB to hue in
 * degrees plus saturation and value in percent, passes through seven band adjustments, and goes
 * back to RGB with its source alpha kept. initialize must run before getFragmentShader and
 * getLookupData, because the seven per-band arrays it fills are written into the GLSL as literals
 * and also shape the curve tables. getLookupData builds saturation curves for index 0 and
 * lightness curves for index 1. The shader reads saturation curves from lookup1 and lightness
 * curves from lookup2.
 */
package net.daum.mf.imagefilter.filter.shader.base;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;
import net.daum.mf.imagefilter.util.bezier.BezierTiming;
import net.daum.mf.imagefilter.util.bezier.Point2D;

public class HSLShader extends BasicShader {

    /**
     * Hue shift in degrees, indexed by band 0 to 6, added to a pixel's hue inside the band and
     * scaled down across the ramps; zero skips the hue step. All per-band arrays stay zero until
     * initialize fills them.
     */
    private int hue[] = new int[7];
    /**
     * Positive amounts a boost saturation by 100/apexX below the curve's knee, with apexX = 100 -
     * (0.005a² + 0.45a): a = 50 gives apexX 65, so s 30 becomes about 46, and value rises along a
     * line peaking at apexY = 2v - v*apexX/100. Negative amounts cut value by |a|/200 of v times
     * s/100 (a = -100, v 80, s 50 gives v 60) and take saturation from the lookup1 curve.
     */
    private int saturation[] = new int[7];
    /**
     * Positive amounts scale saturation by the lookup2 curve at the pixel's value; only when the
     * band's bounds are exactly 0,0,360,360 do they also pull value toward 100, so amount 50 turns
     * v 40 into 70. Negative amounts with those bounds scale v by (100-|a|)/100 first; in any
     * other band they cut value in proportion to the saturation lost.
     */
    private int lightness[] = new int[7];
    /**
     * Bounds in degrees: a band's effect ramps linearly from 0 at beginRamp to full at
     * beginSustain, holds until endSustain and fades back to 0 at endRamp. When endRamp is below
     * beginRamp the band wraps through 0, as band 1's 315, 345, 15, 45 does.
     */
    private int beginRamp[] = new int[7];
    private int beginSustain[] = new int[7];
    private int endSustain[] = new int[7];
    private int endRamp[] = new int[7];
	
    /**
     * Builds the GLSL with band values inlined by formatShader, whose seven %d groups take bands 1
     * to 6 first and band 0 last, so band 0 acts on hues already shifted by the others. rgb2hsv
     * floors each channel to 8 bits and returns hue in [0,360), with gray pixels at hue 0, plus
     * saturation and value as percentages; (255,128,0) gives hue about 30.1, saturation 100, value
     * 100. hsv2rgb wraps hue by at most one turn and rounds each channel to the nearest of 256
     * levels.
     */
    @Override
    public String getFragmentShader() {
        // applyHSL only touches hues within [beginRamp,endRamp], or on either side of 0 for a
        // wrapping band, then runs hue, saturation and lightness in that order, so the later two
        // compute their ramp ratio from the shifted hue. The ratio runs 0 to 1 across a ramp and
        // is 1 in the sustain: band 2 (15,45,75,105) at hue 30 gets 0.5, so a hue amount of 20
        // moves it by 10. Positive saturation blends by sqrt(ratio); lookup texels times 255 give
        // back the stored percentage.
        return "precision mediump float;\nprecision mediump sampler2D;\n\nuniform sampler2D texOrigin;\nuniform sampler2D lookup1;\nuniform sampler2D lookup2;\nvarying vec2 v_texCoord;\n\nvec3 rgb2hsv(vec3 rgb) {\n"
            +"    vec3 hsv = vec3(0.0);\n"
            +"    \n"
            +"    float r = floor(rgb.r * 255.0);\n"
            +"    float g = floor(rgb.g * 255.0);\n"
            +"    float b = floor(rgb.b * 255.0);\n"
            +"    \n"
            +"    float rFloat = r / 255.0;\n"
            +"    float gFloat = g / 255.0;\n"
            +"    float bFloat = b / 255.0;\n"
            +"    \n"
            +"    float cMax = max(max(r, g), b);\n"
            +"    float cMin = min(min(r, g), b);\n"
            +"    \n"
            +"    float cMaxf = cMax / 255.0;\n"
            +"    float cMinf = cMin / 255.0;\n"
            +"    float d = cMaxf - cMinf;\n"
            +"    \n"
            +"    if (cMin == cMax) {\n"
            +"        hsv.x = 0.0;\n"
            +"    } else if (cMax == r) {\n"
            +"        hsv.x = (60.0 * (mod((gFloat-bFloat)/(cMaxf-cMinf), 6.0)));\n"
            +"    } else if (cMax == g) {\n"
            +"        hsv.x = (60.0 * ((bFloat-rFloat)/d + 2.0));\n"
            +"    } else {\n"
            +"        hsv.x = (60.0 * ((rFloat-gFloat)/d + 4.0));\n"
            +"    }\n"
            +"    \n"
            +"    if (hsv.x<0.0) {\n"
            +"        hsv.x += 360.0;\n"
            +"    }\n"
            +"    else if (hsv.x>360.0) {\n"
            +"        hsv.x -= 360.0;\n"
            +"    }\n"
            +"    \n"
            +"    if (cMax == 0.0) {\n"
            +"        hsv.y = 0.0;\n"
            +"    } else {\n"
            +"        hsv.y = (d / cMaxf * 100.0);\n"
            +"    }\n"
            +"    \n"
            +"    hsv.z = (cMaxf * 100.0);\n"
            +"    \n"
            +"    return hsv;\n"
            +"}\n"
            +"vec3 hsv2rgb(vec3 hsv) {\n"
            +"    float h = hsv.x;\n"
            +"    float s = hsv.y;\n"
            +"    float v = hsv.z;\n"
            +"    \n"
            +"    if (h<0.0) {\n"
            +"        h += 360.0;\n"
            +"    }\n"
            +"    else if (h>360.0) {\n"
            +"        h -= 360.0;\n"
            +"    }\n"
            +"    \n"
            +"    float r = 0.0;\n"
            +"    float g = 0.0;\n"
            +"    float b = 0.0;\n"
            +"    \n"
            +"    float c = v * 255.0 / 100.0 * s / 100.0;\n"
            +"    float x_ = mod(h/60.0, 2.0) - 1.0;\n"
            +"    if (x_ < 0.0) {\n"
            +"        x_ = x_ * -1.0;\n"
            +"    }\n"
            +"    float x = c * (1.0 - x_);\n"
            +"    float m = v * 255.0 / 100.0 - c;\n"
            +"    \n"
            +"    if (h >= 0.0 && h < 60.0) {\n"
            +"        r = c; g = x; b = 0.0;\n"
            +"    } else if (h >= 60.0 && h < 120.0) {\n"
            +"        r = x; g = c; b = 0.0;\n"
            +"    } else if (h >= 120.0 && h < 180.0) {\n"
            +"        r = 0.0; g = c; b = x;\n"
            +"    } else if (h >= 180.0 && h < 240.0) {\n"
            +"        r = 0.0; g = x; b = c;\n"
            +"    } else if (h >= 240.0 && h < 300.0) {\n"
            +"        r = x; g = 0.0; b = c;\n"
            +"    } else {\n"
            +"        r = c; g = 0.0; b = x;\n"
            +"    }\n"
            +"    \n"
            +"    r = floor(r + m + 0.5);\n"
            +"    g = floor(g + m + 0.5);\n"
            +"    b = floor(b + m + 0.5);\n"
            +"    \n"
            +"    return vec3(r, g, b) / 255.0;\n"
            +"}\n"
            +"vec3 applyHue(vec3 hsv, float hue, vec4 range) {\n"
            +"    float h = hsv.x;\n"
            +"    float s = hsv.y;\n"
            +"    float v = hsv.z;\n"
            +"    float beginRamp = range.r;\n"
            +"    float beginSustain = range.g;\n"
            +"    float endSustain = range.b;\n"
            +"    float endRamp = range.a;\n"
            +"    if (hue != 0.0) {\n"
            +"    float inputHue = hue;\n"
            +"    if (h >= beginRamp && h < beginSustain) {\n"
            +"        inputHue = (h - beginRamp) / (beginSustain - beginRamp) * inputHue;\n"
            +"    } else if (h > endSustain && h<= endRamp) {\n"
            +"        inputHue = (endRamp - h) / (endRamp-endSustain) * inputHue;\n"
            +"    }\n"
            +"    h += inputHue;\n"
            +"    }\n"
            +"    return vec3(h, s, v);\n"
            +"}\n"
            +"\n"
            +"vec3 applySaturation(vec3 hsv, float saturation, vec4 range, float index) {\n"
            +"    float h = hsv.x;\n"
            +"    float s = hsv.y;\n"
            +"    float v = hsv.z;\n"
            +"    float beginRamp = range.r;\n"
            +"    float beginSustain = range.g;\n"
            +"    float endSustain = range.b;\n"
            +"    float endRamp = range.a;\n"
            +"    if (saturation > 0.0) {\n"
            +"    float inputSaturation = abs(saturation);\n"
            +"    float apexX = 100.0 - (0.005*inputSaturation*inputSaturation + 0.45*inputSaturation);\n"
            +"    float apexY = -(v/100.0*apexX) + 2.0*v;\n"
            +"    \n"
            +"    float minX = (100.0-v) / (apexY-v) * apexX;\n"
            +"    float maxX = (200.0*v - 10000.0) / v;\n"
            +"    \n"
            +"    float s2 = s;\n"
            +"    \n"
            +"    float ratio = 1.0;\n"
            +"    if (h >= beginRamp && h < beginSustain) {\n"
            +"        ratio = (h - beginRamp) / (beginSustain - beginRamp);\n"
            +"    } else if (h > endSustain && h<= endRamp) {\n"
            +"        ratio = (endRamp - h) / (endRamp-endSustain);\n"
            +"    }\n"
            +"    float newS = s;\n"
            +"    if (s > minX) {\n"
            +"        float minY = minX * (100.0 / (100.0 - (0.005*inputSaturation*inputSaturation + 0.45*inputSaturation)));\n"
            +"        newS = (100.0 - minY) / (maxX - minX) * (s - minX) + minY;\n"
            +"    } else {\n"
            +"        newS = (100.0 / (100.0 - (0.005*inputSaturation*inputSaturation + 0.45*inputSaturation))) * s;\n"
            +"    }\n"
            +"    \n"
            +"    ratio = sqrt(ratio);\n"
            +"    s = newS*ratio + (1.0 - ratio) * s;\n"
            +"    if (s > 100.0) {\n"
            +"        s = 100.0;\n"
            +"    }\n"
            +"    \n"
            +"    float newV = v;\n"
            +"    if (s2 <= apexX) {\n"
            +"        newV = (apexY - v) / apexX * s2 + v;\n"
            +"    } else {\n"
            +"        newV = (v - apexY) / (100.0 - apexX) * (s2 - apexX) + apexY;\n"
            +"    }\n"
            +"    \n"
            +"    v = newV * ratio + (1.0 - ratio) * v;\n"
            +"    if (v > 100.0) {\n"
            +"        v = 100.0;\n"
            +"    }\n"
            +"    }\n"
            +"    else if (saturation < 0.0) {\n"
            +"    float inputSaturation = abs(saturation);\n"
            +"    float ratio = 1.0;\n"
            +"    if (h >= beginRamp && h < beginSustain) {\n"
            +"        ratio = (h - beginRamp) / (beginSustain - beginRamp);\n"
            +"    } else if (h > endSustain && h<= endRamp) {\n"
            +"        ratio = (endRamp - h) / (endRamp-endSustain);\n"
            +"    }\n"
            +"    inputSaturation = ratio * inputSaturation;\n"
            +"    v = v - inputSaturation*0.5/100.0*v/100.0*s;\n"
            +"    float newSat = texture2D(lookup1, vec2(s / 100.0, index)).x * 255.0;\n"
            +"    s = newSat * ratio + (1.0 - ratio) * s;\n"
            +"    }\n"
            +"    return vec3(h, s, v);\n"
            +"}\n"
            +"\n"
            +"vec3 applyLightness(vec3 hsv, float lightness, vec4 range, float index) {\n"
            +"    float h = hsv.x;\n"
            +"    float s = hsv.y;\n"
            +"    float v = hsv.z;\n"
            +"    float beginRamp = range.r;\n"
            +"    float beginSustain = range.g;\n"
            +"    float endSustain = range.b;\n"
            +"    float endRamp = range.a;\n"
            +"    if (lightness > 0.0) {\n"
            +"    float lightnessRatio = 1.0;\n"
            +"    if (h >= beginRamp && h < beginSustain) {\n"
            +"        lightnessRatio = (h - beginRamp) / (beginSustain - beginRamp);\n"
            +"    } else if (h > endSustain && h<= endRamp) {\n"
            +"        lightnessRatio = (endRamp - h) / (endRamp - endSustain);\n"
            +"    }\n"
            +"    float inputLightness = lightnessRatio * lightness;\n"
            +"    s = (100.0 - (100.0 - texture2D(lookup2, vec2(v / 100.0, index)).x * 255.0) * lightnessRatio) / 100.0 * s;\n"
            +"    if (beginRamp == 0.0 && beginSustain == 0.0 && endRamp == 360.0 && endSustain == 360.0) {\n"
            +"        v = (100.0-inputLightness)/100.0 * v + inputLightness;\n"
            +"    }\n"
            +"    }\n"
            +"    else if (lightness < 0.0) {\n"
            +"    float lightnessRatio = 1.0;\n"
            +"    if (h >= beginRamp && h < beginSustain) {\n"
            +"        lightnessRatio = (h - beginRamp) / (beginSustain - beginRamp);\n"
            +"    } else if (h > endSustain && h<= endRamp) {\n"
            +"        lightnessRatio = (endRamp - h) / (endRamp - endSustain);\n"
            +"    }\n"
            +"    float inputLightness = lightnessRatio * lightness;\n"
            +"    if (beginRamp == 0.0 && beginSustain == 0.0 && endRamp == 360.0 && endSustain == 360.0) {\n"
            +"        v = (100.0-abs(inputLightness))/100.0 * v;\n"
            +"        s = (100.0 - (100.0 - texture2D(lookup2, vec2(v / 100.0, index)).x * 255.0) * lightnessRatio) / 100.0 * s;\n"
            +"    }\n"
            +"    else {\n"
            +"        float sat = (100.0 - (100.0 - texture2D(lookup2, vec2(v / 100.0, index)).x * 255.0) * lightnessRatio) / 100.0 * s;\n"
            +"        v = v - (s - sat) / 100.0 * v;\n"
            +"        s = sat;\n"
            +"    }\n"
            +"    }\n"
            +"    return vec3(h, s, v);\n"
            +"}\n"
            +"\n"
            +"\n"
            +"vec3 applyHSL(vec3 hsv, float hue, float saturation, float lightness, float beginRamp, float beginSustain, float endSustain, float endRamp, float localRange) {\n"
            +"    float h = hsv.x;\n"
            +"    if ((h >= beginRamp && h <= endRamp) || (endRamp < beginRamp && h >= beginRamp && h <= 360.0) || (endRamp < beginRamp && h >= 0.0 && h <= endRamp)) {\n"
            +"        vec4 range = vec4(beginRamp, beginSustain, endSustain, endRamp);\n"
            +"        hsv = applyHue(hsv, hue, range);\n"
            +"        hsv = applySaturation(hsv, saturation, range, localRange);\n"
            +"        hsv = applyLightness(hsv, lightness, range, localRange);\n"
            +"    }\n"
            +"    return hsv;\n"
            +"}\n"
            +"\n"
            +"void main() {\n"
            +"    vec4 color = texture2D(texOrigin, v_texCoord);\n"
            +"    vec3 hsv = rgb2hsv(color.rgb);\n"
            + formatShader("    hsv = applyHSL(hsv, %d.0, %d.0, %d.0, %d.0, %d.0, %d.0, %d.0, 0.142857143);\n"
            + "    hsv = applyHSL(hsv, %d.0, %d.0, %d.0, %d.0, %d.0, %d.0, %d.0, 0.285714286);\n"
            + "    hsv = applyHSL(hsv, %d.0, %d.0, %d.0, %d.0, %d.0, %d.0, %d.0, 0.428571429);\n"
            + "    hsv = applyHSL(hsv, %d.0, %d.0, %d.0, %d.0, %d.0, %d.0, %d.0, 0.571428571);\n"
            + "    hsv = applyHSL(hsv, %d.0, %d.0, %d.0, %d.0, %d.0, %d.0, %d.0, 0.714285714);\n"
            + "    hsv = applyHSL(hsv, %d.0, %d.0, %d.0, %d.0, %d.0, %d.0, %d.0, 0.857142857);\n"
            + "    hsv = applyHSL(hsv, %d.0, %d.0, %d.0, %d.0, %d.0, %d.0, %d.0, 0.0);\n"
            , hue[1], saturation[1], lightness[1], beginRamp[1], beginSustain[1], endSustain[1], endRamp[1] 
            , hue[2], saturation[2], lightness[2], beginRamp[2], beginSustain[2], endSustain[2], endRamp[2] 
            , hue[3], saturation[3], lightness[3], beginRamp[3], beginSustain[3], endSustain[3], endRamp[3] 
            , hue[4], saturation[4], lightness[4], beginRamp[4], beginSustain[4], endSustain[4], endRamp[4] 
            , hue[5], saturation[5], lightness[5], beginRamp[5], beginSustain[5], endSustain[5], endRamp[5] 
            , hue[6], saturation[6], lightness[6], beginRamp[6], beginSustain[6], endSustain[6], endRamp[6] 
            , hue[0], saturation[0], lightness[0], beginRamp[0], beginSustain[0], endSustain[0], endRamp[0]) 
            + "    color.rgb = hsv2rgb(hsv);\n"
            + "    gl_FragColor = color;\n"
            + "}\n";
    }

    /**
     * Returns a 101 by 7 table, row i at offset i*101. Index 0 fills rows for bands with negative
     * saturation and index 1 fills rows for bands with any nonzero lightness. Rows of other bands
     * stay 0, and null comes back when no band qualifies or for any other index.
     */
    @Override
    public int[] getLookupData(int lookupIndex) {
        int[] lookup = null;
        
        if (lookupIndex == 0) { // saturation
            
            // Row i belongs to band i, matching the k/7 row coordinate that applyHSL passes for
            // band k and 0.0 for band 0.
            for (int i=0; i<7; i++) {
                
                if (saturation[i]<0) {
                    
                    // Allocated lazily, so a null result means no band needs this table.
                    if (lookup == null) lookup = new int[101*7];
                    
                    int sat = Math.abs(saturation[i]);
                    // The control points dip lower as the amount grows; the end height 1 -
                    // 0.0034597a - 0.000065403a² is about 0.66 for a = 50 and about 0 for a = 100.
                    Point2D p[] = {new Point2D(0.f, 0.f), new Point2D(0.38f, 0.38f-0.0033f*sat),
                            new Point2D(0.69f, 0.69f-0.0066f*sat), new Point2D(1.f, -0.0000654030f*sat*sat - sat*0.0034597f + 1.f)};
                    BezierTiming timing = new BezierTiming();
                    timing.buildWithControlPoints(p, 4);

                    for (int j=0; j<101; j++) {
                        // Samples the curve at j/100 and truncates to an integer percentage, so
                        // entry j stands for an input of j percent, matching the s/100 texture
                        // coordinate in the shader.
                        int value = (int)(timing.getValue(j / 100.0)*100);
                        // Overshoot is clamped so the percentage fits the byte it is packed into.
                        if (value>100) value = 100;
                        // Packs an opaque gray texel with the percentage in all three colour
                        // bytes; the shader multiplies the sampled channel by 255 to recover it,
                        // so 62 reads back as 62.
                        lookup[i*101+j] = (255<<24) | ((value & 0xff)<<16) | ((value & 0xff)<<8) | (value & 0xff);
                    }
                    
                }
            }
            
        } 
        else if (lookupIndex == 1) { // lightness
            
            for (int i=0; i<7; i++) {
                
                // Either sign gets a row, because both branches of applyLightness sample lookup2.
                if (Math.abs(lightness[i])>0) {
                    
                    if (lookup == null) lookup = new int[101*7];
                    
                    int l = Math.abs(lightness[i]);
                    // The control points move with the magnitude l, and the curve ends at 1 -
                    // l/100: 0.5 for l = 50 and 0 for l = 100.
                    Point2D p[] = {new Point2D(0, 0), 
                            new Point2D(0.0032553112f*l+0.017106889f, 0.7661419f-0.007206689f*l), 
                            new Point2D(0.005706489f*l+0.21952511f, 0.94868153f-0.008472356f*l), 
                            new Point2D(1, 1-l/100.f)};
                    BezierTiming timing = new BezierTiming();
                    timing.buildWithControlPoints(p, 4);
                    
                    for (int j=0; j<101; j++) {
                        int value = (int)(timing.getValue(j / 100.0)*100);
                        if (value>100) value = 100;
                        lookup[i*101+j] = (255<<24) | ((value & 0xff)<<16) | ((value & 0xff)<<8) | (value & 0xff);
                    }
                }
            }
        
        }
        
        
        return lookup;
    }

    @Override
    public int getLookupDataWidth() {
        // One texel per whole percentage from 0 to 100.
        return 101;
    }

    @Override
    public int getLookupDataHeight() {
        // One row per band.
        return 7;
    }

    /**
     * Reads per-band integers from keys such as hue0 or saturation3, resets each band's bounds to
     * its default, then applies any beginRamp, beginSustain, endSustain or endRamp override, so
     * overrides win. A malformed number throws NumberFormatException. With null params every array
     * stays zero, so each applyHSL pass reaches only hue-0 pixels and changes nothing.
     */
    @Override
    public void initialize(Map<String, String> params, int alpha, int width,
            int height) {
        
        this.width = width;
        this.height = height;
        
        if (params!=null) {
        for (int i=0; i<7; i++) {
            String v = params.get("hue"+i);
            if (v!=null) hue[i] = Integer.parseInt(v);
            
            v = params.get("saturation"+i);
            if (v!=null) saturation[i] = Integer.parseInt(v);
            
            v = params.get("lightness"+i);
            if (v!=null) lightness[i] = Integer.parseInt(v);
            
            if (i==0) {
                // Band 0 covers the full circle; applyLightness checks for exactly these bounds
                // before changing value.
                beginRamp[i] = 0;
                beginSustain[i] = 0;
                endSustain[i] = 360;
                endRamp[i] = 360;
            } 
            else if (i==1) {
                // Band 1 wraps through 0, since beginRamp is above endRamp; applyHSL's wrap test
                // handles this case.
                beginRamp[i] = 315;
                beginSustain[i] = 345;
                endSustain[i] = 15;
                endRamp[i] = 45;
            }
            else if (i==2) {
                // Bands 2 to 6 follow every 60 degrees, with 30-degree ramps shared with their
                // neighbours, so hue 30 gets ratio 0.5 in both band 1 and band 2.
                beginRamp[i] = 15;
                beginSustain[i] = 45;
                endSustain[i] = 75;
                endRamp[i] = 105;
            }
            else if (i==3) {
                beginRamp[i] = 75;
                beginSustain[i] = 105;
                endSustain[i] = 135;
                endRamp[i] = 165;
            }
            else if (i==4) {
                beginRamp[i] = 135;
                beginSustain[i] = 165;
                endSustain[i] = 195;
                endRamp[i] = 225;
            }
            else if (i==5) {
                beginRamp[i] = 195;
                beginSustain[i] = 225;
                endSustain[i] = 255;
                endRamp[i] = 285;
            }
            else if (i==6) {
                beginRamp[i] = 255;
                beginSustain[i] = 285;
                endSustain[i] = 315;
                endRamp[i] = 345;
            }
            
            // Explicit bounds replace the defaults just set.
            v = params.get("beginRamp"+i);
            if (v!=null) beginRamp[i] = Integer.parseInt(v);
            
            v = params.get("beginSustain"+i);
            if (v!=null) beginSustain[i] = Integer.parseInt(v);
            
            v = params.get("endSustain"+i);
            if (v!=null) endSustain[i] = Integer.parseInt(v);
            
            v = params.get("endRamp"+i);
            if (v!=null) endRamp[i] = Integer.parseInt(v);
        }
        }
        
    }
    
}

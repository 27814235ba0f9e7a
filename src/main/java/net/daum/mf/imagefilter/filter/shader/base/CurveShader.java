/*
 * Builds a 256-entry tone curve for each color channel from control points given as text, and lets
 * a fragment shader remap each pixel through it. initialize stores the strings found in the params
 * map under "all", "red", "green" and "blue". getLookupData parses each one with parseNodes,
 * passes the point arrays to curveGetLookupData (which calls _findCurve once per channel), and
 * packs the rows into one int per level. The shader expects that table as its lookup1 texture.
 * initialize must run before getLookupData, or every channel falls back to identity.
 */
package net.daum.mf.imagefilter.filter.shader.base;

import text.StringFormatter;

import java.util.Map;
import java.util.StringTokenizer;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

public class CurveShader extends BasicShader {
    /**
     * Raw node strings from initialize. Each stays null when its key is absent, which later gives
     * an identity channel.
     */
    private String allStr=null;
    private String redStr=null;
    private String greenStr=null;
    private String blueStr=null;
    
    /**
     * Maps every input level 0..255 to an output level, using count (x,y) nodes read pairwise from
     * data. x must strictly ascend, since equal x values give a zero width h. Returns null for
     * null data or for fewer than two nodes, and callers treat null as identity.
     */
    public int[] _findCurve(int[] data // x1,y1,x2,y2... ascending order of x.
                            , int count) {
    	if (data == null) { return null; }
        if (count < 2) { return null; }
    
        //make output array.
        if (count == 2) {
            // With two nodes the result is a straight line between them, flat at y0 left of x0 and
            // flat at y1 right of x1.
            int[] result = new int[256];
            //simple case. count = 2. do linear function
            float x0 = (float)data[0];
            float y0 = (float)data[1];
            float x1 = (float)data[2];
            float y1 = (float)data[3];
            
            for (int j = 0; j < 256; j++) {
                float currX = (float)j;
                float currY = StringFormatter.interpolate (currX, x0, 
						 (y1-y0)/(x1-x0), y0);
    
                // Clamping to the end nodes overrides whatever the interpolate call produced
                // outside the node range.
                if (currX <= x0) currY = y0;
                else if(currX >= x1) currY = y1;
    
                // The cast truncates toward zero before the clamp, so 300.7 becomes 255 and -0.5
                // becomes 0.
                int value = (int)currY;
                if (value > 255) value = 255;
                else if (value < 0) value = 0;
    
                result[j] = value;
            }
            return result;
        }
        
        // else count > 2. do spline
        float[] u = new float[count];
        u[0] = 0.0f;
        
        float[] sig = new float[count];
        sig[0] = 0.0f; //second derivative. natural boundary condition.
        
        float[] a = new float[count];
        a[0] = 0.0f;
    
        float[] c = new float[count];
        c[0] = 0.0f;
    
        float[] b = new float[count];
        b[0] = 0.0f;
            
        float[] x = new float[count];
        float[] y = new float[count];
        float[] h = new float[count];
            
        // make h
        for (int i=0; i<count; i++) {
            x[i] = (float)data[i*2];
            y[i] = (float)data[i*2+1];
            if (i+1 < count) {
                h[i] = (float)data[(i+1)*2] - (float)data[i*2];
            }
        }
        
        //compute for diagonal matrix and RHS.
        for (int i = 1; i < count-1; i++) {
            a[i] = h[i-1];
            b[i] = 2.0f*(h[i-1] + h[i]);
            c[i] = h[i];
            
            float bracket0 = 6.0f/h[i-1];
            float bracket1 = (y[i-1] - y[i]);
            float bracket2 = 6.0f/h[i];
            u[i] = StringFormatter.interpolate(y[i+1], y[i], bracket2, 
								     bracket0*bracket1);
        }
    
        //forward elim, compute for intermediate variables.
        float bi = b[1];
        float ui = u[1];
        for (int i = 2; i < count-1; i++) {
            float ah = c[i-1] / bi;
            ui = u[i] - (ui / bi) * a[i];
            bi = b[i] - ah*a[i];
        }
    
        // Back substitution starts here. With three nodes only sig[1] is unknown, and it ends as
        // u[1]/b[1] because sig[2] is zero.
        sig[count-1] = 0.0f;
        sig[count-2] = ui / bi;
        sig[count-3] = (u[count-2] - b[count-2]*sig[count-2]) / (a[count-2]);
    
        //backward elim, compute for second derivative.
        for (int i = count-4; i > 1; i--) {
            float ti = (u[i+1] - b[i+1]*sig[i+1] - c[i+1] * sig[i+2]);
        
            sig[i] = ti / a[i+1];
        }
    
        // sig[1] is recomputed from row 1 using sig[2]. sig[0] is then reset to the natural
        // boundary value, overwriting what the count-3 step wrote when count is 3.
        sig[1] = (u[1] - c[1] * sig[2]) / b[1];
        sig[0] = 0.0f;
    
        int[] result = new int[256];
        // iter tracks the segment that holds j. It advances by at most one per step, which is
        // enough because strictly ascending integer x values are at least one apart. It stops at
        // count-2 so that iter+1 stays in range.
        int iter = 0;//iter means the node index 0~count-1.
        for (int j = 0; j < 256; j++) {
            float currX = (float)j;
            if ((currX > x[iter+1]) && (iter < count-2)) {
                iter = iter + 1;
            }
    
            float diffCurrX = currX-x[iter];  // i:point 
            float diffNextX = x[iter+1] - currX;
            float currY = 0.0f;
    
            // Levels outside the first and last node copy the end y values instead of
            // extrapolating.
            if (currX <= x[0]) currY = y[0]; //less than first index
            else if (currX >= x[count-1]) currY = y[count-1];
            else {
                float hi = (y[iter+1]/h[iter] - sig[iter+1]/6.0f*h[iter]);
                float hii  = sig[iter+1]/(6.0f*h[iter])*diffCurrX*diffCurrX*diffCurrX;
                float hiii = sig[iter]/(6.0f*h[iter])*diffNextX*diffNextX*diffNextX;
                float hi_add = StringFormatter.interpolate(currX, x[iter], hi, 
								  hiii+hii); 
             
                currY  = StringFormatter.interpolate(x[iter+1], currX,
					     (y[iter]/h[iter] - sig[iter]/6.0f*h[iter]), hi_add);
            }
    
            int value = (int)currY;
            if (value > 255) value = 255;
            else if (value < 0) value = 0;
    
            result[j] = value;
        }
    
        return result;
    }
    
    /**
     * Builds an RGBA table of 256 entries, four ints each. When dataAll is given, its curve serves
     * red, green and blue alike and the per-channel data is ignored. Otherwise each channel uses
     * its own points. A null curve leaves that channel at identity, so with nothing set entry i is
     * (i,i,i,255).
     */
    public int[] curveGetLookupData(int[] dataAll
                                       , int countAll
                                       , int[] dataR
                                       , int countR
                                       , int[] dataG
                                       , int countG
                                       , int[] dataB
                                       , int countB) {
        int[] curveAll = null;
        if (dataAll != null) {
            curveAll = _findCurve(dataAll, countAll);
        }
        else {
            curveAll = _findCurve(dataR, countR);
        }
        
        int[] curveR = null;
        if (dataAll  != null) { curveR = curveAll; }
        else {
            curveR = _findCurve(dataR, countR);
        }
    
        int[] curveG = null;
        if (dataAll  != null) { curveG = curveAll; }
        else {
            curveG = _findCurve(dataG, countG);
        }
    
        int[] curveB = null;
        if (dataAll  != null) { curveB = curveAll; }
        else {
            curveB = _findCurve(dataB, countB);
        }
        
        int[] result = new int[256*4];
        for (int i=0; i<256; i++) {
            result[i*4+0] = (curveR==null) ? i : curveR[i];
            result[i*4+1] = (curveG==null) ? i : curveG[i];
            result[i*4+2] = (curveB==null) ? i : curveB[i];
            result[i*4+3] = 0xff;
        }//for
        
        return result;
    }
    
    @Override
    public String getFragmentShader() {
        return 
        "precision mediump float;                                  \n" + 
        "uniform sampler2D texOrigin; uniform sampler2D lookup1;   \n"+
        "varying vec2 v_texCoord;                                  \n"+
        "                                                          \n"+
        "void main() {                                             \n"+
        "   vec4 color = texture2D(texOrigin, v_texCoord);         \n"+
        "   float r = texture2D(lookup1, vec2(color.r, 0.3)).r;    \n"+
        "   float g = texture2D(lookup1, vec2(color.g, 0.3)).g;    \n"+
        "   float b = texture2D(lookup1, vec2(color.b, 0.3)).b;    \n"+
        "                                                          \n"+
        "   color.xyz = vec3(r,g,b);                               \n"+
        "   gl_FragColor = color;                                  \n"+
        "}                                                         \n";
    }
        
    //index0: all, index1: red, index2: green, index3: blue

    @Override
    public int[] getLookupData() {
    	// Each node count is half the parsed array's length. A null array passes count 0, and
    	// _findCurve's null check turns it into identity.
    	int[] dataAll = parseNodes(allStr);
    	int[] dataR = parseNodes(redStr);
    	int[] dataG = parseNodes(greenStr);
    	int[] dataB = parseNodes(blueStr);  	
    	
    	int[] lookup = curveGetLookupData(dataAll, (dataAll==null? 0:dataAll.length/2), dataR, (dataR==null? 0:dataR.length/2), dataG, (dataG==null? 0:dataG.length/2), dataB, (dataB==null? 0:dataB.length/2));
    	
    	// Packs each entry with alpha in the top byte, then blue and green, and red in the lowest
    	// byte. The masks keep each value to 8 bits.
    	int[] ret = new int[256];
        for(int i=0; i<256; i++){	
        	int r = lookup[i*4]&0xff;
        	int g = lookup[i*4+1]&0xff;
        	int b = lookup[i*4+2]&0xff;
        	int a = 0xff;
        	ret[i] = (a&0xff)<<24 | (b&0xff)<<16 | (g&0xff)<<8 | (r&0xff);
        }
        
        return ret;
    }

	@Override
	public void initialize(Map<String, String> params, int glTexture, int w, int h) {
		// Only the size and the node strings are kept. glTexture is not used here.
		this.width = w;
		this.height = h;
		
		allStr = params.get("all");
		redStr = params.get("red");
		greenStr = params.get("green");
		blueStr = params.get("blue");
	}
	
	/**
	 * Splits on ':' into nodes and each node on ',' into x and y, so "0,0:128,160:255,255" gives
	 * [0,0,128,160,255,255]. Returns null for null or empty input. A node without two integers
	 * throws NoSuchElementException or NumberFormatException, and values after the second are
	 * ignored.
	 */
	public int[] parseNodes(String str){
		if(str!=null&&str.length()>0){
			StringTokenizer nodes = new StringTokenizer(str, ":");
			int pairCnt = nodes.countTokens();
			int[] ret = new int[pairCnt*2];
			for(int i=0; i<pairCnt; i++){
				String node = nodes.nextToken();
				StringTokenizer values = new StringTokenizer(node, ",");
				int first = Integer.parseInt(values.nextToken());
				int second = Integer.parseInt(values.nextToken());
				ret[i*2] = first;
				ret[i*2+1] = second;
			}
			return ret;
		}else{
			return null;
		}
	}
}

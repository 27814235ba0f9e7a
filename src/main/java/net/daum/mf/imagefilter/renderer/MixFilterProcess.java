package net.daum.mf.imagefilter.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.daum.mf.imagefilter.MixFilterManager;
import net.daum.mf.imagefilter.filter.shader.BasicShader;
import net.daum.mf.imagefilter.loader.FilterInfo;
import net.daum.mf.imagefilter.renderer.gl.GLRenderer;

/**
 * One filtering run: each step of the filter becomes a shader, set up with its parameters and
 * lookup tables and drawn by the renderer over the previous step's output; the last output is
 * then mixed with the original by the intensity.
 */
public class MixFilterProcess {
    /** The lookup textures a fragment shader samples are named lookup1, lookup2, … */
    private static final Pattern LOOKUP_SAMPLER = Pattern.compile("uniform\\s+sampler2D\\s+lookup(\\d+)");

    private GLRenderer renderer;
    private RendererParam param;

    public void setRenderWithParam(GLRenderer renderer, RendererParam param) {
        this.renderer = renderer;
        this.param = param;
    }

    /**
     * The filtered image: a new bitmap, or the original itself for a filter without steps; null
     * when the run was cancelled (MixFilterManager.clearData) or a step names no known shader.
     */
    public Bitmap imageFiltered() {
        MixFilterManager manager = MixFilterManager.getInstance();
        Bitmap original = param.getOriginalImage();
        FilterInfo info = param.getFilterInfo();
        Bitmap current = original;
        for (FilterInfo.Step step : info.getSteps()) {
            BasicShader shader = manager.getShaderByModule(step.module);
            if (shader == null || manager.isImageFilterCanceled()) {
                recycleIntermediate(current, original);
                return null;
            }
            shader.setResourceRootUri(info.getResourceRootUri());
            shader.initialize(step.params, 0, current.getWidth(), current.getHeight());
            Bitmap next = renderer.draw(shader.getVertexShader(), shader.getFragmentShader(), current, original,
                    lookupTables(shader));
            recycleIntermediate(current, original);
            current = next;
        }
        float intensity = param.getIntensity();
        if (current != original && intensity < 1.0f) {
            // The original over the filtered image with opacity 1 - intensity, as the editor's
            // preview shows it.
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setAlpha((int) ((1.0f - Math.max(0.0f, intensity)) * 255));
            new Canvas(current).drawBitmap(original, 0, 0, paint);
        }
        return current;
    }

    /** The lookup tables of each lookupN sampler of the shader, in order; null where it has none. */
    private static List<int[]> lookupTables(BasicShader shader) {
        int count = 0;
        Matcher m = LOOKUP_SAMPLER.matcher(shader.getFragmentShader());
        while (m.find()) {
            count = Math.max(count, Integer.parseInt(m.group(1)));
        }
        List<int[]> tables = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            tables.add(shader.getLookupData(i));
        }
        return tables;
    }

    private static void recycleIntermediate(Bitmap bitmap, Bitmap original) {
        if (bitmap != original && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}

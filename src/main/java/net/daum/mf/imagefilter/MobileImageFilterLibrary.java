package net.daum.mf.imagefilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.daum.mf.imagefilter.delegate.MTImageFilterDelegate;
import net.daum.mf.imagefilter.filter.shader.BasicShader;
import net.daum.mf.imagefilter.filter.shader.base.ColorBalancePSShader;
import net.daum.mf.imagefilter.filter.shader.base.CurveShader;
import net.daum.mf.imagefilter.filter.shader.base.HSLShader;
import net.daum.mf.imagefilter.filter.shader.base.InvertShader;
import net.daum.mf.imagefilter.filter.shader.base.LookupShader;
import net.daum.mf.imagefilter.filter.shader.base.MonochromeShader;
import net.daum.mf.imagefilter.filter.shader.base.VignetteRectShader;
import net.daum.mf.imagefilter.filter.shader.blend.BasicBlendShader;
import net.daum.mf.imagefilter.filter.shader.blend.ColorBurnShader;
import net.daum.mf.imagefilter.filter.shader.blend.ExclusionShader;
import net.daum.mf.imagefilter.filter.shader.blend.HueBlendingShader;
import net.daum.mf.imagefilter.filter.shader.blend.MinusShader;
import net.daum.mf.imagefilter.filter.shader.blend.MultiplyShader;
import net.daum.mf.imagefilter.filter.shader.mask.GaussianBlurShader;
import net.daum.mf.imagefilter.filter.shader.mask.MosaicShader;
import net.daum.mf.imagefilter.filter.shader.mask.SeparableGaussianBlurShader;
import net.daum.mf.imagefilter.filter.shader.mask.UnsharpShader;
import net.daum.mf.imagefilter.loader.FilterInfo;
import net.daum.mf.imagefilter.loader.MTFilter;

/**
 * The image filter library as the app sees it: set-up and release, the filter list read from a
 * spec, and filtering of an image now or in the background.
 *
 * A spec is JSON: {"filters": [{"id", "alias", "steps": [{"module", "params": {name: value}}]}]}.
 * A step's module names one of the shaders registered by initializeLibrary.
 */
public final class MobileImageFilterLibrary {
    private static final MobileImageFilterLibrary instance = new MobileImageFilterLibrary();

    /** Module names of the library's shaders, and their classes. */
    private static final Object[][] SHADERS = {
            {BasicShader.MODULE_NAME, BasicShader.class},
            {LookupShader.MODULE_NAME, LookupShader.class},
            {"curve", CurveShader.class},
            {"hsl", HSLShader.class},
            {"colorBalance", ColorBalancePSShader.class},
            {"invert", InvertShader.class},
            {"monochrome", MonochromeShader.class},
            {"vignetteRect", VignetteRectShader.class},
            {"blend", BasicBlendShader.class},
            {"colorBurn", ColorBurnShader.class},
            {"exclusion", ExclusionShader.class},
            {"hueBlending", HueBlendingShader.class},
            {"minus", MinusShader.class},
            {"multiply", MultiplyShader.class},
            {"gaussianBlur", GaussianBlurShader.class},
            {"mosaic", MosaicShader.class},
            {"separableGaussianBlur", SeparableGaussianBlurShader.class},
            {"unsharp", UnsharpShader.class},
    };

    public static MobileImageFilterLibrary getInstance() {
        return instance;
    }

    private MobileImageFilterLibrary() {
    }

    /** Registers the shaders and keeps the context that asset resources are read with. */
    public void initializeLibrary(Context context) {
        MixFilterManager manager = MixFilterManager.getInstance();
        manager.initData(context.getApplicationContext());
        for (Object[] shader : SHADERS) {
            manager.addShader("p:" + shader[0], ((Class<?>) shader[1]).getName());
        }
    }

    /** Drops what initializeLibrary set up; runs still going give no image. */
    public void finalizeLibrary() {
        MixFilterManager.getInstance().clearData();
        MixFilterManager.getInstance().clearImage();
    }

    /**
     * The filters of a spec, in its order, their resources read under resourceRootUri
     * ("assets://…" or "file://…"). The list may be changed by the caller. A spec that is not
     * valid JSON gives an empty list.
     */
    public List<MTFilter> loadFilters(String specs, String resourceRootUri) {
        List<MTFilter> filters = new ArrayList<>();
        try {
            JSONArray list = new JSONObject(specs).getJSONArray("filters");
            for (int i = 0; i < list.length(); i++) {
                JSONObject spec = list.getJSONObject(i);
                List<FilterInfo.Step> steps = new ArrayList<>();
                JSONArray stepList = spec.optJSONArray("steps");
                for (int j = 0; stepList != null && j < stepList.length(); j++) {
                    JSONObject step = stepList.getJSONObject(j);
                    Map<String, String> params = new HashMap<>();
                    JSONObject paramObject = step.optJSONObject("params");
                    if (paramObject != null) {
                        for (Iterator<String> keys = paramObject.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            params.put(key, paramObject.getString(key));
                        }
                    }
                    steps.add(new FilterInfo.Step(step.getString("module"), params));
                }
                String id = spec.getString("id");
                filters.add(new MTFilter(id, spec.optString("alias", id), new FilterInfo(resourceRootUri, steps)));
            }
        } catch (JSONException e) {
            filters.clear();
        }
        return filters;
    }

    public void filterAsyncWithImage(Bitmap originalImage, MTFilter filter, float intensity,
            ImageView imageView, MTImageFilterDelegate delegate) {
        MixFilterManager.getInstance().filterAsyncWithImage(originalImage, filter, intensity, imageView, delegate);
    }

    public Bitmap filterSyncWithImage(Bitmap originalImage, MTFilter filter, float intensity) {
        return MixFilterManager.getInstance().filterSyncWithImage(originalImage, filter, intensity);
    }

    public boolean cancelFiltering(View view) {
        return MixFilterManager.getInstance().cancelFiltering(view);
    }
}

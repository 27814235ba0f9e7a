package net.daum.mf.imagefilter.loader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What a filter does: its shader steps in order, each a module name with its parameters, and the
 * resource root the steps' files (lookup images …) are read from.
 */
public class FilterInfo {
    public static final class Step {
        public final String module;
        public final Map<String, String> params;

        public Step(String module, Map<String, String> params) {
            this.module = module;
            this.params = params;
        }
    }

    private final String resourceRootUri;
    private final List<Step> steps;

    public FilterInfo(String resourceRootUri, List<Step> steps) {
        this.resourceRootUri = resourceRootUri;
        this.steps = Collections.unmodifiableList(new ArrayList<>(steps));
    }

    public String getResourceRootUri() {
        return resourceRootUri;
    }

    public List<Step> getSteps() {
        return steps;
    }
}

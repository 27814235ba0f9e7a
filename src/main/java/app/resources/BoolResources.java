package app.resources;

/**
 * Resource ids of boolean resources.
 */
public final class BoolResources {

    /**
     * Must equal the id the resource table gives this name.
     */
    public static final int is_tablet = 2131034116;
}

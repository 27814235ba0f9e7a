/*
 * A singleton with one shared instance, whose toString returns "kotlin.Unit".
 */
package recursion;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}

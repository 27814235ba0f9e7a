/*
 * Holds three mutable flags, isPrepared, isStart and isSetSecondaryProgress, all starting false.
 */
package app.event;

public class PlayerFlags {
    public boolean isPrepared = false;
    public boolean isStart = false;
    public boolean isSetSecondaryProgress = false;
}

/*
 * Five directions, where NONE means no direction at all.
 */
package direction;

public enum Direction {NONE, LEFT, UP, RIGHT, DOWN}

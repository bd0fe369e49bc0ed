/*
 * Stateless type with one shared DEFAULT instance.
 */
package time;

public final class Timer {
    public static final Timer DEFAULT = new Timer();
}

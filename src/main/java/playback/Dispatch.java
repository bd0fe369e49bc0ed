/*
 * Holds Pending, a mutable slot for one Runnable task.
 */
package playback;

public final class Dispatch {
    public static class Pending {
        public Runnable task;
    }
}

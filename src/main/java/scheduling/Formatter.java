/*
 * Immutable pair of an index and a Timer.
 */
package scheduling;

import time.Timer;

public final class Formatter {
    public final int index;
    public final Timer timer;

    public Formatter(int index, Timer timer) {
        this.index = index;
        this.timer = timer;
    }
}

/*
 * Immutable wrapper of a delay in milliseconds.
 */
package util;

public final class Delay {
    public final long millis;

    public Delay(long millis) {
        this.millis = millis;
    }
}

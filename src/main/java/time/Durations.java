/*
 * Reads a long as milliseconds, so 1500 becomes Duration.ofMillis(1500).
 */
package time;

import java.time.Duration;

public final class Durations {
    public static Duration convert(long value) {
        return Duration.ofMillis(value);
    }
}

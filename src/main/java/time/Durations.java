package time;

import java.time.Duration;

public final class Durations {
    public enum Unit {
        MILLISECONDS
    }

    public static final Unit DEFAULT = Unit.MILLISECONDS;

    public static Duration convert(long value) {
        return Duration.ofMillis(value);
    }
}

/*
 * Holder for a Mode enum whose only constant is DEFAULT.
 */
package format;

public final class Policy {
    public enum Mode {
        DEFAULT
    }
}

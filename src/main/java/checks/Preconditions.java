/*
 * Throws NullPointerException naming the argument when it is null; otherwise returns it unchanged.
 */
package checks;

public final class Preconditions {
    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }
}

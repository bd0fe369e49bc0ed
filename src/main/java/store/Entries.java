/*
 * Static shortcut that returns a fresh Entry.Builder.
 */
package store;

public final class Entries {
    public static Entry.Builder builder() {
        return new Entry.Builder();
    }
}

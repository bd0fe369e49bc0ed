/*
 * Predicate-style callback that accepts or rejects one object.
 */
package filters;

public interface Listener {
    boolean test(Object obj);
}

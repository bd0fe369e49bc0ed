/*
 * Function that maps one object to another.
 */
package functions;

public interface Provider {
    Object apply(Object obj);
}

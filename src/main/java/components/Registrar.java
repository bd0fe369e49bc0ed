/*
 * Single-method factory that builds an object from a Container.
 */
package components;

public interface Registrar {
    Object accept(Container container);
}

/*
 * Returns a Set for a given Dependency; implementations decide its contents.
 */
package components;

import java.util.Set;

public interface Container {
    Set setOf(Dependency dependency);
}

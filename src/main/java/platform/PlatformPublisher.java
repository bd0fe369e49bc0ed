/*
 * Immutable pair of a set and a PlatformRegistry, both stored exactly as given with no copy.
 */
package platform;

import java.util.Set;

public final class PlatformPublisher {
    public final Set infos;
    public final PlatformRegistry registry;

    public PlatformPublisher(Set infos, PlatformRegistry registry) {
        this.infos = infos;
        this.registry = registry;
    }
}

// Stand-in for the outside transport registrar: a plain factory that keeps the container it was
// given and which factory made it. Not the real library; it holds only what this project calls.
package com.google.firebase.datatransport;

import components.Container;

public final class TransportRegistrar {
    public final Container container;
    public final String factory;

    private TransportRegistrar(Container container, String factory) {
        this.container = container;
        this.factory = factory;
    }

    public static TransportRegistrar b(Container container) {
        return new TransportRegistrar(container, "b");
    }

    public static TransportRegistrar c(Container container) {
        return new TransportRegistrar(container, "c");
    }
}

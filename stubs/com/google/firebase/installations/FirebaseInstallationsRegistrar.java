// Stand-in for the outside installations registrar: a plain factory that keeps the container it
// was given. Not the real library; it holds only what this project calls.
package com.google.firebase.installations;

import components.Container;

public final class FirebaseInstallationsRegistrar {
    public final Container container;

    private FirebaseInstallationsRegistrar(Container container) {
        this.container = container;
    }

    public static FirebaseInstallationsRegistrar a(Container container) {
        return new FirebaseInstallationsRegistrar(container);
    }
}

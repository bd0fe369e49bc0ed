// Stand-in for the outside measurement library's argument check. Not the real library; it holds
// only what this project calls.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class M1_2 {
    public static void a(int count, String name, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(name + " expects " + count + " arguments, got " + args.size());
        }
    }
}

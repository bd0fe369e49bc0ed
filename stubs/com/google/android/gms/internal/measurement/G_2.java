// Stand-in for the outside measurement library's operation type: the operations whose argument
// counts are checked. Not the real library; it holds only what this project calls.
package com.google.android.gms.internal.measurement;

public enum G_2 {
    GET,
    SET
}

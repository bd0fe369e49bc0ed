// Stand-in for the outside notification library's logger: it hands on to android.util.Log. Not
// the real library; it holds only what this project calls.
package app.notifee.core;

import android.util.Log;

public final class Logger {
    public static void e(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }
}

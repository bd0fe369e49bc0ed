/*
 * Callback types: Hook is told of completion with a callback, an engine and a flag.
 */
package engine;

public interface Engine {
    interface Hook {
        void onDone(Callback callback, Engine engine, boolean z);
    }

    interface Callback {
        void finish();

        void complete();
    }
}

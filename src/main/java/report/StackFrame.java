/*
 * Immutable thread entry with an importance, a name and a raw frames list stored without copying.
 */
package report;

import java.util.List;

public final class StackFrame {
    public final int importance;
    public final String name;
    public final List frames;

    public StackFrame(int importance, String name, List frames) {
        this.importance = importance;
        this.name = name;
        this.frames = frames;
    }
}

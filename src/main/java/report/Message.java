/*
 * Report made of memory regions and stack frames in two mutable lists, plus the UTF-8 charset used
 * for its text.
 */
package report;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Message {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public final List<Region> regions = new ArrayList<>();
    public final List<StackFrame> stackFrames = new ArrayList<>();
}

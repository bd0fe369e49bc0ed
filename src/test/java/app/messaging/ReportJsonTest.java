/*
 * Checks the JSON handlers that turn report data into Region and StackFrame objects and back, run
 * under Robolectric so android.util.JsonReader works in a plain JVM test. MemoryRegionHandler and
 * MultiHandler each read one JSON object through accept, and MemoryRegionHandler.apply writes a
 * whole Message as UTF-8 bytes, which the last test reads back key by key with
 * Serializer.readList.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.util.JsonReader;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import report.Message;
import report.Region;
import report.StackFrame;

@RunWith(RobolectricTestRunner.class)
public class ReportJsonTest {
    /**
     * Each call gives a fresh reader over the literal, so no test shares reader state.
     */
    private static JsonReader json(String text) {
        return new JsonReader(new StringReader(text));
    }

    @Test
    public void readsRegionAndSkipsUnknownKeys() throws Exception {
        // The unknown "extra" key holds an array, so the handler must skip a whole nested value,
        // not one token.
        Region region = (Region) new MemoryRegionHandler(0).accept(json(
                "{\"name\":\"libc\",\"extra\":[1],\"size\":0,\"baseAddress\":4096,\"uuid\":\"YWJj\"}"));
        assertEquals("libc", region.name);
        assertEquals(0, region.size);
        assertEquals(4096, region.baseAddress);
        // The uuid is stored encoded in the JSON and comes back decoded.
        assertEquals("abc", region.uuid);
    }

    @Test
    public void regionListsOnlyMissingProperties() {
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> new MemoryRegionHandler(0).accept(json("{\"name\":\"libc\"}")));
        // Only absent names appear, space-separated: name was given, so the message holds just
        // baseAddress and size.
        assertEquals("Missing required properties: baseAddress size", e.getMessage());
    }

    @Test
    public void readsThreadWithFramesOfAnyShape() throws Exception {
        // Frames are read as generic maps, so any key and any JSON value type must survive.
        StackFrame thread = (StackFrame) new MultiHandler(0).accept(json(
                "{\"importance\":0,\"name\":\"main\",\"frames\":[{\"pc\":12,\"off\":1.5,\"ok\":true,\"sym\":null,\"file\":\"a.c\",\"args\":[2]}]}"));
        assertEquals("main", thread.name);
        assertEquals(0, thread.importance);
        Map frame = (Map) thread.frames.get(0);
        // Key order follows the input, which means the handler builds an insertion-ordered map.
        assertEquals(Arrays.asList("pc", "off", "ok", "sym", "file", "args"), Arrays.asList(frame.keySet().toArray()));
        // Whole numbers come back as Long and fractional ones as Double, so the expected values
        // must match those boxed types.
        assertEquals(12L, frame.get("pc"));
        assertEquals(1.5, frame.get("off"));
        assertEquals(true, frame.get("ok"));
        // An explicit JSON null is kept as a null entry.
        assertNull(frame.get("sym"));
        assertEquals("a.c", frame.get("file"));
        assertEquals(Arrays.asList(2L), frame.get("args"));
    }

    @Test
    public void threadListsMissingPropertiesInOrder() {
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> new MultiHandler(0).accept(json("{\"name\":\"main\"}")));
        // Missing names are listed in the handler's fixed order, importance before frames.
        assertEquals("Missing required properties: importance frames", e.getMessage());
    }

    @Test
    public void reportReadsBackThroughRegionAndThread() throws Exception {
        Message message = new Message();
        message.regions.add(new Region(8192, 256, "libm", "id-1"));
        // A null uuid checks that writing and reading back keep null, asserted further down.
        message.regions.add(new Region(0, 1, "anon", null));
        Map frame = new LinkedHashMap();
        frame.put("pc", 7L);
        frame.put("sym", "main");
        message.stackFrames.add(new StackFrame(2, "worker", Arrays.asList(frame)));

        // The output holds "regions" and then "stackFrames" as its top-level keys, in that order.
        byte[] bytes = (byte[]) new MemoryRegionHandler(3).apply(message);

        JsonReader reader = json(new String(bytes, StandardCharsets.UTF_8));
        reader.beginObject();
        assertEquals("regions", reader.nextName());
        List regions = Serializer.readList(reader, new MemoryRegionHandler(0));
        assertEquals("stackFrames", reader.nextName());
        List threads = Serializer.readList(reader, new MultiHandler(0));
        reader.endObject();

        Region region = (Region) regions.get(0);
        assertEquals(8192, region.baseAddress);
        assertEquals(256, region.size);
        assertEquals("libm", region.name);
        assertEquals("id-1", region.uuid);
        assertNull(((Region) regions.get(1)).uuid);
        StackFrame thread = (StackFrame) threads.get(0);
        assertEquals(2, thread.importance);
        assertEquals("worker", thread.name);
        // Map equality compares entries, so the frame read back equals the one written.
        assertEquals(Arrays.asList(frame), thread.frames);
    }
}

/*
 * Converts between JSON and plain Java values. read walks a JsonReader recursively into
 * LinkedHashMaps, ArrayLists, Strings, Longs or Doubles, Booleans and nulls. Json.encode writes a
 * Message as an object with a regions array and a stackFrames array. The untyped frame lists go
 * back out through a generic value writer that handles every shape read produces.
 */
package app.messaging;

import report.Message;
import report.Region;
import report.StackFrame;

import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON values of any shape and writes reports back as JSON.
 */
public final class Serializer {
    /**
     * Reads exactly one value from the current position; readList calls it once per array element,
     * so it must consume the whole element.
     */
    public interface Reader {
        Object accept(JsonReader reader) throws IOException;
    }

    /**
     * Wraps IOException in UncheckedIOException so callers need not declare it.
     */
    public static Object parse(JsonReader reader) {
        try {
            return read(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object read(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                // LinkedHashMap keeps keys in input order; a repeated name keeps its first
                // position but takes the last value.
                Map map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), read(reader));
                }
                reader.endObject();
                return map;
            case BEGIN_ARRAY:
                return readList(reader, Serializer::read);
            case STRING:
                return reader.nextString();
            case NUMBER:
                // The number is read as text so that an integer stays exact: "4096" becomes Long
                // 4096, while "1.5" or "1e3" fails Long.valueOf and becomes Double 1.5 or 1000.0.
                // Integers beyond the long range also fall back to Double.
                String number = reader.nextString();
                try {
                    return Long.valueOf(number);
                } catch (NumberFormatException e) {
                    return Double.valueOf(number);
                }
            case BOOLEAN:
                return reader.nextBoolean();
            default:
                // Reached for NULL tokens; nextNull consumes the null and the method returns Java
                // null.
                reader.nextNull();
                return null;
        }
    }

    /**
     * The reader must be positioned at an array start; an empty array yields an empty list.
     */
    public static List readList(JsonReader reader, Reader elementReader) throws IOException {
        List list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(elementReader.accept(reader));
        }
        reader.endArray();
        return list;
    }

    public static final class Json {
        public static String encode(Message message) {
            StringWriter out = new StringWriter();
            // try-with-resources closes the writer before out is read; a write failure is rethrown
            // unchecked, as in parse.
            try (JsonWriter writer = new JsonWriter(out)) {
                writer.beginObject();
                writer.name("regions").beginArray();
                for (Region region : message.regions) {
                    writer.beginObject();
                    writer.name("baseAddress").value(region.baseAddress);
                    writer.name("size").value(region.size);
                    writer.name("name").value(region.name);
                    if (region.uuid != null) {
                        // uuid is optional: null leaves the key out; otherwise its UTF-8 bytes are
                        // Base64-encoded on one line.
                        writer.name("uuid").value(Base64.encodeToString(region.uuid.getBytes(Message.CHARSET), Base64.NO_WRAP));
                    }
                    writer.endObject();
                }
                writer.endArray();
                writer.name("stackFrames").beginArray();
                for (StackFrame frame : message.stackFrames) {
                    writer.beginObject();
                    writer.name("importance").value(frame.importance);
                    writer.name("name").value(frame.name);
                    writer.name("frames");
                    // frames is an untyped list, so it goes through the generic writer; a null
                    // list becomes JSON null.
                    write(writer, frame.frames);
                    writer.endObject();
                }
                writer.endArray();
                writer.endObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toString();
        }

        private static void write(JsonWriter writer, Object value) throws IOException {
            if (value == null) {
                writer.nullValue();
            } else if (value instanceof Map) {
                writer.beginObject();
                for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
                    // Keys are stringified, so a numeric key 1 is written as "1".
                    writer.name(String.valueOf(entry.getKey()));
                    write(writer, entry.getValue());
                }
                writer.endObject();
            } else if (value instanceof List) {
                writer.beginArray();
                for (Object element : (List) value) {
                    write(writer, element);
                }
                writer.endArray();
            } else if (value instanceof Number) {
                writer.value((Number) value);
            } else if (value instanceof Boolean) {
                writer.value((Boolean) value);
            } else {
                // Any value left at this point must be a String; other types fail the cast.
                writer.value((String) value);
            }
        }
    }
}

/*
 * Handles several jobs, picked per instance by kind. It parses a JSON object into a Region, where
 * baseAddress, size and name are required and uuid is optional Base64 text. For encryption it lets
 * the cipher pick its IV and writes that IV to the output ahead of any ciphertext. Its mappers
 * turn a Message into UTF-8 JSON bytes or read a Preferences field. It also releases workers, runs
 * pending tasks or signals counters, and answers session requests with an already-completed error
 * future. The static string and map helpers need no instance.
 */
package app.messaging;

import report.Region;
import report.Message;

import text.Strings;

import collections.Maps;

import lang.Tuple;

import media.Dispatcher;
import media.Request;
import media.Session;
import media.Worker;
import media.ErrorCode;

import playback.Dispatch;
import playback.Options;
import playback.Extras;

import modules.Component;
import modules.Feature;

import builtin.BasicComponent;

import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.datatransport.TransportRegistrar;

import tasks.Converter;
import tasks.Task;
import tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import components.Container;
import components.Registrar;

import concurrent.Futures;

import config.Settings;

import crypto.Observer;

import data.Counter;

import delivery.Queue;

import encoding.Schema;

import engine.Engine;

import format.Preferences;

import functions.Provider;

import hooks.Hook;

import jobs.Job;

import payload.Payload;
import payload.Payloads;

import util.Callback;
import util.Executor;

/**
 * Methods that switch on kind act as different handlers per instance; the rest act the
 * same for every kind.
 */
public final class MemoryRegionHandler implements Serializer.Reader, Executor.Listener, Hook, Callback, Dispatcher.Callback, Registrar, Observer.Sink, Provider, Engine.Hook, Feature, Converter {
    // Selects which of the merged implementations this instance provides.
    public final int kind;

    public MemoryRegionHandler(int i) {
        this.kind = i;
    }

    /**
     * Appends i after s, so (7, "id") gives "id7".
     */
    public static String concatInt(int i, String s) {
        return new StringBuilder(s).append(i).toString();
    }

    public static String concatPair(String s, String s1) {
        return s + s1;
    }

    public static String concatFour(String s, String s1, String s2, String s3) {
        return new StringBuilder(s).append(s1).append(s2).append(s3).toString();
    }

    /**
     * Mutates the caller's builder, so the result also holds whatever it already contained.
     */
    public static String appendPair(StringBuilder builder, String s, String s1) {
        builder.append(s);
        builder.append(s1);
        return builder.toString();
    }

    /**
     * Returns a new mutable map holding just this one entry.
     */
    public static HashMap classMap(Class type, Schema.Field field) {
        HashMap map = new HashMap<>();
        map.put(type, field);
        return map;
    }

    public static Map singleEntryMap(String s, String s1) {
        return Maps.mapOf(new Tuple<>(s, s1));
    }

    @Override
    public Object accept(JsonReader reader) throws IOException {
        reader.beginObject();
        // Bit 1 records baseAddress and bit 2 records size, because primitives cannot show absence
        // by null; name is checked by null instead, and uuid is never required.
        byte flags = 0;
        long baseAddress = 0L;
        long size = 0;
        String name = null;
        String uuid = null;
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            nextName.getClass();
            // The sentinel matches no case in the second switch, so any unrecognised key goes to
            // skipValue.
            char c = '\uffff';
            switch (nextName) {
                case "name":
                    c = 0;
                    break;
                case "size":
                    c = 1;
                    break;
                case "uuid":
                    c = 2;
                    break;
                case "baseAddress":
                    c = 3;
                    break;
            }
            switch (c) {
                case 0:
                    name = reader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case 1:
                    size = reader.nextLong();
                    flags = (byte) (flags | 2);
                    break;
                case 2: {
                    // uuid arrives as Base64 without line wraps and is turned into text with
                    // Message.CHARSET.
                    byte[] decode = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                    uuid = new String(decode, Message.CHARSET);
                    break;
                }
                case 3:
                    baseAddress = reader.nextLong();
                    flags = (byte) (flags | 1);
                    break;
                default:
                    // Skipping unknown values, including nested objects or arrays, lets extra
                    // fields appear without breaking the parse.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // flags == 3 means both bits are set, and uuid may still be null here.
        if (flags == 3 && name != null) {
            return new Region(baseAddress, size, name, uuid);
        }
        // Each missing field adds one space-prefixed name; for example, with only size read, flags
        // is 2 and sb becomes " baseAddress name". A missing uuid is never reported.
        StringBuilder sb = new StringBuilder();
        if ((flags & 1) == 0) {
            sb.append(" baseAddress");
        }
        if ((flags & 2) == 0) {
            sb.append(" size");
        }
        if (name == null) {
            sb.append(" name");
        }
        throw new IllegalStateException(Strings.join(sb, "Missing required properties:"));
    }

    @Override
    public void accept(Object obj) {
        // Kind 5 releases a Worker, and any other kind treats obj as Dispatch.Pending and runs its
        // task synchronously on the calling thread.
        switch (this.kind) {
            case 5:
                ((Worker) obj).release();
                return;
            default:
                ((Dispatch.Pending) obj).task.run();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 3:
                Message entity = (Message) obj;
                // The getClass() call only null-checks the settings singleton before the entity is
                // encoded to JSON and then to UTF-8 bytes.
                Settings.INSTANCE.getClass();
                return Serializer.Json.encode(entity).getBytes(Charset.forName("UTF-8"));
            default:
                // Every kind other than 3 returns the Preferences secondary field.
                return ((Preferences) obj).secondary;
        }
    }

    @Override
    public void initEncrypt(Cipher cipher, Key key, ByteArrayOutputStream stream) throws IOException, InvalidKeyException {
        // Init without parameters lets the cipher generate its own IV, and writing it first gives
        // the reader the prefix it needs to rebuild the same IV before decrypting.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] iv = cipher.getIV();
        stream.write(iv, 0, iv.length);
    }

    @Override
    public Component[] provideComponents() {
        return new Component[]{new BasicComponent()};
    }

    @Override
    public Object accept(Container container) {
        return TransportRegistrar.c(container);
    }

    @Override
    public void onDone(Engine.Callback callback, Engine engine, boolean z) {
        // Finishes the callback whatever the engine or flag values are.
        callback.finish();
    }

    @Override
    public Object create(Session session, Request.Item item, int i) {
        // The queue is read before sendResult and null-checked after it, and the caller always
        // gets an already-completed future carrying ErrorCode(-6).
        Queue queue = session.queue;
        session.sendResult(item);
        queue.getClass();
        return Futures.immediate(new ErrorCode(-6));
    }

    @Override
    public Task convert(Object obj) {
        // Wraps the encoded payload in an already-completed task, so no work is deferred.
        return Tasks.completed(Payloads.encode((Payload) obj));
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 1 and 2 only null-check the job, and every other kind signals the counter sink
        // with 1.
        switch (this.kind) {
            case 1:
                ((Job) obj).getClass();
                return;
            case 2:
                ((Job) obj).getClass();
                return;
            default:
                ((Counter.Sink) obj).signal(1);
        }
    }

    /**
     * Fixes kind at 2 and leaves all the arguments unused.
     */
    public MemoryRegionHandler(Job.Factory factory, Options options, Extras extras, int i) {
        this.kind = 2;
    }

    /**
     * Takes kind from i and ignores both objects.
     */
    public MemoryRegionHandler(Object obj, int i, Object obj2) {
        this.kind = i;
    }
}

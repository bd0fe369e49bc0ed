/*
 * Serves as one of several handlers, chosen by kind. It builds components from a container, where
 * the default path hands every PlatformInfo in the container, together with one lazily created
 * process-wide PlatformRegistry, to a PlatformPublisher. It parses a JSON object into a
 * StackFrame, reading each element of frames through an AlarmHandler of kind 0. Its mappers read a
 * Preferences field, format a Pair or turn cursor rows into entries. It unpacks a registration
 * response Bundle into a token string or an IOException, and drives a Worker's start, flush or
 * stop according to kind.
 */
package app.messaging;

import report.StackFrame;

import text.Strings;

import media.Channel;
import media.Request;
import media.Dispatcher;
import media.Session;
import media.Worker;

import playback.Options;
import playback.Extras;

import codec.Holder;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import tasks.Listener;
import tasks.Task;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;

import components.Container;
import components.Dependency;
import components.Registrar;

import crypto.Observer;

import data.Pair;

import engine.Engine;

import format.Preferences;

import functions.Provider;

import handlers.Handler;

import jobs.Job;

import mapping.Codes;

import platform.PlatformInfo;
import platform.PlatformPublisher;
import platform.PlatformRegistry;

import store.Entries;
import store.Entry;

import util.Callback;
import util.Executor;

public final class MultiHandler implements Serializer.Reader, Executor.Listener, Session.Listener, Callback, Dispatcher.Callback, Observer.Listener, Provider, Registrar, Listener, Engine.Hook, Handler.Listener {
    // Selects which of the merged implementations this instance provides.
    public final int kind;

    public MultiHandler(int index) {
        this.kind = index;
    }

    /**
     * The result is s followed by the uri's string form.
     */
    public static String concatUri(Uri uri, String s) {
        return new StringBuilder(s).append(uri).toString();
    }

    /**
     * Appends i and then s to the caller's builder and returns all of its contents.
     */
    public static String appendInt(StringBuilder builder, int i, String s) {
        builder.append(i);
        builder.append(s);
        return builder.toString();
    }

    @Override
    public Object accept(Container container) {
        switch (this.kind) {
            case 12:
                return FirebaseInstallationsRegistrar.a(container);
            default:
                // Double-checked creation: the unsynchronized read is the fast path, and the
                // recheck under the class lock makes concurrent first callers share a single
                // registry.
                Set set = container.setOf(Dependency.of(PlatformInfo.class));
                PlatformRegistry registry = PlatformRegistry.instance;
                if (registry == null) {
                    synchronized (PlatformRegistry.class) {
                        registry = PlatformRegistry.instance;
                        if (registry == null) {
                            registry = new PlatformRegistry();
                            PlatformRegistry.instance = registry;
                        }
                    }
                }
                return new PlatformPublisher(set, registry);
        }
    }

    @Override
    public Object accept(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        // Only importance, a primitive, needs a flag bit, while name and frames are checked by
        // null.
        byte flags = 0;
        int i = 0;
        String str = null;
        List list = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            name.getClass();

            char index = '\uffff';
            switch (name) {
                case "frames":
                    index = 0;
                    break;
                case "name":
                    index = 1;
                    break;
                case "importance":
                    index = 2;
                    break;
            }
            switch (index) {
                case 0:
                    // Serializer.readList is given an AlarmHandler of kind 0, whose
                    // accept(JsonReader) delegates each element to Serializer.parse.
                    list = Serializer.readList(jsonReader, new AlarmHandler(0));
                    if (list == null) {
                        throw new NullPointerException("Null frames");
                    }
                    break;
                case 1:
                    str = jsonReader.nextString();
                    if (str == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case 2:
                    i = jsonReader.nextInt();
                    flags = (byte)(flags | 1);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }

        jsonReader.endObject();
        // All three fields are required, and unknown keys were already skipped above.
        if (flags == 1 && str != null && list != null) {
            return new StackFrame(i, str, list);
        }

        // Lists each missing field; for example, with only frames read, builder becomes " name
        // importance".
        StringBuilder builder = new StringBuilder();
        if (str == null) {
            builder.append(" name");
        }

        if ((flags & 1) == 0) {
            builder.append(" importance");
        }

        if (list == null) {
            builder.append(" frames");
        }

        throw new IllegalStateException(Strings.join(builder, "Missing required properties:"));
    }

    @Override
    public Object apply(Object obj) {
        switch(this.kind) {
            case 11:
                return ((Preferences) obj).primary;
            case 17:
                Pair pair = (Pair)obj;
                // Kind 17 joins the two parts with a colon, so a pair of "x" and "1" gives "x: 1".
                return pair.first + ": " + pair.second;
            default:
                // The default kind reads rows from the cursor's current position to the end,
                // taking name, type code and Base64 data from columns 1 to 3, and a null column 3
                // leaves data null.
                Cursor cursor = (Cursor)obj;
                ArrayList list = new ArrayList();

                while(cursor.moveToNext()) {
                    Entry.Builder builder = Entries.builder();
                    builder.setName(cursor.getString(1));
                    builder.type = Codes.fromInt(cursor.getInt(2));
                    byte[] data = null;
                    String value = cursor.getString(3);
                    if (value != null) {
                        data = Base64.decode(value, Base64.DEFAULT);
                    }

                    builder.data = data;
                    list.add(builder.build());
                }

                return list;
        }
    }

    @Override
    public Object create(Session session, Request.Item item, int i) {
        ((Channel)session).sendResult(item);
        throw null;
    }

    @Override
    public Object execute(Task task) throws IOException {
        // await blocks until the task completes, and the keys are tried in a fixed order:
        // registration_id first, then unregistered, then error.
        Bundle bundle = (Bundle) task.await();
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String string = bundle.getString("registration_id");
        if (string != null) {
            return string;
        }

        string = bundle.getString("unregistered");
        if (string != null) {
            return string;
        }

        String error = bundle.getString("error");
        // An error value of "RST" becomes INSTANCE_ID_RESET, any other error text is passed
        // through as the message, and a bundle with none of the three keys is logged with a stack
        // trace and then reported as SERVICE_NOT_AVAILABLE.
        if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
        } else if (error != null) {
            throw new IOException(error);
        } else {
            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }

    @Override
    public void initDecrypt(Cipher cipher, Key key, ByteArrayInputStream inputStream) throws InvalidKeyException {
        // Reads nothing from the stream and passes no IV, unlike the AlarmHandler reader, which
        // consumes a 16-byte prefix first.
        cipher.init(Cipher.DECRYPT_MODE, key);
    }

    @Override
    public void accept(Object obj) {
        Worker worker = (Worker) obj;
        // Kind 6 starts the worker, kind 7 flushes it, and any other kind stops it.
        switch (this.kind) {
            case 6:
                worker.start();
                return;
            case 7:
                worker.flush();
                return;
            default:
                worker.stop();
                return;
        }
    }

    @Override
    public void replyWith(Request.Sender sender, int i) throws RemoteException {
        sender.send(i);
    }

    /**
     * Fixes kind at 1 and ignores the factory and j.
     */
    public MultiHandler(Job.Factory factory, long j) {
        this.kind = 1;
    }

    /**
     * Fixes kind at 3, and none of the arguments are used.
     */
    public MultiHandler(Job.Factory factory, Options options, Extras extras) {
        this.kind = 3;
    }

    /**
     * Takes kind from index and ignores the factory and message.
     */
    public MultiHandler(Job.Factory factory, Object message, int index) {
        this.kind = index;
    }

    /**
     * Fixes kind at 13 and ignores the holder.
     */
    public MultiHandler(Holder holder) {
        this.kind = 13;
    }

    @Override
    public final void invoke(Object obj) {
        Job job = (Job) obj;
        // Each branch only null-checks the job, so every kind behaves the same way here.
        switch (this.kind) {
            case 1:
                job.getClass();
                return;
            case 2:
                job.getClass();
                return;
            case 3:
                job.getClass();
                return;
            default:
                job.getClass();
        }
    }

    @Override
    public final void onDone(Engine.Callback callback, Engine engine, boolean z) {
        // Completes the callback whatever the engine or flag values are.
        callback.complete();
    }
}

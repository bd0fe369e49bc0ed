/*
 * Acts as one of several small callbacks, chosen by the kind value fixed at construction: a JSON
 * reader, a component provider, a decryption initializer, a job hook, a value mapper, a failure
 * logger and an event predicate. Only invoke and apply branch on kind, and every other method
 * behaves the same for any instance. The decryption setup expects the stream to begin with a
 * 16-byte IV, which is the layout MemoryRegionHandler.initEncrypt produces when the cipher's IV is
 * 16 bytes long. The static helpers need no instance at all.
 */
package app.messaging;

import scheduling.Scheduler;
import scheduling.Formatter;

import callbacks.Marker;

import encoding.Encoder;

import checks.Preconditions;

import time.Timer;
import time.Durations;

import codec.Codecs;

import android.os.Bundle;
import android.util.JsonReader;

import app.notifee.core.Logger;

import com.google.android.gms.internal.measurement.G_2;
import com.google.android.gms.internal.measurement.M1_2;
import com.google.firebase.datatransport.TransportRegistrar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import components.Container;
import components.Registrar;

import crypto.Observer;

import data.Flags;
import data.Item;
import data.Subscription;

import functions.Provider;

import jobs.Job;

import messages.Envelope;

import output.Target;

import util.Delay;
import util.Executor;

import format.Policy;

import modules.Feature;
import modules.Component;
import modules.Router;

import events.Event;

import samples.Sample;

import filters.Listener;

import hooks.Hook;

/**
 * Methods that switch on kind act as different handlers per instance; the rest act the
 * same for every kind.
 */
public final class AlarmHandler implements Serializer.Reader, Executor.Listener, Feature, Registrar, Observer.Listener, Provider, Hook, Listener, Marker {
    // Selects which of the merged implementations this instance provides.
    public final int kind;

    /**
     * Stores kind exactly as given, while the other constructors ignore their arguments and fix
     * kind at 1, 2 or 3.
     */
    public AlarmHandler(int i) {
        this.kind = i;
    }

    /**
     * Runs M1_2.a on i, the type's name and the list before the read, and list.get still throws
     * IndexOutOfBoundsException when index lies outside 0..size-1.
     */
    public static Object checkedGet(G_2 type, int i, ArrayList list, int index) {
        M1_2.a(i, type.name(), list);
        return list.get(index);
    }

    public static String concatThree(String s, String s1, String s2) {
        return s + s1 + s2;
    }

    /**
     * Copying into a fresh HashMap first means later changes to the argument do not show through
     * the returned read-only view.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    public static void addSubscription(Subscription.Builder builder, Router router) {
        router.add(new Subscription(builder));
    }

    @Override
    public Component[] provideComponents() {
        // Returns a single Scheduler built from fixed arguments, including a zero Delay and a
        // Formatter that uses Timer.DEFAULT.
        return new Component[]{new Scheduler(1, 1, Policy.Mode.DEFAULT, new Delay(0L), new Formatter(0, Timer.DEFAULT))};
    }

    @Override
    public Object accept(JsonReader reader) {
        return Serializer.parse(reader);
    }

    @Override
    public Object accept(Container container) {
        return TransportRegistrar.b(container);
    }

    @Override
    public void initDecrypt(Cipher cipher, Key key, ByteArrayInputStream byteArrayInputStream) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException {
        // Reads exactly 16 bytes and so advances the stream past the IV, which leaves only the
        // ciphertext for the cipher; a short read or -1 at end of stream fails the check.
        byte[] iv = new byte[16];
        if (byteArrayInputStream.read(iv, 0, iv.length) != iv.length) {
            throw new IOException("Input stream has insufficient data.");
        }
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
    }

    @Override
    public void invoke(Object worker) {
        Job job = (Job) worker;
        // Each branch only null-checks the job through getClass(), so a null worker throws
        // NullPointerException whatever the kind.
        switch (this.kind) {
            case 1:
                job.getClass();
                return;
            case 2:
                job.getClass();
                return;
            default:
                job.getClass();
        }
    }

    /**
     * Sets kind 3, and factory and j are not used.
     */
    public AlarmHandler(Job.Factory factory, long j) {
        this.kind = 3;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 9:
                return Durations.convert(((Sample) obj).value);
            case 10:
                return ((Component) obj).provider().getClass().getSimpleName();
            case 11:
                return ((Item) obj).value;
            case 12:
                // Kind 12 encodes the envelope with the shared Codecs encoder into an in-memory
                // buffer, and if encode throws IOException the bytes written so far are returned.
                Envelope envelope = (Envelope) obj;
                envelope.getClass();
                Encoder encoder = Codecs.INSTANCE;
                encoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    encoder.encode(envelope, byteArrayOutputStream);
                } catch (IOException e) {
                }
                return byteArrayOutputStream.toByteArray();
            default:
                // Only nonzero fields are put into the Bundle, so an absent key means zero; for
                // example first=2, second=0, third=5 yields KEY_FIRST=2 and KEY_THIRD=5 only.
                Flags flags = (Flags) obj;
                flags.getClass();
                Bundle bundle = new Bundle();
                int first = flags.first;
                if (first != 0) {
                    bundle.putInt(Flags.KEY_FIRST, first);
                }
                int second = flags.second;
                if (second != 0) {
                    bundle.putInt(Flags.KEY_SECOND, second);
                }
                int third = flags.third;
                if (third != 0) {
                    bundle.putInt(Flags.KEY_THIRD, third);
                }
                return bundle;
        }
    }

    public AlarmHandler(Job.Factory factory) {
        this.kind = 1;
    }

    @Override
    public void logFailure(Exception exception, Object obj) {
        // Logs only on failure, and obj is ignored, so the success path stays silent.
        if (exception != null) {
            Logger.e("NotifeeAlarmManager", "Failed to display notification", exception);
        }
    }

    @Override
    public boolean test(Object obj) {
        // Every non-null Event passes, while null makes checkNotNull fail and a non-Event argument
        // throws ClassCastException.
        Preconditions.checkNotNull((Event) obj, "it");
        return true;
    }

    public AlarmHandler(Job.Factory factory, Target target) {
        this.kind = 2;
    }
}

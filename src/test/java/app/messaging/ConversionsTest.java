/*
 * Checks the handlers' conversions. These cover cipher setup that carries the IV inside the
 * stream, Flags to Bundle, Java serialization and small field extractors. They also cover cursor
 * rows to Entry records and turning a registration reply Bundle into a value or an IOException.
 */
package app.messaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.MatrixCursor;
import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import builtin.BasicComponent;

import data.Flags;
import data.Item;
import data.Pair;

import format.Preferences;

import mapping.Codes;

import messages.Envelope;

import payload.Payload;

import samples.Sample;

import store.Entry;

import tasks.Tasks;

@RunWith(RobolectricTestRunner.class)
public class ConversionsTest {
    /**
     * One 16-byte AES key shared by every cipher check in this class.
     */
    private final SecretKeySpec key = new SecretKeySpec(new byte[16], "AES");

    @Test
    public void cipherRoundTripCarriesTheIv() throws Exception {
        Cipher encrypt = Cipher.getInstance("AES/CBC/PKCS5Padding");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // initEncrypt is expected to initialize the cipher and write its IV at the front of out,
        // so the ciphertext appended next follows it.
        new MemoryRegionHandler(0).initEncrypt(encrypt, key, out);
        out.write(encrypt.doFinal("secret".getBytes(StandardCharsets.UTF_8)));

        Cipher decrypt = Cipher.getInstance("AES/CBC/PKCS5Padding");
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        // initDecrypt reads the IV back from the front of the stream, leaving only ciphertext for
        // readAllBytes.
        new AlarmHandler(0).initDecrypt(decrypt, key, in);
        assertEquals("secret", new String(decrypt.doFinal(in.readAllBytes()), StandardCharsets.UTF_8));

        // Fifteen bytes are one short of the 16-byte IV that AES CBC needs, so reading it fails
        // with IOException.
        assertThrows(IOException.class, () -> new AlarmHandler(0).initDecrypt(decrypt, key, new ByteArrayInputStream(new byte[15])));

        ByteArrayInputStream untouched = new ByteArrayInputStream(new byte[16]);
        // ECB takes no IV, so MultiHandler kind 0 is expected to leave all 16 bytes unread.
        new MultiHandler(0).initDecrypt(Cipher.getInstance("AES/ECB/PKCS5Padding"), key, untouched);
        assertEquals(16, untouched.available());
    }

    @Test
    public void flagsLeaveOutZeroFields() {
        Flags flags = new Flags();
        flags.first = 2;
        // Only first is nonzero, so the Bundle holds one entry; second and third at 0 are left
        // out.
        Bundle bundle = (Bundle) new AlarmHandler(0).apply(flags);
        assertEquals(2, bundle.getInt(Flags.KEY_FIRST));
        assertEquals(1, bundle.size());
    }

    @Test
    public void envelopeBytesReadBack() throws Exception {
        Envelope envelope = new Envelope();
        envelope.body = "hello";
        byte[] bytes = (byte[]) new AlarmHandler(12).apply(envelope);
        // Reading the bytes back with ObjectInputStream shows that kind 12 used standard Java
        // serialization.
        Envelope back = (Envelope) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
        assertEquals("hello", back.body);
    }

    @Test
    public void simpleConversions() {
        Sample sample = new Sample();
        sample.value = 1500;
        // Kind 9 reads the sample value as milliseconds, so 1500 becomes a 1.5-second Duration.
        assertEquals(Duration.ofMillis(1500), new AlarmHandler(9).apply(sample));
        // Kind 10 returns the simple class name, and kind 11 the item's value.
        assertEquals("BasicComponent", new AlarmHandler(10).apply(new BasicComponent()));
        Item item = new Item();
        item.value = "v";
        assertEquals("v", new AlarmHandler(11).apply(item));
        Preferences preferences = new Preferences();
        preferences.primary = "p";
        preferences.secondary = "s";
        // MultiHandler kind 11 picks primary, and MemoryRegionHandler kind 0 picks secondary.
        assertEquals("p", new MultiHandler(11).apply(preferences));
        assertEquals("s", new MemoryRegionHandler(0).apply(preferences));
        Pair pair = new Pair();
        pair.first = "a";
        pair.second = "b";
        assertEquals("a: b", new MultiHandler(17).apply(pair));
        Payload payload = new Payload();
        payload.data = "hi".getBytes(StandardCharsets.UTF_8);
        // convert returns an already completed Task whose result is the payload bytes in Base64
        // with no line wrapping.
        assertEquals("aGk=", new MemoryRegionHandler(0).convert(payload).await());
    }

    @Test
    public void cursorRowsBecomeEntries() {
        // The columns are id, name, type and data; type goes through Codes.fromInt and data is
        // Base64-decoded.
        MatrixCursor cursor = new MatrixCursor(new String[]{"id", "name", "type", "data"});
        cursor.addRow(new Object[]{1, "one", 2, "aGk="});
        // Type 0 maps to DEFAULT, and null data stays null instead of being decoded.
        cursor.addRow(new Object[]{2, "two", 0, null});
        List entries = (List) new MultiHandler(0).apply(cursor);
        Entry first = (Entry) entries.get(0);
        assertEquals("one", first.name);
        assertEquals(Codes.HIGH, first.type);
        assertArrayEquals("hi".getBytes(StandardCharsets.UTF_8), first.data);
        Entry second = (Entry) entries.get(1);
        assertEquals(Codes.DEFAULT, second.type);
        assertNull(second.data);

        MatrixCursor unknown = new MatrixCursor(new String[]{"id", "name", "type", "data"});
        unknown.addRow(new Object[]{3, "three", 3, null});
        // Type 3 is past the three codes, so fromInt throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new MultiHandler(0).apply(unknown));
    }

    /**
     * Wraps one key/value pair in a Bundle, completes a Task with it and runs MultiHandler's
     * execute.
     */
    private static Object reply(String key, String value) throws IOException {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return new MultiHandler(0).execute(Tasks.completed(bundle));
    }

    /**
     * Returns the message of the IOException the reply is expected to raise.
     */
    private static String replyError(String key, String value) {
        return assertThrows(IOException.class, () -> reply(key, value)).getMessage();
    }

    @Test
    public void registrationReply() throws Exception {
        assertEquals("token", reply("registration_id", "token"));
        assertEquals("yes", reply("unregistered", "yes"));
        // An error value of RST is renamed, while other error values such as TOO_MANY pass through
        // as the message.
        assertEquals("INSTANCE_ID_RESET", replyError("error", "RST"));
        assertEquals("TOO_MANY", replyError("error", "TOO_MANY"));
        // A reply with no recognised key becomes SERVICE_NOT_AVAILABLE.
        assertEquals("SERVICE_NOT_AVAILABLE", replyError("other", "x"));
        // Together, the five replies above log exactly one entry under the messaging tag.
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseMessaging").size());
        // A null task result also ends in SERVICE_NOT_AVAILABLE.
        assertEquals("SERVICE_NOT_AVAILABLE", assertThrows(IOException.class,
                () -> new MultiHandler(0).execute(Tasks.completed(null))).getMessage());
    }
}

/*
 * Callback types that set up a Cipher with a key and a byte stream. Listener prepares decryption
 * from an input stream and Sink prepares encryption into an output stream, so setup data such as
 * an IV can travel inside the stream.
 */
package crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;

import javax.crypto.Cipher;

public interface Observer {
    interface Listener {
        void initDecrypt(Cipher cipher, Key key, ByteArrayInputStream stream) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException;
    }

    interface Sink {
        void initEncrypt(Cipher cipher, Key key, ByteArrayOutputStream stream) throws IOException, InvalidKeyException;
    }
}

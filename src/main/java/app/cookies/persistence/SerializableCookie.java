/*
 * Turns a cookie into a hex string and back using Java object serialization of this wrapper.
 * encode stores the cookie in the field, serializes the wrapper and hex-encodes the bytes. decode
 * reverses the hex, reads a wrapper and returns its field. Any serialization failure yields null
 * instead of an exception.
 */
package app.cookies.persistence;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableCookie implements Serializable {
    public static final String TAG = SerializableCookie.class.getSimpleName();
    public transient Cookie cookie;

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeBoolean(cookie.persistent());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Cookie.Builder builder = new Cookie.Builder();
        builder.name((String) in.readObject());
        builder.value((String) in.readObject());
        boolean persistent = in.readBoolean();
        long expiresAt = in.readLong();
        if (persistent) {
            builder.expiresAt(expiresAt);
        }
        String domain = (String) in.readObject();
        builder.path((String) in.readObject());
        if (in.readBoolean()) {
            builder.secure();
        }
        if (in.readBoolean()) {
            builder.httpOnly();
        }
        if (in.readBoolean()) {
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }
        cookie = builder.build();
    }

    public static String bytesToHex(byte[] in) {
        final StringBuilder builder = new StringBuilder();
        for (byte b : in) {
            // Each byte becomes two lowercase hex digits, e.g. byte -1 gives "ff", so the output
            // is twice the input length.
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    public static byte[] hexToBytes(String in) {
        int k = in.length();
        byte[] bytes = new byte[k / 2];
        for (int i = 0; i < k; i += 2) {
            // Expects an even-length string of hex digits, as bytesToHex produces; each pair gives
            // one byte, e.g. "0a" is (0 << 4) + 10 = 10.
            bytes[i / 2] = (byte) ((Character.digit(in.charAt(i), 16) << 4)
                    + Character.digit(in.charAt(i + 1), 16));
        }
        return bytes;
    }

    public Cookie decode(String encodedCookie) {
        byte[] bytes = hexToBytes(encodedCookie);

        ByteArrayInputStream byteArrayInputStream =
                new ByteArrayInputStream(bytes);

        Cookie cookie = null;

        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The cast assumes the stream holds a SerializableCookie; the read and class errors
            // caught below leave cookie null.
            SerializableCookie serializableCookie = (SerializableCookie) objectInputStream.readObject();
            cookie = serializableCookie.cookie;
        } catch (IOException ignored) {
        } catch (ClassNotFoundException ignored) {
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return cookie;
    }

    public String encode(Cookie cookie) {
        // Set before writing because the wrapper itself, not the cookie, is the object that gets
        // serialized.
        this.cookie = cookie;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(this);
        } catch (IOException e) {
            return null;
        } finally {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return bytesToHex(byteArrayOutputStream.toByteArray());
    }
}

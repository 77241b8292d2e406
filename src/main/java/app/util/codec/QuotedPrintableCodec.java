/*
 * Encodes and decodes text in quoted-printable style. Encoding turns the string into bytes with
 * the configured charset, and each byte outside the printable set becomes '=' followed by two
 * uppercase hex digits. Decoding reverses this and rebuilds the string in the same charset. No
 * line-length limit or soft line breaks are applied.
 */
package app.util.codec;

import java.io.ByteArrayOutputStream;
import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.EncoderException;
import java.io.UnsupportedEncodingException;
import java.util.BitSet;

public class QuotedPrintableCodec {

  /**
   * Bytes that are written literally: 33 to 60 and 62 to 126 (61, the '=' escape, is skipped),
   * plus 9 and 32.
   */
  public static final BitSet PRINTABLE_CHARS;

  public final String charset;

  static {
    PRINTABLE_CHARS = new BitSet(256);
    for (int i = 33; i <= 60; i++) {
      PRINTABLE_CHARS.set(i);
    }
    for (int i = 62; i <= 126; i++) {
      PRINTABLE_CHARS.set(i);
    }
    PRINTABLE_CHARS.set(9);
    PRINTABLE_CHARS.set(32);
  }

  public QuotedPrintableCodec(String charset) {
    this.charset = charset;
  }

  public String encode(String in) throws EncoderException {
    byte[] bytes;
    try {
      bytes = in.getBytes(charset);
    } catch (UnsupportedEncodingException e) {
      throw new EncoderException(e);
    }

    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    for (byte c : bytes) {
      int b = c;
      // Maps the signed byte into 0 to 255, so -61 becomes 195, allowing it to index the bitset
      // and fit in two hex digits.
      if (c < 0) {
        b = 256 + c;
      }
      if (PRINTABLE_CHARS.get(b)) {
        buffer.write(b);
      } else {
        writeEncodedByte(b, buffer);
      }
    }

    byte[] encoded = buffer.toByteArray();

    try {
      return new String(encoded, "US-ASCII");
    } catch (UnsupportedEncodingException e) {
      throw new EncoderException(e);
    }
  }

  public static void writeEncodedByte(int jb, ByteArrayOutputStream out) {
    char hex1;
    char hex2;
    out.write(0x3D);
    // Takes the high nibble and then the low nibble, so 195 becomes C3 and is written as =C3.
    hex1 = Character.toUpperCase(Character.forDigit((jb >> 4) & 0xF, 16));
    hex2 = Character.toUpperCase(Character.forDigit(jb & 0xF, 16));
    out.write(hex1);
    out.write(hex2);
  }

  public String decode(String in) throws DecoderException {
    byte[] bytes;
    try {
      bytes = in.getBytes("US-ASCII");
    } catch (UnsupportedEncodingException e) {
      throw new DecoderException(e);
    }
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    for (int i = 0; i < bytes.length; i++) {
      int b = bytes[i];
      // An '=' must be followed by two hex digits. Running off the end of the input raises
      // DecoderException, and a non-hex character does too, through decodeHexDigit.
      if (b == 61) {
        try {
          int u = decodeHexDigit(bytes[++i]);
          int l = decodeHexDigit(bytes[++i]);
          // Rebuilds the byte from its two nibbles, so C and 3 give 195; write keeps only its low
          // 8 bits.
          buffer.write((char) ((u << 4) + l));
        } catch (ArrayIndexOutOfBoundsException e) {
          throw new DecoderException("Invalid quoted-printable encoding", e);
        }
      } else {
        // Every other character passes through unchanged, including tabs, spaces and line breaks.
        buffer.write(b);
      }
    }
    byte[] decoded = buffer.toByteArray();
    try {
      return new String(decoded, charset);
    } catch (UnsupportedEncodingException e) {
      throw new DecoderException(e);
    }
  }

  public static int decodeHexDigit(byte b) throws DecoderException {
    int i = Character.digit((char) b, 16);
    if (i == -1) {
      throw new DecoderException("Invalid URL encoding: not a valid digit (radix 16): " + b);
    }
    return i;
  }
}

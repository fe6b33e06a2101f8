/*
 * Turns a byte array into hex text by writing each byte's high nibble and then its low nibble.
 */
package app.core.tms.driver.common;

/**
 * Writes bytes as lowercase hex, two digits per byte (the router's sign is the hex of an MD5).
 */
public class ByteEncoder {

    public static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xf removes the sign bits left by b >> 4. For example, byte -1 gives 15
            // and 15, which is written as "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}

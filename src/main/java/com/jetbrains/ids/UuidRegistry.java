/*
 * Builds fourteen UUID constants once, when the class loads: the static initializer derives a
 * 64-bit value from KeyProvider, turns it into an 8-byte DES key, and decrypts length-prefixed
 * ciphertext chunks taken from two strings. Each plaintext is decoded to text, and the UUIDs are
 * parsed into the public fields in a fixed shuffled order. Any failure is rethrown unchanged and
 * surfaces as a class initialization failure. The separate buffer array starts with length 2 and
 * is exposed through a plain setter and getter.
 */
package com.jetbrains.ids;

import app.table.KeyProvider;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class UuidRegistry {

    public static UUID fourthUuid;

    public static UUID secondUuid;

    public static UUID thirdUuid;

    public static UUID eighthUuid;

    public static UUID sixthUuid;

    public static UUID tenthUuid;

    public static UUID thirteenthUuid;

    public static UUID ninthUuid;

    public static UUID fifthUuid;

    public static UUID seventhUuid;

    public static UUID eleventhUuid;

    public static UUID firstUuid;

    public static UUID fourteenthUuid;

    public static UUID twelfthUuid;

    private static int[] buffer;

    // Decrypts the UUID strings with a DES key derived from the key provider.
    static {
        try {
            long key = KeyProvider.create(-5635336212542527851L, 4044815728586022655L, null).mixWith(64641368749376L) ^ 0x7B41D8068ACAL;

            setBuffer(new int[2]);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];

            // Splits the key big-endian: byte 0 is bits 63..56, and for idx=1 the left shift by 8
            // followed by the unsigned shift by 56 keeps bits 55..48.
            keyBytes[0] = (byte) (key >>> 0x38);
            for (int idx = 1; idx < 8; idx++) {
                keyBytes[idx] = (byte) (key << idx * 8 >>> 0x38);
            }

            SecretKey secretKey = factory.generateSecret(new DESKeySpec(keyBytes));

            // The IV is all zeros, and doFinal resets the cipher to its just-initialized state, so
            // every chunk decrypts independently from that same IV.
            IvParameterSpec spec = new IvParameterSpec(new byte[8]);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);

            String[] uuids = new String[14];
            // uuidIdx runs across both loops. idx starts at -1 because each pass first steps over
            // the length char before reading the chunk.
            int uuidIdx = 0, idx = -1;

            // Each chunk is preceded by a char holding its length.
            char chunkSize = '(';
            String part1 = "";
            int size1 = part1.length();

            while (true) {
                // Trace: the first chunk covers [0,40). idx then becomes 40, the length char sits
                // at 40, and the next chunk starts at 41.
                idx++;
                // ISO8859_1 maps every char 0–255 to exactly one byte, so the string carries raw
                // ciphertext.
                byte[] raw = cipher.doFinal(part1.substring(idx, idx + chunkSize).getBytes("ISO8859_1"));
                String uuidA = decodeUtf8(raw).intern();

                uuids[uuidIdx++] = uuidA;

                idx += chunkSize;
                if (idx >= size1) {
                    break;
                }
                chunkSize = part1.charAt(idx);
            }

            // Only idx and chunkSize are reset; results keep filling uuids after the first
            // string's entries.
            String part2 = "";
            int size2 = part2.length();
            chunkSize = '(';
            idx = -1;
            while (true) {
                idx++;
                byte[] raw = cipher.doFinal(part2.substring(idx, idx + chunkSize)
                        .getBytes("ISO8859_1"));
                String uuidB = decodeUtf8(raw).intern();
                uuids[uuidIdx++] = uuidB;
                idx += chunkSize;
                if (idx >= size2) {
                    break;
                }
                chunkSize = part2.charAt(idx);
            }

            // UUID.fromString throws IllegalArgumentException if any decrypted text is not a valid
            // UUID.
            fourthUuid = UUID.fromString(uuids[6]);
            secondUuid = UUID.fromString(uuids[13]);
            thirdUuid = UUID.fromString(uuids[11]);
            eighthUuid = UUID.fromString(uuids[10]);
            sixthUuid = UUID.fromString(uuids[0]);
            tenthUuid = UUID.fromString(uuids[3]);
            thirteenthUuid = UUID.fromString(uuids[5]);
            ninthUuid = UUID.fromString(uuids[7]);
            fifthUuid = UUID.fromString(uuids[1]);
            seventhUuid = UUID.fromString(uuids[2]);
            eleventhUuid = UUID.fromString(uuids[9]);
            firstUuid = UUID.fromString(uuids[4]);
            fourteenthUuid = UUID.fromString(uuids[12]);
            twelfthUuid = UUID.fromString(uuids[8]);
        } catch (Throwable $ex) {
            throw sneakyThrow($ex);
        }
    }

    public static void setBuffer(int[] value) {
        buffer = value;
    }

    public static int[] getBuffer() {
        return buffer;
    }

    /**
     * The cast to T is erased at runtime, so checked exceptions escape undeclared. The return type
     * lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable cause) throws T {
        throw (T) cause;
    }

    /**
     * Bytes below 192 are copied as-is. Lead bytes 192–223 combine with one following byte, e.g.
     * 0xC3 0xA9 gives 0xE9. Higher leads combine with two following bytes, but only if two remain.
     */
    private static String decodeUtf8(byte[] data) {
        int cc = 0, total = data.length;
        char[] cs = new char[total];
        for (int i = 0; i < total; i++) {
            int uc = data[i] & 0xFF;
            if (uc < 192) {
                cs[cc++] = (char) uc;
            } else if (uc < 224) {
                cs[cc++] = (char) ((uc & 0x1F) << 6 | data[++i] & 0x3F);
            } else if (i < total - 2) {
                cs[cc++] = (char) ((uc & 0xF) << 12 | (data[++i] & 0x3F) << 6 | data[++i] & 0x3F);
            }
        }

        // cc never exceeds total, because each char consumes at least one byte.
        return new String(cs, 0, cc);
    }

}

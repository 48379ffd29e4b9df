/*
 * Signs request data for a chosen environment by hashing a fresh nonce, the data and an
 * environment key with SHA-1, then Base64-encoding the digest. Each environment key is stored as
 * AES ciphertext of hex text. decodeKey decrypts it with a master key that loadDecryptionKey
 * assembles by reflection from static String fields of a class; that class name and the field
 * names are kept as hex text. environmentKeys picks the cipher for an environment and
 * computeSignature consumes its single entry, leaving the nonce it used in a public field.
 */
package unnamed;

import android.util.Base64;

import au.gov.welsarix.login.services.mygov.utils.EnvironmentEnum;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

/**
 * Computes message signatures as a Base64 encoded SHA-1 digest over a nonce,
 * the message data and the key of the selected environment.
 * 
 * The nonce is created as the UUID given by toString() method and represented
 * as a byte array (UUID.randomUUID().toString().getBytes()).
 */
public final class RequestSigner {

    /**
     * Replaced on every computeSignature call with the bytes of a random UUID string (36 bytes); a
     * caller has to read it after signing and before signing again, since the signature covers it.
     */
    public byte[] nonce;

    private final byte[] keyNameCipher = {
    112, -107, -49, 22, -73, 65, 107, 69, -37, -94, -69, -10, 51, -18, 58, -26, 78, 60, -111,
        104, -44, 103, -48, -53, 2, -106, 107, -85, 60, -19, 42, 21 };

    private final byte[] pitKeyCipher = {
    112, -107, -49, 22, -73, 65, 107, 69, -37, -94, -69, -10, 51, -18, 58, -26, -55, -122,
        107, 38, -4, -50, 103, 55, -80, -92, 124, 11, 119, -85, 96, 17, -117, -103, -110, -78, -45, 15, 13, 104,
        -72, -7, 29, 91, 12, -20, 1, 96 };

    /**
     * Holds the same bytes as pitKeyCipher, so SIT, PIT, DEV and LCL all sign with the same key.
     */
    private final byte[] sitKeyCipher = {
    112, -107, -49, 22, -73, 65, 107, 69, -37, -94, -69, -10, 51, -18, 58, -26, -55, -122,
        107, 38, -4, -50, 103, 55, -80, -92, 124, 11, 119, -85, 96, 17, -117, -103, -110, -78, -45, 15, 13, 104,
        -72, -7, 29, 91, 12, -20, 1, 96 };

    private final byte[] safKeyCipher = {
    -113, -101, -20, 82, 62, 71, 46, 6, -80, 49, 48, 95, -46, 46, 83, 15, -124, 53, 111, -99,
        122, -88, -70, -6, -48, 53, -48, -88, -30, 2, 118, 87, -93, 30, -109, 85, 26, 16, 121, -20, 16, 21, -30,
        116, -91, -71, -72, 102, -122, 118, -67, -3, 50, 70, 25, 72, -70, 75, 29, 93, -84, -8, -38, -31, -5, -8, 46,
        66, 28, 0, 58, 72, -26, -119, 103, 10, -76, -73, -42, -100 };

    private final byte[] prodKeyCipher = {
    -102, -43, -76, -69, -122, 98, 32, 1, 26, 73, 99, -7, 13, -104, 23, -25, 66, 8, 111, 90,
        122, 96, -75, 61, 58, -101, -125, -4, -10, 121, -120, 41, -4, -29, -106, 63, -39, -15, 5, -8, 125, 83, 10,
        119, -111, -89, -59, -60 };

    /**
     * Hex text of a field name, decoded by findFieldByName with decrypt set to false and trimmed
     * before matching.
     */
    private final byte[] fieldNameOne = { 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48,
        52, 53, 53, 50, 53, 50, 52, 102, 53, 50, 53, 102, 51, 48, 51, 48, 51, 49 };

    private final byte[] fieldNameTwo = { 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48,
        52, 53, 53, 50, 53, 50, 52, 102, 53, 50, 53, 102, 51, 48, 51, 48, 51, 50 };

    private final byte[] fieldNameThree = { 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48,
        52, 53, 53, 50, 53, 50, 52, 102, 53, 50, 53, 102, 51, 48, 51, 48, 51, 51 };

    private final byte[] fieldNameFour = { 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48,
        52, 53, 53, 50, 53, 50, 52, 102, 53, 50, 53, 102, 51, 48, 51, 48, 51, 52 };

    private final byte[] fieldNameFive = { 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48,
        52, 53, 53, 50, 53, 50, 52, 102, 53, 50, 53, 102, 51, 48, 51, 48, 51, 53 };

    /**
     * Hex text of the class loadDecryptionKey loads; decoded without decryption.
     */
    private final byte[] classNameCipher = { 54, 49, 55, 53, 50, 69, 54, 55, 54, 70, 55, 54, 50, 69, 54, 52, 54, 56, 55, 51, 50, 69,
        54, 68, 55, 57, 54, 55, 54, 70, 55, 54, 55, 51, 54, 53, 55, 50, 55, 54, 54, 57, 54, 51, 54, 53, 55, 51, 50,
        69, 55, 53, 55, 52, 54, 57, 54, 67, 55, 51, 50, 69, 52, 53, 55, 50, 55, 50, 54, 70, 55, 50, 52, 51, 54, 70,
        54, 69, 55, 51, 55, 52, 54, 49, 54, 69, 55, 52, 55, 51 };

    /**
     * Order in which loadDecryptionKey reads the fields: entry 1 selects fieldNameTwo, so the
     * master key is Two, One, Five, Four, Three joined by single spaces.
     */
    private final int fieldOrder[] = { 1, 0, 4, 3, 2 };

    /**
     * Returns Map of the decoded key name and key for the given system
     * environment. The key/value pairs are simply stored in their byte
     * representations.
     * 
     * @param aEnv
     * @return
     */
    public final Map<Byte[], Byte[]> environmentKeys(EnvironmentEnum aEnv) {

        // crack the key name
        byte[] keyName = decodeKey(this.keyNameCipher, true);

        // crack the key value cipher
        byte[] keyEncoded = null;
        // Byte[] keys hash by identity, so the map can be iterated but not looked up by content;
        // it holds at most one entry.
        Map<Byte[], Byte[]> result = new HashMap<Byte[], Byte[]>();
        // An unlisted value leaves keyEncoded null, which yields an empty map.
        switch (aEnv) {
            case PIT:
                keyEncoded = decodeKey(this.pitKeyCipher, true);
                break;

            case SIT:
                keyEncoded = decodeKey(this.sitKeyCipher, true);
                break;
                
            case DEV: keyEncoded = decodeKey(this.pitKeyCipher, true); break;
            case LCL: keyEncoded = decodeKey(this.pitKeyCipher, true); break;

            case SAF:
                keyEncoded = decodeKey(this.safKeyCipher, true);
                break;

            case PROD:
                keyEncoded = decodeKey(this.prodKeyCipher, true);
                break;

            default:
                break;
        }
        // decodeKey returns null when decryption fails, so a failure gives an empty map rather
        // than an exception, and computeSignature then returns null.
        if (null != keyEncoded && keyEncoded.length > 0) {
            result.put(toBoxed(keyName), toBoxed(keyEncoded));
        }
        return result;
    } // environmentKeys

    /**
     * Reads the stored bytes, after AES decryption with the master key when decrypt is true, as
     * hex text with two digits per byte. Example with decrypt false: stored "4142" splits into
     * "41" and "42", giving bytes 0x41 0x42, i.e. "AB".
     */
    private byte[] decodeKey(byte[] storedKey, boolean decrypt) {

        // sized from the stored data; trailing zero bytes are trimmed below
        byte[] hexBytes = new byte[storedKey.length / 2];
        byte[] rawKey = null;
        if (decrypt) {

            // If this returns null, new String throws inside the try below, so that case also
            // returns null.
            byte[] masterKey = loadDecryptionKey();
            try {
                rawKey = DeviceIdCrypto.decryptBytes(new String(masterKey).toString(), storedKey);
            } catch (Exception e) {
                return null;
            }
        } else {
            rawKey = storedKey;
        }
        // crack the key data
        String keyHex = new String(rawKey).toString();
        List<Byte> byteList = new ArrayList<Byte>();

        int len = keyHex.length();

        // Expects even-length hex text; an odd length makes substring throw, which nothing here
        // catches.
        for (int i = 0; i < len; i += 2) {
            String pair = keyHex.substring(i, i + 2);
            int digit = Integer.parseInt(pair, 16);

            byte b = (byte) digit;
            byteList.add(b);
        }
        // hexBytes can be longer than the parsed list; its unused tail stays zero and trim strips
        // those zero bytes along with spaces at either end.
        for (int j = 0; j < byteList.size(); j++) {
            hexBytes[j] = byteList.get(j).byteValue();
        }
        String keyStr = new String(hexBytes);

        rawKey = keyStr.trim().getBytes();
        return rawKey;
    }

    /**
     * Boxes bytes so they can be map keys and values; toPrimitive reverses it and throws on a null
     * element.
     */
    private static Byte[] toBoxed(byte[] aBytes) {

        Byte[] result = new Byte[aBytes.length];
        for (int i = 0; i < aBytes.length; i += 1) {
            result[i] = aBytes[i];
        }
        return result;
    }

    public static byte[] toPrimitive(Byte[] aBytes) {
        byte[] result = new byte[aBytes.length];
        for (int i = 0; i < aBytes.length; i += 1) {
            result[i] = aBytes[i].byteValue();
        }
        return result;
    }

    /**
     * Returns the Base64 text bytes of SHA-1 over nonce, data and key, or null when the
     * environment has no key or any step throws. Base64.DEFAULT appends a newline, so the 20-byte
     * digest becomes 28 characters plus a line break.
     */
    public final byte[] computeSignature(EnvironmentEnum aEnv, byte[] aData) {
        byte[] result = null;

        Map<Byte[], Byte[]> envKeys = this.environmentKeys(aEnv);
        if (envKeys.size() > 0) {
            Set<Entry<Byte[], Byte[]>> keyMap = envKeys.entrySet();
            Byte[] keyData = null;
            Iterator<Entry<Byte[], Byte[]>> iter = keyMap.iterator();
            if (iter.hasNext()) {
                Entry<Byte[], Byte[]> kvPair = iter.next();
                keyData = kvPair.getValue();
            }
            try {
                // Assigned before hashing, so the field changes even when a later step throws and
                // null is returned.
                this.nonce = UUID.randomUUID().toString().getBytes();
                // Data and key are round-tripped through String in the platform default charset,
                // so the hash covers the re-encoded bytes.
                byte[] cleanBytes = new String(aData).getBytes();
                byte[] keyBytes = new String(toPrimitive(keyData)).getBytes();

                List<Byte> byteList = new ArrayList<Byte>();
                appendBytes(byteList, this.nonce);
                appendBytes(byteList, cleanBytes);
                appendBytes(byteList, keyBytes);

                byte[] sigBytes = toByteArray(byteList);
                MessageDigest sha1Engine = MessageDigest.getInstance("SHA-1");
                sha1Engine.update(sigBytes, 0, sigBytes.length);
                byte[] sigDigest = sha1Engine.digest();

                String encodedString = Base64.encodeToString(sigDigest, Base64.DEFAULT);
                byte[] payloadBytes = new String(encodedString).getBytes();
                result = payloadBytes;

            } catch (Exception e) {
            }
        }
        return result;
    }

    private static List<Byte> appendBytes(List<Byte> byteList, byte[] byteSource) {
        for (int i = 0; i < byteSource.length; i += 1) {
            byteList.add(byteSource[i]);
        }
        return byteList;
    }

    private static byte[] toByteArray(List<Byte> byteList) {

        byte[] result = new byte[byteList.size()];
        for (int i = 0; i < byteList.size(); i += 1) {
            result[i] = byteList.get(i).byteValue();
        }
        return result;
    }

    /**
     * Loads the class named by classNameCipher and joins five of its public static String fields;
     * any failure, such as a missing field (null here), a non-static field or a non-String value,
     * returns null.
     */
    private byte[] loadDecryptionKey() {

        byte[] cipher = null;

        try {
            Class<?> clazz = Class.forName(new String(decodeKey(this.classNameCipher, false)).trim());
            Field fields[] = clazz.getFields();
            Field field = null;

            StringBuffer buffer = new StringBuffer();

            for (int i = 0; i < 5; i++) {
                field = null;
                switch (this.fieldOrder[i]) {
                    case 0:
                        field = findFieldByName(fields, this.fieldNameOne);
                        break;
                    case 1:
                        field = findFieldByName(fields, this.fieldNameTwo);
                        break;
                    case 2:
                        field = findFieldByName(fields, this.fieldNameThree);
                        break;
                    case 3:
                        field = findFieldByName(fields, this.fieldNameFour);
                        break;
                    case 4:
                        field = findFieldByName(fields, this.fieldNameFive);
                        break;
                }
                buffer.append((String) field.get(null)).append(" ");
            }

            // trim drops the space left after the last value.
            cipher = buffer.toString().trim().getBytes();
        } catch (Exception e) {
        }
        return cipher;
    }

    /**
     * Returns the first public field whose name contains the decoded name, or null; matching is by
     * substring, so an earlier field with a longer name can win.
     */
    private Field findFieldByName(Field[] fields, byte[] nameByte) {

        Field field = null;
        for (int i = 0; i < fields.length; i++) {

            if (fields[i].getName().contains(new String(decodeKey(nameByte, false)).trim())) {
                field = fields[i];
                break;
            }
        }
        return field;
    }

}// RequestSigner

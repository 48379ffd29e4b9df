/*
 * Decodes stored key material and uses it to sign messages. decodeKey turns an array of ASCII hex
 * pairs into raw bytes, and when asked it first passes the array to DeviceIdCrypto with a seed
 * that loadFieldValues builds by reflection from public static String fields of a class whose name
 * is itself hex-encoded. getEnvironmentKeys pairs the decoded shared key with the key for one
 * environment. computeDigest hashes a fresh UUID, the message and that environment key with SHA-1,
 * and leaves the UUID in lastMessageId for the caller to read after the call.
 */
package unnamed;

import android.util.Base64;

import au.gov.welsarix.login.services.mygov.utils.EnvironmentEnum;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CredentialKeys {

    /**
     * Overwritten by each computeDigest call that finds a key, before hashing starts, so read it
     * right after the call whose digest it belongs with; it holds the 36-character UUID text as
     * bytes.
     */
    public byte[] lastMessageId;

    // encrypted key placeholder
    private final byte[] sharedKey = new byte[32];

    // encrypted key placeholder
    private final byte[] pitKey = new byte[32];

    // encrypted key placeholder
    private final byte[] sitKey = new byte[32];

    // encrypted key placeholder
    private final byte[] safKey = new byte[48];

    // encrypted key placeholder
    private final byte[] prodKey = new byte[48];

    private final byte[] fieldKeyOne = new byte[] {
            48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48,
            48, 48, 48, 48, 48, 48, 48, 48, 52, 53, 53, 50, 53, 50,
            52, 102, 53, 50, 53, 102, 51, 48, 51, 48, 51, 49
    };

    private final byte[] fieldKeyTwo = new byte[] {
            48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48,
            48, 48, 48, 48, 48, 48, 48, 48, 52, 53, 53, 50, 53, 50,
            52, 102, 53, 50, 53, 102, 51, 48, 51, 48, 51, 50
    };

    private final byte[] fieldKeyThree = new byte[] {
            48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48,
            48, 48, 48, 48, 48, 48, 48, 48, 52, 53, 53, 50, 53, 50,
            52, 102, 53, 50, 53, 102, 51, 48, 51, 48, 51, 51
    };

    private final byte[] fieldKeyFour = new byte[] {
            48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48,
            48, 48, 48, 48, 48, 48, 48, 48, 52, 53, 53, 50, 53, 50,
            52, 102, 53, 50, 53, 102, 51, 48, 51, 48, 51, 52
    };

    private final byte[] fieldKeyFive = new byte[] {
            48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48,
            48, 48, 48, 48, 48, 48, 48, 48, 52, 53, 53, 50, 53, 50,
            52, 102, 53, 50, 53, 102, 51, 48, 51, 48, 51, 53
    };

    private final byte[] classNameKey = new byte[] {
            54,49,55,53,50,69,54,55,54,70,55,54,50,69,54,52,54,56,
            55,51,50,69,54,68,55,57,54,55,54,70,55,54,55,51,54,53,
            55,50,55,54,54,57,54,51,54,53,55,51,50,69,55,53,55,52,
            54,57,54,67,55,51,50,69,52,53,55,50,55,50,54,70,55,50,
            52,51,54,70,54,69,55,51,55,52,54,49,54,69,55,52,55,51

    };

    /**
     * Order in which the encoded field names are read: the first round picks fieldKeyTwo, then
     * fieldKeyOne, fieldKeyFive, fieldKeyFour and fieldKeyThree, so the seed's words follow this
     * order rather than declaration order.
     */
    private final int[] fieldOrder = new int[] { 1, 0, 4, 3, 2 };

    // Optionally decrypts the key, then decodes it from a hex string.
    private byte[] decodeKey(byte[] key, boolean isObfuscated) {
        // Sized from the array as passed in, before decryption replaces key; two hex characters
        // make one output byte, and slots left unfilled stay zero until the trim at the end
        // removes them.
        byte[] keyBytes = new byte[key.length/2];

        // The seed is rebuilt on every call; if it comes back null, new String throws inside the
        // try, so a failed lookup or decryption returns null instead of throwing.
        if(isObfuscated) {
            byte[] bytes = loadFieldValues();
            try {
                String seed = (new String(bytes)).toString();
                key = DeviceIdCrypto.decryptBytes(seed, key);
            } catch (Exception e) {
                return null;
            }
        }

        String keyString = new String(key);

        List<Byte> keyByte = new ArrayList<Byte>();


        int keyStringLength = keyString.length();
        // Reads two characters at a time, e.g. "4a" parses to 74; an odd-length string makes the
        // last substring throw, and that is not caught here.
        for (int i = 0; i < keyStringLength; i+=2) {
            String hexPair = keyString.substring(i, i+2);
            byte value = (byte) Integer.parseInt(hexPair, 16);
            keyByte.add(value);
        }

        for (int i = 0; i < keyByte.size(); i++) {
            keyBytes[i] = keyByte.get(i);
        }

        // trim drops leading and trailing characters at or below a space, including zero padding,
        // so the result can be shorter than keyBytes.
        return (new String(keyBytes)).trim().getBytes();
    }

    /**
     * Gives a map with at most one entry, shared key to environment key, and an empty map for an
     * unlisted environment or an environment key that decodes to null or nothing. Byte[] keys hash
     * by identity, so callers can only iterate the map.
     */
    public final Map<Byte[], Byte[]> getEnvironmentKeys(EnvironmentEnum environment) {

        byte[] sharedKeyBytes = decodeKey(sharedKey, true);

        byte[] envKeyBytes = null;

        Map<Byte[], Byte[]> environmentKeys = new HashMap<Byte[], Byte[]>();

        switch (environment) {
            case PIT:
                envKeyBytes = decodeKey(pitKey, true);
                break;

            case SIT:
                envKeyBytes = decodeKey(sitKey, true);
                break;

            case SAF:
                envKeyBytes = decodeKey(safKey, true);
                break;

            case PROD:
                envKeyBytes = decodeKey(prodKey, true);
                break;

            default:
                break;
        }

        if (envKeyBytes != null && envKeyBytes.length > 0) {
            environmentKeys.put(toBoxed(sharedKeyBytes), toBoxed(envKeyBytes));
        }

        return environmentKeys;
    }

    /**
     * A null input throws, which happens if the shared key fails to decode while the environment
     * key succeeds.
     */
    private static Byte[] toBoxed(byte[] bytes) {
        Byte[] newBytes = new Byte[bytes.length];

        for (int i = 0; i < bytes.length; i++) {
            newBytes[i] = bytes[i];
        }

        return newBytes;
    }

    /**
     * Reverse of toBoxed; a null element throws when unboxed.
     */
    public static byte[] unboxBytes(Byte[] key) {
        byte[] keyBytes = new byte[key.length];

        for (int i = 0; i < key.length; i++) {
            keyBytes[i] = key[i];
        }

        return keyBytes;
    }

    public final byte[] computeDigest(EnvironmentEnum environment, byte[] message) {
        Map<Byte[], Byte[]> environmentKeys = getEnvironmentKeys(environment);

        Map.Entry<Byte[], Byte[]> environmentKeyEntry = null;

        if (environmentKeys.size() > 0) {
            // Takes the single entry getEnvironmentKeys can produce; only its value, the
            // environment key, goes into the hash.
            for (Map.Entry<Byte[], Byte[]> entry : environmentKeys.entrySet()) {
                environmentKeyEntry = entry;
                break;
            }

            try {
                lastMessageId = UUID.randomUUID().toString().getBytes();
                byte[] messageBytes = new String(message).getBytes();
                byte[] passwordBytes = new String(unboxBytes(
                        environmentKeyEntry.getValue())).getBytes();
                // Hash input is UUID, then message, then environment key, with no separators;
                // changing the order changes every digest.
                List<Byte> joinedBytes = new ArrayList<Byte>();
                joinedBytes = appendBytes(joinedBytes, lastMessageId);
                joinedBytes = appendBytes(joinedBytes, messageBytes);
                joinedBytes = appendBytes(joinedBytes, passwordBytes);
                byte[] bodyBytes = toByteArray(joinedBytes);
                MessageDigest digestObject = MessageDigest.getInstance("SHA-1");
                digestObject.update(bodyBytes, 0, bodyBytes.length);
                byte[] digest = digestObject.digest();
                // A 20-byte SHA-1 result encodes to 28 Base64 characters, and the DEFAULT flag
                // adds a line break, so the returned text ends in one.
                String digestBase64 = Base64.encodeToString(digest, Base64.DEFAULT);

                return new String(digestBase64).getBytes();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    private static List<Byte> appendBytes(List<Byte> joinedBytes, byte[] values) {
        for (int i = 0; i < values.length; i++) {
            joinedBytes.add(values[i]);
        }

        return joinedBytes;
    }

    private static byte[] toByteArray(List<Byte> values) {
        byte[] bytes = new byte[values.size()];

        for (int i = 0; i < values.size(); i++) {
            bytes[i] = values.get(i);
        }

        return bytes;
    }

    // Builds the decryption seed from constant fields of a class looked up by name.
    private byte[] loadFieldValues() {
        // The class name is decoded without the decryption step, so this does not call back into
        // itself. Any failure returns null, including a name with no matching field or a field
        // that is not static.
        try {
            byte[] dec = decodeKey(classNameKey, false);
            Class classObject = Class.forName(new String(dec).trim());
            Field[] fields = classObject.getFields();
            StringBuffer sb = new StringBuffer();
            Field field = null;
            // Shadows the field of the same name; it holds the encoded name that fieldOrder picks
            // for this round.
            byte[] fieldKeyOne = null;
            for (int i = 0; i < 5; i++) {
                switch (fieldOrder[i]) {
                    case 0:
                        fieldKeyOne = this.fieldKeyOne;
                        break;
                    case 1:
                        fieldKeyOne = this.fieldKeyTwo;
                        break;
                    case 2:
                        fieldKeyOne = this.fieldKeyThree;
                        break;
                    case 3:
                        fieldKeyOne = this.fieldKeyFour;
                        break;
                    case 4:
                        fieldKeyOne = this.fieldKeyFive;
                        break;
                    default:
                        fieldKeyOne = null;
                }
                field = findFieldByName(fields, fieldKeyOne);
                sb.append((String) field.get(null)).append(" ");
            }
            return sb.toString().trim().getBytes();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the first public field whose name contains the decoded name, so an earlier field
     * with a longer name can match first; null when none does. The name is decoded again for each
     * field tested.
     */
    private Field findFieldByName(Field[] fields, byte[] fieldName) {
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().contains((new String(decodeKey(fieldName, false))).trim())) {
                return fields[i];
            }
        }

        return null;
    }
}

package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts identification strings with an AES key (256, 192, or 128 bit)
 * derived from a device fingerprint built from the SIM serial number and the
 * device ID.
 */

public final class DeviceIdCrypto {

    private static final byte[] keyBuffer = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

    public static String getDeviceFingerprint(final Context context) {
        String simNumber = "";
        String deviceId = "";
        boolean isSimAvailable = "1".equals(AppHelper.getPreferenceOrDefault(context, PreferencesEnum.HAS_TELEPHONE, "0"));
        TelephonyManager tm = isSimAvailable ? (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE) : null;
        try {
            simNumber = tm.getSimSerialNumber();
            deviceId = tm.getDeviceId().toString();
        } catch (Exception e) {
            simNumber = android.os.Build.FINGERPRINT;
            deviceId = android.os.Build.SERIAL;
        }
        final StringBuilder deviceIdentification = new StringBuilder().append(simNumber).append("@").append(deviceId);

        return deviceIdentification.toString();
    }

    public static String encryptId(String fingerprint, String sourceId) {
        try {
            byte[] cipher = DeviceIdCrypto.aesEncrypt(deriveAesKey(fingerprint.getBytes()), sourceId.getBytes());

            String encoded;
            if (cipher == null)
                encoded = "";
            else {
                StringBuffer buffer = new StringBuffer(cipher.length * 2);
                for (int i = 0; i < cipher.length; i++) {
                    buffer.append("0123456789ABCDEF".charAt((cipher[i] >> 4) & 0x0f)).append("0123456789ABCDEF".charAt(cipher[i] & 0x0f));
                }
                encoded = buffer.toString();
            }
            encoded = new String(Base64.encodeToString(encoded.getBytes(), Base64.DEFAULT));
            return encoded;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Decrypts a device id/pin encrypted with <code>encryptId</code>.
     * 
     * @param fingerprint
     *            The device ID based on a SIM serial number and other
     *            information.
     * @param scrambledId
     *            A string scrambled by encryptId
     * @return the decrypted id
     */
    public static String decryptId(String fingerprint, String scrambledId) throws Exception {

        byte[] fingerprintData = fingerprint.getBytes();
        int blockLength = fingerprintData.length < 16 ? fingerprintData.length : 16;
        System.arraycopy(fingerprintData, 0, DeviceIdCrypto.keyBuffer, 0, blockLength);
        // decode the id
        scrambledId = new String(Base64.decode(scrambledId, Base64.DEFAULT));

        byte[] aesKey = deriveAesKey(fingerprintData);
        byte[] cipher = DeviceIdCrypto.hexToBytes(scrambledId);
        byte[] plain = aesDecrypt(aesKey, cipher);
        return new String(plain);
    }

    /**
     * Encrypts data using a key derived from the encryption seed using AES
     * encryption.
     * 
     * <code>source = new String(decryptBytes(seed, encryptBytes(seed, source))</code>
     * 
     * @param seed
     *            provided to generate the strong encryption key
     * @param source
     *            data to be encrypted
     * @return The encrypted data
     * @throws Exception
     *             if a problem occurs encrypting the data
     */
    public static byte[] encryptBytes(String seed, byte[] source) throws Exception {
        byte[] aesKey = deriveAesKey(seed.getBytes());
        return aesEncrypt(aesKey, source);
    }

    /**
     * Decrypts data using a key derived from the decryption seed using AES
     * encryption.
     * 
     * @param seed
     *            provided to generate the strong encryption key which was used
     *            to encrypt the data
     * @param cipher
     *            encrypted data
     * @return The plain source data administered as an array of bytes
     * @throws Exception
     *             if a problem occurs decrypting the data
     */
    public static byte[] decryptBytes(String seed, byte[] cipher) throws Exception {
        byte[] aesKey = deriveAesKey(seed.getBytes());
        return aesDecrypt(aesKey, cipher);
    }

    private static byte[] deriveAesKey(byte[] fingerprint) throws Exception {
        KeyGenerator keyGenerator;
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            SecureRandom rndEngine = null;
           
            if (Build.VERSION.SDK_INT >= 17)
            {
                try {
                    rndEngine = SecureRandom.getInstance("SHA1PRNG", "Crypto");
                } catch (NoSuchProviderException e) {
                    return MessageDigest.getInstance("SHA-256").digest(fingerprint);
                }
            }
            else
            {
            	rndEngine = SecureRandom.getInstance("SHA1PRNG");
            }
            
            rndEngine.setSeed(fingerprint);
            try {

                keyGenerator.init(256, rndEngine);
            } catch (Exception e) {
                try {

                    keyGenerator.init(192, rndEngine);
                } catch (Exception f) {
                    keyGenerator.init(128, rndEngine);
                }
            }
            SecretKey aesKey = keyGenerator.generateKey();
            return aesKey.getEncoded();
        } catch (Exception e) {
            throw e;
        }
    }

    private static byte[] aesEncrypt(byte[] aesKey, byte[] clearText) throws Exception {
        Key key = new SecretKeySpec(aesKey, "AES");
        Cipher aesEngine = Cipher.getInstance("AES");
        aesEngine.init(Cipher.ENCRYPT_MODE, key);

        return aesEngine.doFinal(clearText);
    }

    private static byte[] aesDecrypt(byte[] aesKey, byte[] cipher) throws Exception {

        Key key = new SecretKeySpec(aesKey, "AES");
        Cipher aesEngine = Cipher.getInstance("AES");

        aesEngine.init(Cipher.DECRYPT_MODE, key);
        return aesEngine.doFinal(cipher);
    }

    private static byte[] hexToBytes(String data) {
        int kLen = data.length() / 2;
        byte[] result = new byte[kLen];
        for (int i = 0; i < kLen; i += 1) {
            result[i] = java.lang.Integer.valueOf(data.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }
}

/*
 * Helpers for AES encryption: intToBytes packs an int into four bytes, and encryptAesCbc encrypts
 * a buffer with AES in CBC mode and PKCS5 padding under a caller-supplied key and IV.
 */
package crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public abstract class AesCipher {
    public static byte[] intToBytes(int i){
        // Little-endian: the lowest byte goes first, e.g. 0x01020304 gives {0x04, 0x03, 0x02,
        // 0x01}; negative values keep their two's-complement bytes.
        byte[] res = new byte[4];
        res[0] = (byte) (i&0xff);
        res[1] = (byte) ((i >> 8 ) & 0xff);
        res[2] = (byte) ((i >> 16 ) & 0xff);
        res[3] = (byte) ((i >> 24 ) & 0xff);
        return res;
    }
    public static byte[] encryptAesCbc(SecretKey key, byte[] iv, byte[] buff) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final String AES_CBC_PKCS5PADDING = "AES/CBC/PKCS5PADDING";
        //get crypto AES instance
        Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5PADDING);

        //encrypt
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));

        // getIV returns the IV passed to init, and both lines print to standard output on every
        // call.
        System.out.println("AES_CBC_PKCS5PADDING IV:" + Arrays.toString(cipher.getIV()));
        System.out.println("AES_CBC_PKCS5PADDING Algoritm:" + cipher.getAlgorithm());
        // Padding always adds 1 to 16 bytes, so a 20-byte buffer yields 32 bytes and a 16-byte
        // buffer also yields 32; an IV that is not 16 bytes makes init throw.
        return cipher.doFinal(buff);
    }
}

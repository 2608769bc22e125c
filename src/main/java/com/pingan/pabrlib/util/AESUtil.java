/*
 * Wraps javax.crypto AES operations: raw key bytes become a SecretKeySpec, and encrypt and decrypt
 * pick a cipher transformation by name. They supply the constant 16-byte IV only when that name
 * contains "CBC". The key helpers make fresh keys with KeyGenerator, using either the default
 * provider or the "BC" provider depending on SDK level. They return the encoded bytes, so a caller
 * can pass them straight back into encrypt or decrypt. Failures reach the caller as exceptions.
 */
package com.pingan.pabrlib.util;

import android.os.Build;
import android.util.Base64;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES数据加解密算法，密钥工具类。
 */
public class AESUtil {

	public static final String TAG = "PabrAESUtil";
	public static final String AES = "AES";
	public static final String BC = "BC";
	/**
	 * Sixteen ASCII characters, so getBytes yields exactly the 16 bytes a CBC IV needs. encrypt
	 * and decrypt both read it, which is what lets CBC output decrypt back to the input.
	 */
	public static final String IV_STRING = "16BytesLength111";
	public static final String AES_CBC_PKC = "AES/CBC/PKCS7Padding";
	public static final String AES_ECB_PKC = "AES/ECB/PKCS7Padding";
	/**
	 * Used only to turn IV_STRING into bytes. It is not final, so changing it changes the IV bytes
	 * for both directions at once.
	 */
	public static String charset = "UTF-8";

	/**
	 * 初始密钥大小
	 */
	public static final int KEYSIZE = 128;

	/**
	 * 转化密钥
	 */
	public static Key toKey(byte[] key, String type) throws Exception {
		// 生成密钥
		return new SecretKeySpec(key, type);
	}

	/**
	 * 解密（CBC 模式使用固定 IV，其他模式不使用 IV）
	 */
	public static byte[] decrypt(byte[] data, byte[] key, String aesKey, String fillType) throws Exception {
		// The key array must have a valid AES length (16, 24 or 32 bytes), or cipher.init throws
		// InvalidKeyException.
		Key k = toKey(key, aesKey);
		// A substring test: "AES/CBC/PKCS7Padding" takes the IV branch and "AES/ECB/PKCS7Padding"
		// takes the plain branch. encrypt runs the same test, which keeps both directions
		// consistent.
		if (fillType.contains("CBC")) {
			byte[] ivBytes = IV_STRING.getBytes(charset);
			IvParameterSpec iv = new IvParameterSpec(ivBytes);
			// (注意解密所传入的参数key和iv和加密是一样的)
			Cipher cipher = Cipher.getInstance(fillType);
			cipher.init(Cipher.DECRYPT_MODE, k, iv);
			return cipher.doFinal(data);
		} else {
			Cipher cipher = Cipher.getInstance(fillType);
			cipher.init(Cipher.DECRYPT_MODE, k);
			return cipher.doFinal(data);
		}
	}

	/**
	 * Base64 解码
	 *
	 * @return byte[]
	 */
	public static byte[] decryptBASE64(String base64) throws Exception {
		return Base64.decode(base64, Base64.NO_WRAP);
	}

	/**
	 * 加密（CBC 模式使用固定 IV，其他模式不使用 IV）
	 */
	public static byte[] encrypt(byte[] data, byte[] key, String aesKey, String fillType) throws Exception {

		// 还原密钥
		Key k = toKey(key, aesKey);

		if (fillType.contains("CBC")){
			byte[] ivBytes = IV_STRING.getBytes(charset);
			IvParameterSpec iv = new IvParameterSpec(ivBytes);
			// (注意解密所传入的参数key和iv和加密是一样的)
			Cipher cipher = Cipher.getInstance(fillType);
			cipher.init(Cipher.ENCRYPT_MODE, k, iv);
			return cipher.doFinal(data);
		}else {
			Cipher cipher = Cipher.getInstance(fillType);
			cipher.init(Cipher.ENCRYPT_MODE, k);
			return cipher.doFinal(data);
		}
	}
	
	/**
	 * 生成密钥
	 */
	public static byte[] generateKey() throws Exception {
		return generateKey(KEYSIZE, AES);
	}

	/**
	 * 获得密钥
	 */
	public static Key getSecretKey(byte[] seed, String type) throws Exception {
		KeyGenerator kg = KeyGenerator.getInstance(type);
		SecureRandom secureRandom = new SecureRandom(seed);
		kg.init(secureRandom);
		return kg.generateKey();
	}


	/**
	 * 初始化密钥
	 *
	 * @return byte[] 密钥
	 */
	public static byte[] initKey(int size, String type) throws Exception {
		KeyGenerator kg = null;
		try {
			kg = KeyGenerator.getInstance(type);
		} catch (NoSuchAlgorithmException e) {
			Log.d(TAG, "不存在此种对称密钥算法：" + type);
			throw new Exception("不存在此种对称密钥算法：" + type, e);
		}
		// Unlike generateKey, this always uses the default provider; size is in bits.
		kg.init(size);
		SecretKey secretKey = kg.generateKey();
		return secretKey.getEncoded();
	}

	/**
	 * 初始化盐值
	 */
	public static byte[] initSalt() throws Exception {
		SecureRandom secureRandom = new SecureRandom();
		// Returns 8 bytes from the generator's seed source.
		return secureRandom.generateSeed(8);
	}

	/**
	 * 生成密钥
	 *
	 * @return byte[] 二进制密钥
	 */
	public static byte[] generateKey(int keysize, String aes) throws Exception {
		KeyGenerator kg = null;
		try {
			// Android 9.0 及以上不指定 BC 提供者
			if (Build.VERSION.SDK_INT >= 28){
				kg = KeyGenerator.getInstance(aes);
			}
			else {
				kg = KeyGenerator.getInstance(aes, BC);
			}
		} catch (NoSuchAlgorithmException e) {
			Log.d(TAG, "不存在此种对称密钥算法：" + aes);
			throw new Exception("不存在此种对称密钥算法：" + aes, e);
		} catch (NoSuchProviderException e) {
			Log.d(TAG, "NoSuchProviderException：BouncyCastleProvider");
			throw new Exception("NoSuchProviderException：BouncyCastleProvider", e);
		}

		// keysize is in bits, so 128 gives a 16-byte encoded key.
		kg.init(keysize);

		SecretKey secretKey = kg.generateKey();
		return secretKey.getEncoded();
	}

}

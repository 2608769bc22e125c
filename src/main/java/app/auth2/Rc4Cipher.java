/*
 * Encrypts data with RC4: scheduleKey builds the 256-byte state from the key, and applyRc4 XORs
 * the input with the keystream drawn from it. encryptString UTF-8 encodes text, encrypts it, and
 * Base64-encodes the bytes URL-safe without padding or wrapping. encryptAndWrap puts that text
 * inside WRAP_FORMAT, using a lazily created instance keyed with DEFAULT_KEY. Because the state is
 * rebuilt on every call, the same input and key give the same output, and running the output
 * through applyRc4 again restores the input.
 */
package app.auth2;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Locale;

/**
 * RC4 流加密工具。
 * <p>
 * 说明：实现了经典的 RC4 算法以及简单的字符串包装格式。
 */
public class Rc4Cipher {
  /**
   * 包装格式：ZTSP__payload__ZTSP
   */
  public static final String WRAP_FORMAT = "ZTSP__%s__ZTSP";
  /**
   * 默认密钥（由 Base64 解码得到）
   */
  public static final byte[] DEFAULT_KEY = Base64.decode(
    "bEU2djh1NEApWVlNVTBydVUyMVBlUFcyR0BlcGZnRWhxJEtAWjFMXl43VERDYiElUFp1NFYqalcyY0tQVCRxQUxLMytoemd2X0BKWUhANFkhQll4QXBJeG5Oc1loMCUmZHRqJWY",
    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
  /**
   * 类级单例对象，避免重复构造
   */
  public static Rc4Cipher INSTANCE;

  /**
   * RC4 的状态向量长度（256 个字节槽位）
   */
  public static final int STATE_SIZE = 256;
  /**
   * 密钥（字节数组）
   */
  public final byte[] key;

  /**
   * 构造 RC4 加密器
   *
   * @param key 密钥，不能为空
   */
  public Rc4Cipher(@NonNull byte[] key) {
    // An empty key is rejected too, because scheduleKey takes the key index modulo key.length and
    // would divide by zero.
    if (key == null || key.length == 0) {
      throw new NullPointerException("key cannot be null");
    }
    // The array is kept by reference, so later changes to it alter the keystream.
    this.key = key;
  }

  /**
   * 使用默认密钥对字符串进行 RC4 加密，并进行包装
   *
   * @param input 待加密的原始字符串
   * @return 加密后的包装字符串
   */
  public static String encryptAndWrap(String input) {
    Object result = PatchProxy.applyOneRefs(input, null, Rc4Cipher.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    // A null or empty input gives an empty payload, so the result is ZTSP____ZTSP.
    return String.format(Locale.US, WRAP_FORMAT, getInstance().encryptString(input));
  }

  /**
   * 返回全局单例
   *
   * @return Rc4Cipher 单例
   */
  public static Rc4Cipher getInstance() {
    Object result = PatchProxy.apply(null, null, Rc4Cipher.class, "1");
    if (result != PatchProxyResult.class) {
      return (Rc4Cipher) result;
    }

    if (INSTANCE == null) {
      INSTANCE = new Rc4Cipher(DEFAULT_KEY);
    }
    return INSTANCE;
  }

  /**
   * 对字符串进行加密
   *
   * @param origin 待加密字符串
   * @return 加密后的 Base64 字符串（URL-safe, 无填充, 无换行）；输入为空时返回空串
   */
  @Nullable
  public String encryptString(String origin) {
    Object result = PatchProxy.applyOneRefs(origin, this, Rc4Cipher.class, "5");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    if (origin == null || origin.length() <= 0) {
      return "";
    }
    try {
      return Base64.encodeToString(encrypt(origin.getBytes("UTF-8")), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    } catch (Throwable throwable) {
      throw new RuntimeException(throwable);
    }
  }

  /**
   * 对字节数组进行加密
   *
   * @param data 待加密字节数组
   * @return 加密后的字节数组
   */
  @Nullable
  public byte[] encrypt(byte[] data) {
    Object result = PatchProxy.applyOneRefs(data, this, Rc4Cipher.class, "6");
    if (result != PatchProxyResult.class) {
      return (byte[]) result;
    }
    return applyRc4(data);
  }

  /**
   * 实际执行 RC4 算法，包括密钥编排（KSA）和伪随机生成（PRGA）。
   *
   * @param originBytes 原始字节
   * @return 变换后的字节，如果原始数组为空则返回 null
   */
  @Nullable
  public final byte[] applyRc4(byte[] originBytes) {
    Object result = PatchProxy.applyOneRefs(originBytes, this, Rc4Cipher.class, "7");
    if (result != PatchProxyResult.class) {
      return (byte[]) result;
    }

    // Null or empty input returns null rather than an empty array.
    if (originBytes == null || originBytes.length == 0) return null;

    byte[] rc4Data = new byte[originBytes.length];

    byte[] states = scheduleKey();

    int i = 0;
    int j = 0;
    for (int n = 0; n < originBytes.length; n++) {
      i = ((i + 1) & 0xff);
      // The mask turns a signed byte into 0 to 255, so a stored byte of -56 reads as 200.
      j = ((j + (states[i] & 0xff)) & 0xff);
      byte tmp = states[i];
      states[i] = states[j];
      states[j] = tmp;
      // The swapped pair's values, summed modulo 256, pick the keystream byte XORed into output
      // position n.
      rc4Data[n] = (byte) (originBytes[n] ^ states[((states[i] & 0xff) + (states[j] & 0xff)) & 0xff]);
    }
    return rc4Data;
  }

  /**
   * KSA（密钥编排算法），根据密钥初始化 256 槽位的状态数组。
   *
   * @return 初始化后的状态数组
   */
  public final byte[] scheduleKey() {
    byte[] states = new byte[STATE_SIZE];
    // 初始化状态数组
    for (int i = 0; i < STATE_SIZE; i++) {
      states[i] = (byte) i;
    }

    int keyIndex = 0;
    int stateIndex = 0;
    for (int i = 0; i < STATE_SIZE; i++) {
      stateIndex += (states[i] & 0xff) + (key[keyIndex] & 0xff);
      stateIndex &= 0xff;

      byte tmp = states[i];
      states[i] = states[stateIndex];
      states[stateIndex] = tmp;

      keyIndex++;
      // Key bytes repeat cyclically: with a 3-byte key the index runs 0, 1, 2, 0, 1, 2.
      keyIndex %= key.length;
    }
    return states;
  }
}

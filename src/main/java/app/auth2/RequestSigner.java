package app.auth2;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名工具。
 * <p>
 * 生成签名的步骤：
 * 1) 构造待签名字符串：用"&"连接 Method/Path/按 key 升序的参数/随机数与时间戳；
 * 2) 用 Base64 解码后的密钥，以 HmacSHA256 对待签名字符串进行签名；
 * 3) 将"随机数字节 + 签名字节"拼接后 Base64 一次，结果即为签名值。
 */
public class RequestSigner {
  /**
   * 用于签名计算的字符集（UTF-8）。
   */
  public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
  /**
   * HMAC 算法名称（HmacSHA256）。
   */
  public static final String HMAC_ALGORITHM = "HmacSHA256";
  /**
   * 保留参数前缀（以 "__" 开头的参数不参与签名）。
   */
  public static final String RESERVED_PREFIX = "__";

  /**
   * 使用 HmacSHA256 计算摘要。
   *
   * @param key  密钥字节数组
   * @param data 摘要数据（待签名内容）
   * @return HmacSHA256 结果（字节数组）；失败时返回空数组
   */
  public static byte[] hmacSha256(byte[] key, byte[] data) {
    Object result = PatchProxy.applyTwoRefs(key, data, null, RequestSigner.class, "5");
    if (result != PatchProxyResult.class) {
      return (byte[]) result;
    }

    try {
      SecretKeySpec secretKeySpec = new SecretKeySpec(key, HMAC_ALGORITHM);
      Mac mac = Mac.getInstance(secretKeySpec.getAlgorithm());
      mac.init(secretKeySpec);
      return mac.doFinal(data);
    } catch (Exception e) {
    }
    return new byte[0];
  }

  /**
   * 拼接两个字节数组。
   *
   * @param a 第一个字节数组
   * @param b 第二个字节数组
   * @return 拼接后的字节数组
   */
  public static byte[] concatBytes(byte[] a, byte[] b) {
    Object result = PatchProxy.applyTwoRefs(a, b, null, RequestSigner.class, "3");
    if (result != PatchProxyResult.class) {
      return (byte[]) result;
    }

    byte[] res = new byte[a.length + b.length];
    System.arraycopy(a, 0, res, 0, a.length);
    System.arraycopy(b, 0, res, a.length, b.length);
    return res;
  }

  /**
   * 构造签名串并计算签名。
   *
   * @param method         Http Method
   * @param path           Http Path
   * @param httpParameters 参数 Map（以 "__" 开头的保留参数不参与签名）
   * @param key            密钥（BASE64 编码）
   * @return 签名值（随机数字节与签名字节拼接后的 Base64）；若 key 为空返回空字符串
   */
  public static String buildSignature(String method,
                                      String path,
                                      Map<String, String> httpParameters,
                                      String key) {
    Object result = PatchProxy.applyFourRefs(method, path, httpParameters, key, null, RequestSigner.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    if (TextUtils.isEmpty(key)) {
      return "";
    }

    // 待签名拼装清单（用 & 连接）
    List<String> list = new ArrayList<>();
    list.add(method.toUpperCase().trim());
    list.add(path.trim());

    //需要签名的参数列表
    List<String> parameters = new ArrayList<>();
    //参数按照 key 进行升序排列
    TreeMap<String, String> parameterMap = new TreeMap<String, String>();
    parameterMap.putAll(httpParameters);
    for (Map.Entry<String, String> entry : parameterMap.entrySet()) {
      if (entry.getKey().startsWith(RESERVED_PREFIX)) {
        // 以 "__" 开头的保留参数不签名
        continue;
      }
      parameters.add(entry.getKey() + "=" + emptyIfNull(entry.getValue()));
    }
    list.addAll(parameters);

    // 随机数与时间戳参与签名
    NonceToken kValue = NonceToken.create();
    list.add(kValue.toString().trim());

    String content = TextUtils.join("&", list);
    byte[] contentBytes = hmacSha256(Base64.decode(key, Base64.DEFAULT), content.getBytes(UTF8_CHARSET));
    return Base64.encodeToString(concatBytes(kValue.toBytes(), contentBytes), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
  }

  /**
   * 对外暴露的签名入口，封装了参数合并与空值判断。
   *
   * @param method           Http Method
   * @param path             Http Path
   * @param queryParameters  URL 中的 QueryString 解码后的 Map
   * @param formParameters   Http Body 参数（表单）解码后的 Map
   * @param key              密钥（BASE64 编码）
   * @return 签名值；若 key 为空返回空字符串
   */
  public static String sign(String method,
                            String path,
                            Map<String, String> queryParameters,
                            Map<String, String> formParameters,
                            String key) {
    if (PatchProxy.isSupport(RequestSigner.class)) {
      Object result = PatchProxy.apply(new Object[]{method, path, queryParameters, formParameters, key}, null, RequestSigner.class, "1");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
    }

    if (TextUtils.isEmpty(key)) {
      return "";
    }

    Map<String, String> parameters = new HashMap<>();
    if (queryParameters != null) {
      parameters.putAll(queryParameters);
    }
    if (formParameters != null) {
      parameters.putAll(formParameters);
    }
    return buildSignature(method, path, parameters, key);
  }

  /**
   * 空值兜底：null 或空串返回空串。
   *
   * @param s 原始字符串
   * @return 非 null 字符串
   */
  public static String emptyIfNull(@Nullable String s) {
    Object result = PatchProxy.applyOneRefs(s, null, RequestSigner.class, "4");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return TextUtils.isEmpty(s) ? "" : s;
  }
}

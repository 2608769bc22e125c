package switchconfig;

/**
 * kv回调函数
 */
public
interface KeyValueCallback {
  /**
   * 回调一组 key/value
   * @param key 配置key
   * @param value 配置value
   */
  void onKeyValue(String key, String value);
}

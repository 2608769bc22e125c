package login2;

/**
 * T is LoginInfo for login calls and BindResponse for bind calls.
 */
public interface LoginCallback<T> {

  /**
   * 成功回调
   *
   * @param response response
   */
  void onSuccess(T response);

  /**
   * 失败回调
   *
   * @param throwable throwable
   */
  void onFailed(Throwable throwable);

}

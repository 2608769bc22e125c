/*
 * Builds report records from bundle failures and hands them to TKErrorLogger. reportException
 * fills a BundleErrorInfo for a runtime failure. reportLoadException fills a ContainerErrorInfo
 * for a load failure, whose detail holds a JS part when there is one and always a native part. The
 * static helpers shape the error details, flatten stacks to one line and split long text for the
 * debug log. Neither report method lets an exception escape.
 */
package app.diagnostics2;

import com.kuaishou.merchant.tk.TKErrorDetail;
import com.kuaishou.merchant.tk.TKErrorLogger;
import com.kuaishou.merchant.tk.TKExceptionDetail;
import com.kuaishou.merchant.tk.TKExceptionErrorDetail;
import com.kuaishou.merchant.tk.TKJsErrorDetail;
import com.kuaishou.merchant.tk.TKNativeErrorDetail;
import com.kuaishou.tachikoma.api.TKApi;
import com.kuaishou.tachikoma.api.exception.TKException;
import com.kuaishou.tachikoma.api.exception.TKJSException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.utils.ExceptionHandler;
import com.velbeno.utility.Log;
import com.velbeno.utility.TextUtils;

import app.bundle.BundleInfo;

import app.errorreport.BundleErrorInfo;
import app.errorreport.ContainerErrorInfo;

import app.tkreport.ErrorReporter;
import app.tkreport.ErrorUtils;
import app.tkreport.ReportContext;

import app.config9.MerchantAppConfig;

/**
 * Sends Zalnedex bundle errors to TKErrorLogger, and in a test environment also writes the report
 * to the debug log. Each method first offers the call to PatchProxy and returns early when a patch
 * handles it.
 */
public class ExceptionReporter2 implements ErrorReporter {


  /**
   * 上报 Bundle 执行异常
   * @param throwable  异常
   * @param bundleInfo bundleInfo, 如果没有则传入null
   * @param errorType  错误类型
   * @param errorTag    错误标签
   */
  @Override
  public void reportException(Throwable throwable, BundleInfo bundleInfo, String errorType, String errorTag) {
    if (PatchProxy.applyVoidFourRefs(throwable, bundleInfo, errorType, errorTag, this, ExceptionReporter2.class, "2")) {
      return;
    }
    try {
      BundleErrorInfo bundleErrorInfo;
      // The bundle's identity fields are copied and its numeric version code becomes a string. A
      // null or empty errorTag becomes the empty string in both branches.
      if (bundleInfo != null) {
        bundleErrorInfo = new BundleErrorInfo(
                errorType,
                getStackString(throwable),
                TextUtils.isEmpty(errorTag) ? "" : errorTag,
                bundleInfo.bundleId,
                bundleInfo.bundleVersion,
                bundleInfo.bundleType,
                bundleInfo.bundleSource,
                String.valueOf(bundleInfo.bundleVersionCode),
                bundleInfo.createTime);
      } else {
        // Without bundle info the same positions get fixed values: empty id and source, null
        // version and type, an empty version code string and -1 as create time.
        bundleErrorInfo = new BundleErrorInfo(
                errorType,
                getStackString(throwable),
                TextUtils.isEmpty(errorTag) ? "" : errorTag,
                "",
                null,
                null,
                "",
                "",
                -1L);
      }
      // The JS check comes first so a TKJSException gets the JS-plus-native detail even if it is
      // also a TKException. Any other throwable gets no errorDetail here.
      if (throwable instanceof TKJSException) {
        bundleErrorInfo.errorDetail = toJsErrorDetail((TKJSException)throwable);
      } else if (throwable instanceof TKException) {
        bundleErrorInfo.errorDetail = toErrorDetail((TKException)throwable);
      }
      // Only a TKJSException goes to the JS log; a TKException and any plain Java throwable are
      // logged as native.
      if (throwable instanceof TKJSException) {
        TKErrorLogger.logJsError(bundleErrorInfo);
      } else {
        TKErrorLogger.logNativeError(bundleErrorInfo);
      }
      if (MerchantAppConfig.isTestEnvironment()) {
        logLongMessage("TachikomaException4", bundleErrorInfo.toString());
      }
    } catch (Exception e) {
      ExceptionHandler.handleCaughtException(throwable);
    }
  }

  /**
   * 上报 Bundle 加载异常
   * @param throwable 异常
   * @param reportContext 上报context
   */
  @Override
  public void reportLoadException(Throwable throwable, ReportContext reportContext) {
    if (PatchProxy.applyVoidTwoRefs(throwable, reportContext, this, ExceptionReporter2.class, "5")) {
      return;
    }
    // A null throwable is dropped, but only after the patch hook has run.
    if (throwable == null) {
      return;
    }
    try {
      // A missing context is replaced with a fresh ReportContext so the field reads below cannot
      // hit null; the record then carries that object's defaults.
      if (reportContext == null) {
        reportContext = new ReportContext();
      }
      BundleInfo bundleInfo;
      if (reportContext.bundleInfo != null) {
        bundleInfo = reportContext.bundleInfo;
      }else {
        bundleInfo = new BundleInfo("");
      }
      // The constructor receives reportContext.errorDetail, but that slot is overwritten later by
      // the TKExceptionErrorDetail built below. The timestamp is taken when the report is made.
      ContainerErrorInfo containerErrorInfo = new ContainerErrorInfo(
              bundleInfo.bundleId,
              bundleInfo.bundleVersionCode,
              reportContext.businessName,
              reportContext.errorDetail,
              reportContext.sdkVersion,
              System.currentTimeMillis(),
              reportContext.containerSessionId);

      TKExceptionErrorDetail errorDetail = new TKExceptionErrorDetail();
      // For a JS exception the JS message becomes the title first and exceptionType is set to
      // "js". Other throwables keep the constructor's exceptionType.
      if (throwable instanceof TKJSException) {
        TKJSException tkjsException = (TKJSException) throwable;
        TKExceptionDetail jsException = new TKExceptionDetail();
        jsException.message = tkjsException.getJsMessage();
        jsException.stack = ErrorUtils.getJsStack(tkjsException);
        errorDetail.jsException = jsException;
        errorDetail.title = jsException.message;
        containerErrorInfo.exceptionType = "js";
      }

      // The native part is filled for every throwable, JS ones included, from the Java message and
      // stack.
      TKExceptionDetail exceptionDetail = new TKExceptionDetail();
      exceptionDetail.message = throwable.getMessage();
      exceptionDetail.stack = ErrorUtils.getStack(throwable);
      errorDetail.nativeException = exceptionDetail;
      // With no JS message the class name is used, so an IllegalStateException with a null message
      // gets the title java.lang.IllegalStateException.
      if (TextUtils.isEmpty(errorDetail.title)) {
        errorDetail.title = throwable.getClass().getName();
      }
      containerErrorInfo.errorDetail = errorDetail;
      // Extra info is attached only when the TK API has a provider registered.
      if (TKApi.getInstance().getExtraInfoProvider() != null) {
        containerErrorInfo.extraInfo = TKApi.getInstance().getExtraInfoProvider().getExtraInfo();
      }
      if (MerchantAppConfig.isTestEnvironment()) {
       logLongMessage("ZalnedexLoadException", containerErrorInfo.toString());
      }
      TKErrorLogger.logLoadError(containerErrorInfo);
    } catch (Exception e) {
      ExceptionHandler.handleCaughtException(e);
    }
  }

  /**
   * Fills both halves: the JS message and JS stack, and the Java message and stack trace list. The
   * title is the JS message, or the class name when that message is null or empty.
   */
  public static TKErrorDetail toJsErrorDetail(TKJSException exception) {
    Object result = PatchProxy.applyOneRefs(exception, null, ExceptionReporter2.class, "3");
    if (result != PatchProxyResult.class) {
      return (TKErrorDetail) result;
    }
    TKJsErrorDetail tkJsErrorDetail = new TKJsErrorDetail();
    tkJsErrorDetail.message = exception.getJsMessage();
    tkJsErrorDetail.stack = exception.getJsStackTrace();

    TKNativeErrorDetail tkNativeErrorDetail = new TKNativeErrorDetail();
    tkNativeErrorDetail.message = exception.getMessage();
    tkNativeErrorDetail.stack = exception.getStackTraceList();

    TKErrorDetail tkErrorDetail = new TKErrorDetail();
    tkErrorDetail.jsErrorDetail = tkJsErrorDetail;
    tkErrorDetail.nativeErrorDetail = tkNativeErrorDetail;

    if (!TextUtils.isEmpty(tkJsErrorDetail.message)){
      tkErrorDetail.title = tkJsErrorDetail.message;
    } else {
      tkErrorDetail.title = exception.getClass().getName();
    }
    return tkErrorDetail;
  }

  /**
   * Native-only detail: the Java message and stack trace list, with the class name as title
   * whatever the message says.
   */
  public static TKErrorDetail toErrorDetail(TKException exception) {
    Object result = PatchProxy.applyOneRefs(exception, null, ExceptionReporter2.class, "4");
    if (result != PatchProxyResult.class) {
      return (TKErrorDetail) result;
    }
    TKNativeErrorDetail tkNativeErrorDetail = new TKNativeErrorDetail();
    tkNativeErrorDetail.message = exception.getMessage();
    tkNativeErrorDetail.stack = exception.getStackTraceList();


    TKErrorDetail tkErrorDetail = new TKErrorDetail();
    tkErrorDetail.nativeErrorDetail = tkNativeErrorDetail;
    tkErrorDetail.title = exception.getClass().getName();
    return tkErrorDetail;
  }

  /**
   * Flattens a trace to one line by trimming it, deleting tabs and turning each newline into '#'.
   * A message line followed by a tab-indented frame becomes "message#at frame". Empty text is
   * returned unchanged.
   */
  public static String getStackString(Throwable throwable) {
    Object result = PatchProxy.applyOneRefs(throwable, null, ExceptionReporter2.class, "7");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    String stack = Log.getStackTraceString(throwable);
    if (TextUtils.isEmpty(stack)) {
      return stack;
    } else {
      return stack.trim().replaceAll("\t", "").replaceAll("\n", "#");
    }
  }

  /**
   * Messages longer than 4000 characters are logged as consecutive 4000-character pieces under the
   * same tag; for 9500 characters the pieces are 0 to 4000, 4000 to 8000 and 8000 to 9500. message
   * must be non-null because its length is read first.
   */
  public static void logLongMessage(String tag,String message) {
    if (PatchProxy.applyVoidTwoRefs(tag, message, null, ExceptionReporter2.class, "6")) {
      return;
    }
    if (message.length() > 4000) {
      // 分割输出
      for (int i = 0; i < message.length(); i += 4000) {
        // The last piece is cut at the message end because i + 4000 would run past it; a message
        // of exactly 4000 characters is logged in one call and never reaches this loop.
        if (i + 4000 < message.length()) {
          Log.d(tag, message.substring(i, i + 4000));
        } else {
          Log.d(tag, message.substring(i, message.length()));
        }
      }
    } else {
      // 直接输出
      Log.d(tag, message);
    }
  }
}

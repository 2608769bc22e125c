/*
 * Static senders for detection reports over two clients. The business client's reportInfo takes
 * reports and the report client's reportLogInfo takes logs. Outcomes go to EventManager events,
 * named by a format string and usually the check item name. report drives the presenter's flow
 * through doneIfWaitFor. reportLivingFail signals a LivingFailReportListener and refreshes the
 * retry count in KJRetryCountHolder.
 */
package com.pingan.pabrlib.helper;

import com.pingan.pabrlib.http.OkCallBack;
import com.pingan.pabrlib.http.clients.ClientsFactory;
import com.pingan.pabrlib.listener.LivingFailReportListener;
import com.pingan.pabrlib.model.DataReport;
import com.pingan.pabrlib.model.ModelWrapper;
import com.pingan.pabrlib.model.ServerResult;
import com.pingan.pabrlib.presenter.BaseFaceDetectPresenter;
import com.pingan.pabrlib.util.Log;
import com.pingan.pabrlib.util.RSAUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class ReportHelper {
    public static final String TAG = "ReportHelper";

    /**
     * Returns the okhttp Call of the request, or null when nothing was sent. Example: the upload
     * callback passes type 3 and goes through, while type 0 or null data is rejected here.
     */
    public static Call report(final BaseFaceDetectPresenter presenter,
                                  final DataReport data,
                                  int type) {
        if (type <= 0 || data == null) {
            Log.d(TAG, "report data invalidate");
            if (presenter != null) {
                // The presenter is still released on rejected input, so a caller waiting for the
                // report does not stall.
                presenter.doneIfWaitFor();
            }
            return null;
        }
        return ClientsFactory.getBusinessClients().reportInfo(data,
            new OkCallBack<ModelWrapper<ServerResult>>() {
                @Override
                public void onSuccess(ModelWrapper<ServerResult> businessResultModelWrapper) {
                    // The success log uses the checkItem field, while the event uses
                    // getCheckItemName.
                    Log.d(TAG, data.checkItem + " report data success");
                    EventManager.getInstance().onSeverResultEvent("%sReportInfo%s", businessResultModelWrapper, data.getCheckItemName());
                    if (presenter != null) {
                        presenter.doneIfWaitFor();
                    }
                }

                @Override
                public native void onFail(String msg);
            });
    }

    public static void reportLog(final DataReport data) {
        // Null data sends nothing and fires no event.
        if (data == null) {
            return;
        }
        ClientsFactory.getReportClients().reportLogInfo(data,
            new OkCallBack<ModelWrapper<ServerResult>>() {

                @Override
                public void onSuccess(ModelWrapper<ServerResult> businessResultModelWrapper) {
                    Log.d(TAG, data.getCheckItemName() + " report log data");
                    EventManager.getInstance().onSeverResultEvent("%sReportLogInfo%s", businessResultModelWrapper, data.getCheckItemName());
                }

                @Override
                public void onFail(String msg) {
                    EventManager.getInstance().onErrorEvent("%sReportLogInfo%s", msg, data.getCheckItemName());
                }

            });
    }

    public static void reportLivingFail(final DataReport data, final LivingFailReportListener listener) {

            if (data == null) {
                return;
            }
            // The report goes through the log client, and the listener hears the outcome in every
            // case except null data.
            ClientsFactory.getReportClients().reportLogInfo(data,
                    new OkCallBack<ModelWrapper<ServerResult>>() {

                        @Override
                        public void onSuccess(ModelWrapper<ServerResult> resultModelWrapper) {
                            Log.d(TAG, data.getCheckItemName() + " report log data： " + resultModelWrapper.toString());
                            EventManager.getInstance().onSeverResultEvent("%sReportLogInfo%s", resultModelWrapper, data.getCheckItemName());
                            // Only code "0" counts as success. Writing "0".equals also handles a
                            // null code, which then counts as failure.
                            if ("0".equals(resultModelWrapper.code)) {
                                //监听次数
                                ReportHelper.getAvailableCount(resultModelWrapper);
                                listener.onSuccess();
                            } else {
                                listener.onFail();
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            EventManager.getInstance().onErrorEvent("%sReportLogInfo%s", msg, data.getCheckItemName());
                            listener.onFail();
                        }

                    });
    }

    public static void getAvailableCount(ModelWrapper<ServerResult> resultModelWrapper) {
        try {
            // Both model and dataSign must be present. Otherwise the stored count stays as it was.
            if (resultModelWrapper.model!= null && resultModelWrapper.model.dataSign != null) {
                // dataSign is decrypted by RSAUtils.decrypt with the key string embedded here.
                String data = RSAUtils.decrypt("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArY8E2DIkAbK8MAW92bu9pGDrMU7qWlQ/4jzRKNPPhl33f+wmTS5bUbHuXd9aww6BZPPXBKvmy5cw66vq/c6tQ/zV88PxaFNVqJxYgoGKGuFqHLkHjq9+MjfU+WDR4B1Mm00C0T+DgC6tjlqpcY6o6G+jMMEixTutnfP2Rnm3cSULCxLFUGJlW1ZAQDNJoHQiU0gXHUFexr90DF9i7m+ZLL3TNMCItFL+B0yOqSL1W45+2D39EMM8xwEaSgELJTGhihDBzGiKGng8d9lB7Qgg5VN3pUaBnMOU9DfU+EUrZnr+NTUb663nTIGIuotvogPs93jDeUjCg2zOLgKSxGI6qwIDAQAB",
                        resultModelWrapper.model.dataSign, false);
                Log.d(TAG, "getAvailableCount data: " + data);
                JSONObject object = new JSONObject(data);
                // availableCount defaults to 0 when it is absent. For example,
                // {"availableCount":2} stores 2 and {} stores 0.
                int count = object.optInt("availableCount", 0);
                KJRetryCountHolder.getInstance().setCount(count);
            }
        } catch (Exception e) {
            // A failed decrypt or JSON parse is logged and leaves the stored count unchanged.
            Log.e(e);
        }
    }

    public static void reportLivingFailedImage(final DataReport data) {
        if (data == null) {
            return;
        }
        ClientsFactory.getReportClients().reportLogInfo(data, new OkCallBack<ModelWrapper<ServerResult>>() {

            @Override
            public void onSuccess(ModelWrapper<ServerResult> resultModelWrapper) {
                Log.d(TAG, data.getCheckItemName() + " report log data");
                // This event name has no check item placeholder, so only the reply is passed.
                EventManager.getInstance().onSeverResultEvent("LivingFailedImageReportLogInfo%s", resultModelWrapper);
            }

            @Override
            public void onFail(String msg) {
                EventManager.getInstance().onErrorEvent("LivingFailedImageReportLogInfo%s", msg);
            }

        });
    }

    public static void reportInfo(final DataReport data) {

        // Fire-and-forget: the Call is discarded and outcomes only reach EventManager.
        ClientsFactory.getBusinessClients().reportInfo(data,
            new OkCallBack<ModelWrapper<ServerResult>>() {
                @Override
                public void onSuccess(ModelWrapper<ServerResult> businessResultModelWrapper) {
                    Log.d(TAG, data.checkItem + " report data success");
                    EventManager.getInstance().onSeverResultEvent("%sReportInfo%s", businessResultModelWrapper, data.getCheckItemName());

                }

                @Override
                public void onFail(String msg) {
                    EventManager.getInstance().onErrorEvent("%sReportInfo%s", msg, data.getCheckItemName());
                }
            });
    }

    public static void failReport(final DataReport data) {
        if (data == null) {
            return;
        }
        Log.d(TAG, "cancel report");
        // The log report and the business report below are sent independently, and neither waits
        // for the other.
        ReportHelper.reportLog(data);

        ClientsFactory.getBusinessClients().reportInfo(data, new OkCallBack<ModelWrapper<ServerResult>>() {
            @Override
            public void onSuccess(ModelWrapper<ServerResult> serverResultModelWrapper) {
                Log.d(TAG, data.getCheckItemName() + " report data failed : ");
                EventManager.getInstance().onSeverResultEvent("%sReportInfo%s", serverResultModelWrapper, data.getCheckItemName());
            }

            @Override
            public void onFail(String msg) {
                EventManager.getInstance().onErrorEvent("%sReportInfo%s", msg, data.getCheckItemName());
            }
        });
    }

}

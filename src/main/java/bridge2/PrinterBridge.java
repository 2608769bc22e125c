/*
 * Declares the printer bridge module: permission check, Bluetooth scan, connect, disconnect and
 * print. Each operation takes a non-null Context, nullable params and a nullable ResultCallback
 * typed to that operation's result, so implementations must tolerate null params and a null
 * callback.
 */
package bridge2;

import android.content.Context;

import com.kwai.bridge.annotation.Bridge;
import com.kwai.bridge.annotation.Param;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.bridge4.BridgeModule;
import app.bridge4.ResultCallback;
import app.printer2.CheckPrinterPermission;
import app.printer2.ConnectParams;
import app.printer2.ConnectResult;
import app.printer2.DisConnectParams;
import app.printer2.DisConnectResult;
import app.printer2.DiscoveryParams;
import app.printer2.PrintParams;
import app.printer2.PrintResult;
import app.printer2.PrinterDiscoveryResult;
import app.printer2.PrinterPermissionParams;

public interface PrinterBridge extends BridgeModule {
    @NotNull
    @Override
    String getName();

    @Bridge(value = "checkPermission")
    void checkPermission(
            @NotNull Context context,
            @Param @Nullable PrinterPermissionParams params,
            @Nullable ResultCallback<CheckPrinterPermission> callback);

    @Bridge(value = "scanBlueTooth")
    void scanBluetooth(
            @NotNull Context context,
            @Param @Nullable DiscoveryParams params,
            @Nullable ResultCallback<PrinterDiscoveryResult> callback);

    @Bridge(value = "connectToPrinter")
    void connectPrinter(
            @NotNull Context context,
            @Param @Nullable ConnectParams params,
            @Nullable ResultCallback<ConnectResult> callback);

    @Bridge(value = "disconnectPrinter")
    void disconnectPrinter(
            @NotNull Context context,
            @Param @Nullable DisConnectParams params,
            @Nullable ResultCallback<DisConnectResult> callback
    );

    @Bridge(value = "startToPrint")
    void startPrint(
            @NotNull Context context,
            @Param @Nullable PrintParams params,
            @Nullable ResultCallback<PrintResult> callback);

    /**
     * moduleName ignores its argument and returns "merchant" for any PrinterBridge, whatever that
     * bridge's getName returns.
     */
    final class MerchantModule{
        @NotNull
        public static String moduleName(@NotNull PrinterBridge printerBridge) {
            return "merchant";
        }
    }
}

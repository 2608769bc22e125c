/*
 * Keeps one process-wide Bluetooth Classic RFCOMM connection to a printer, along with its state.
 * initBluetoothAdapter must run first, because connect2, connectByAddress and writeData all use
 * bluetoothAdapter. connect2 opens the socket on a new thread and reports through the listener
 * passed in. writeData and getPrinterStatus run on the caller's thread against the same socket
 * field, and writeData opens a socket itself when none exists. getPrinterStatus sends a query and
 * waits in readResponse for the reply, while foundDevices is filled by the discovery receiver.
 */
package com.quarevo.printer.sdk.km_bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.UUID;

import ui.LogUtil;

public class Kmbluetooth {

    public static final String TAG = "Kmbluetooth";

    /**
     * The JVM builds INSTANCE when this holder class is first initialized, so the singleton is
     * created lazily and only once.
     */
    public static class InstanceHolder {
        public final static Kmbluetooth INSTANCE = new Kmbluetooth();

        public static Kmbluetooth getInstance() {
            return INSTANCE;
        }
    }

    public static Kmbluetooth getInstance() {
        return InstanceHolder.getInstance();
    }

    public Activity activity;
    /**
     * Shared by all methods. connect2's worker thread or writeData sets it, closeConnection resets
     * it, and null means no socket is open.
     */
    public BluetoothSocket socket;

    /**
     * Target of the latest connect2 or connectByAddress call, and writeData reports failure while
     * it is null.
     */
    public BluetoothDevice device;

    public BluetoothDevice lastDevice;
    public BluetoothSocket backupSocket;
    public BluetoothAdapter bluetoothAdapter;

    public KmbluetoothListenerAdapter listener;

    public interface KmbluetoothListener {
        void findDevice(BluetoothDevice device);
        void writeSuccess();
        void writeFail(String error);
        void discoveryFinished(String action);
        void connectSuccess();
        void connectFailed(String error);
    }

    /**
     * Devices reported by the discovery receiver, kept so that each address is reported only once.
     */
    public ArrayList<BluetoothDevice> foundDevices = new ArrayList<>();
    public ArrayList<Object> records = new ArrayList<Object>();
    public byte[] pendingBytes;
    public byte[] lastBytes;
    public String lastMessage = "";

    /**
     * When close succeeds, socket becomes null and the next writeData opens a new socket to the
     * device that is kept. If close throws, the exception is printed and socket keeps its old
     * value.
     */
    public void closeConnection() {
        System.out.println("关闭连接--");
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
            // 释放客户端 socket 资源
            if (socket != null) {
                socket = null;
            }
        } catch (Exception e) {
            e.getStackTrace();
            System.out.println(e);
        }
    }
    public void disconnect() {
        closeConnection();
    }

    // SPP 串口服务 UUID
    public final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Returns at once, and the connect runs on a new thread, so listener callbacks arrive on that
     * thread. It cancels any running discovery and closes any existing socket, waiting 200 ms
     * after each. It then tries an insecure RFCOMM socket to the SPP UUID and, if connect throws
     * IOException, falls back to a socket built by reflection. It ends by calling connectSuccess
     * or connectFailed.
     */
    public void connect2(final BluetoothDevice device, final KmbluetoothListener listener) {
        this.device = device;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Discovery is cancelled first because an ongoing scan slows down connection
                    // attempts.
                    if (bluetoothAdapter.isDiscovering()) {
                        bluetoothAdapter.cancelDiscovery();
                        Thread.sleep(200);
                    }

                    if (socket != null ) {
                        socket.close();
                        socket = null;
                        Thread.sleep(200);
                    }
                    try {
                        if (socket == null) {
                            // createInsecureRfcommSocketToServiceRecord exists from API level 10,
                            // and older levels use the secure variant.
                            if (Build.VERSION.SDK_INT >= 10) {
                                socket = Kmbluetooth.this.device.createInsecureRfcommSocketToServiceRecord(sppUuid);
                            } else {
                                socket = Kmbluetooth.this.device.createRfcommSocketToServiceRecord(sppUuid);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.error(TAG,"捕捉异常1---");
                        LogUtil.error(TAG,e.toString());
                    }
                    // If socket creation above failed, socket is still null here. The
                    // NullPointerException is not an IOException, so it skips the fallback and the
                    // outer catch reports connectFailed.
                    try {
                        if(!socket.isConnected()) {
                            
                            LogUtil.info(TAG,"连接开始---");
                            socket.connect();
                        }
                    } catch (IOException e) {
                        
                        LogUtil.error(TAG,"捕捉异常2---");
                        LogUtil.error(TAG,e.getMessage());
                        try {
                            socket.close();
                        } catch (IOException closeError) {
                            LogUtil.error(TAG, closeError.toString());
                        }
                        try {
                            // 反射创建
                            Method method = Kmbluetooth.this.device.getClass().getMethod("createRfcommSocket",int.class);
                            // Calls the hidden createRfcommSocket to open RFCOMM channel 1
                            // directly, instead of looking the channel up by UUID.
                            socket = (BluetoothSocket)method.invoke(Kmbluetooth.this.device,1);
                            socket.connect();
                        }catch (Exception t){
                            
                            LogUtil.error(TAG,"二次连接失败");
                            try {
                                socket.close();
                                listener.connectFailed(t.toString());
                                return;
                            } catch (IOException e1) {
                                e1.printStackTrace();
                                listener.connectFailed(""+t);
                                return;
                            }
                        }
                    }
                    // Reached when either the first socket or the fallback socket has connected.
                    listener.connectSuccess();
                } catch (Exception e) {
                    // Any other exception, including an interrupted sleep, ends here with its text
                    // appended.
                    listener.connectFailed("连接失败" + e);
                }
            }
        }).start();

    }

    /**
     * getRemoteDevice runs on the caller's thread and throws IllegalArgumentException for a
     * malformed address before connect2 starts.
     */
    public void connectByAddress(String address, final KmbluetoothListener listener) {
        device = bluetoothAdapter.getRemoteDevice(address);
        connect2(device,listener);
    }

    /**
     * Blocks the caller for up to about three seconds. It writes a fixed query command and expects
     * a 6-byte reply whose last byte holds flags, tested in order: zero is normal, then bit 0 is
     * cover open, bit 1 is out of paper and bit 2 is overheated. Only the first matching bit
     * counts, so 0x06 has bits 1 and 2 set and returns the out-of-paper text. A null reply or any
     * other length returns the timeout text.
     */
    public String getPrinterStatus() {
        if(socket == null || !socket.isConnected()) return "打印机已经断开连接";
        byte[] bytes = ui.HexUtil.hexToBytes("1F1A1B1D00");
        try{

            if(socket.getOutputStream()==null) return "打印机已经断开连接";
            socket.getOutputStream().write(bytes);
        }catch (Exception ex){
            return " 打印机已断开连接";
        }

        byte[] data = readResponse(3);
        if(data != null && data.length==6){
            if(data[5]==0x00) {  //正常
                return "打印机正常";
            } else if((data[5]&1)==1) {  //开盖
                return "打印机处于开盖状态";
            } else if((data[5]&2)==2) {  //缺纸
                return "打印机缺纸";
            } else if((data[5]&4)==4) {  //过热
                return "打印机过热";
            } else {  //未知
                return "未知状态";
            }

        } else {
            return "查询打印机状态超时";
        }
    }

    /**
     * Must run before connect2, connectByAddress or writeData. getDefaultAdapter returns null on
     * devices without Bluetooth.
     */
    public void initBluetoothAdapter(){
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Private, so the only instance is the one returned by getInstance.
     */
    private Kmbluetooth(){

    }

    public BroadcastReceiver discoveryReceiver;

    /**
     * Runs on the caller's thread and blocks while a socket is opened or the bytes are written.
     * The listener must be non-null whenever a failure can be reported, and only writeSuccess is
     * skipped when it is null.
     */
    public void writeData(byte[] cmdBytes, KmbluetoothListener listener) {
        LogUtil.info(TAG, "写入长度---"+cmdBytes.length);
        if (bluetoothAdapter.isDiscovering()) bluetoothAdapter.cancelDiscovery();
        if (device == null){
            listener.writeFail("未连接打印机蓝牙");
            return ;
        }
        try{
            if (socket == null) {
                // Uses the secure RFCOMM variant, unlike connect2, and blocks until connect
                // returns or throws.
                BluetoothSocket newSocket = device.createRfcommSocketToServiceRecord(sppUuid);
                try {
                    newSocket.connect();
                } catch (IOException e) {
                    // A socket that fails to connect is closed and never stored, so socket stays
                    // null and the next call tries again. The rethrown IOException becomes the
                    // generic failure text below.
                    newSocket.close();
                    throw e;
                }
                socket = newSocket;
            }
            if ( socket.getOutputStream() != null){
                System.out.println("写入------");
                socket.getOutputStream().write(cmdBytes);
                if (listener != null) {
                    listener.writeSuccess();
                }
            }else {
                listener.writeFail("未连接打印机蓝牙");
            }
        }catch (Exception ex){
            listener.writeFail("操作异常");
        }
    }

    // 轮询输入流，超时或出错时返回 null
    public byte[] readResponse(int seconds) {
        // Polls the stream every 100 ms and subtracts 0.1 from the remaining time, so
        // readResponse(3) checks about 30 times. It returns the first bytes available, even if
        // more are still arriving. It returns null on timeout or on any exception, such as a null
        // socket.
        float time = seconds;
        while (time>0) {
            try {
                InputStream inputStream = null;
                inputStream = socket.getInputStream();
                if (inputStream != null) {
                    int size = inputStream.available();
                    LogUtil.info(TAG,"可读取个数---"+size);
                    if (size > 0) {
                        byte[] data = new byte[size];
                        // The buffer is sized from available(), and read may fill fewer bytes,
                        // leaving the rest as zero.
                        socket.getInputStream().read(data);
                        return data;
                    } else {
                        Thread.sleep(100);
                        time-=0.1f;
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}

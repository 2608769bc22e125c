/*
 * Sends body as a UTF-8 POST to url with 20-second connect and read timeouts, reads the whole
 * response into a String and reports it to callback together with the request id. run logs the
 * current thread name and then calls execute, so the task can be handed to a Thread or an
 * executor.
 */
package com.veltefen.idocr.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class HttpPostTask implements Runnable {

    //请求发送地址
    public String url;
    //发送数据
    public String body;
    //请求标识
    public String requestId="";
    //结果回调
    public ResultCallback callback;

    public HttpPostTask(String url,String requestId,String body,ResultCallback callback)
    {
        this.url = url;
        this.body = body;
        this.requestId = requestId;
        this.callback = callback;
    }

    public void execute(){
        String result = "";
        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(this.url);
            conn = (HttpURLConnection) url
                    .openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            // getOutputStream opens the connection, so the later connect() call has no further
            // effect.
            os = conn.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.flush();
            os.close();
            conn.connect();
            inputStream = conn.getInputStream();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buff = new byte[4096];
            int len;
            // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
            while((len = inputStream.read(buff)) != -1){
                byteArrayOutputStream.write(buff, 0, len);
            }
            byte[] data = byteArrayOutputStream.toByteArray();
            // Decodes with the platform default charset.
            result = new String(data);
            inputStream.close();
            byteArrayOutputStream.close();
        }catch (ConnectException e) {
            callback.onError("-20001");
        }catch (UnknownHostException e) {
            callback.onError("-20001");
        }catch (Exception e) {
            callback.onError("-20001");
        }finally {
            // Streams already closed on success are closed again here; closeQuietly skips null and
            // swallows IOException.
            closeQuietly(os);
            closeQuietly(inputStream);
            if (conn != null) {
                conn.disconnect();
            }
        }
        // A null requestId is reported as an empty string.
        if(requestId != null) {
            if (callback != null) {
                callback.onResult(requestId, result);
            }
        } else {
            callback.onResult("", result);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void run() {
        // Logged at the configured level, which the Logger callback skips while that level is
        // negative.
        Logger.log("mythrea:" + Thread.currentThread().getName(), Logger.logLevel);
        execute();
    }

}

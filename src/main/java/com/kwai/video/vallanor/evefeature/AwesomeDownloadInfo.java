/*
 * Holds the measurements of one finished download in public fields that callers fill in directly:
 * the error code and stop reason, byte counts, timings, and network and device scores. It renders
 * all of them as one log line in toString. PlayRecordManager.addAwesomeDownloadInfo pushes
 * instances into a bounded history and logs them through that toString.
 */
package com.kwai.video.vallanor.evefeature;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
public class AwesomeDownloadInfo {

    public int errorCode;   //错误code
    /**
     * stop reason, "BYTE_RANGE_INVALID":7, "END":9
     */
    public int stopReason;
    public double downloadBytes;    //下载字节
    public double transferConsumeMs; //下载耗时
    public double fstDateCost;  //首包耗时
    public int signalstrength;  //信号强度
    public float serverrttms;   //服务rtt
    public int downstreamthroughputkbps; //下载速度
    public int netscore;    //网络得分
    public double devicegeneralscore;   //设备得分
    public String network_type; //网络
    public int isusep2sp;
    public String task_details_protocol;
    public int data_source_type;
    /**
     * Starts at 3 unless the caller overwrites it, while the other numeric fields start at zero
     * and the object references start at null.
     */
    public int resource_type = 3; //音视频类型
    public int task_details_socket_reused;
    public int net_cost = 0;

    public int page_type;
    public int p_hourmin;   //以分钟为单位的当前时间
    public int connect_cost;
    public int dns_cost;

    public double speed;
    public long timestamp;
    public double speed_nofst;
    public String engine;


    /**
     * These are the stopReason codes from -1 through 9. The field itself is never checked against
     * them, so any int can be stored there.
     */
    public static final int STOP_REASON_UNSET = -1;
    public static final int STOP_REASON_UNKNOWN = 0;
    public static final int STOP_REASON_FINISHED = 1;
    public static final int STOP_REASON_CANCELLED = 2;
    public static final int STOP_REASON_FAILED = 3;
    public static final int STOP_REASON_TIMEOUT = 4;
    public static final int STOP_REASON_NO_CONTENT_LENGTH = 5;
    public static final int STOP_REASON_CONTENT_LENGTH_INVALID = 6;
    public static final int STOP_REASON_BYTE_RANGE_INVALID = 7;
    public static final int STOP_REASON_RESOLVE_HOST_FAIL = 8;
    public static final int STOP_REASON_END = 9;

    @Override
    public String toString() {
        // If the patch hook returns anything other than the PatchProxyResult.class marker, that
        // value becomes the string and the text built below is skipped.
        Object result = PatchProxy.apply(null, this, AwesomeDownloadInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Every field appears. network_type and engine are wrapped in single quotes but
        // task_details_protocol is not, and a null string prints as null.
        return "AwesomeDownloadInfo{" +
                "errorCode=" + errorCode +
                ", stopReason=" + stopReason +
                ", downloadBytes=" + downloadBytes +
                ", transferConsumeMs=" + transferConsumeMs +
                ", fstDateCost=" + fstDateCost +
                ", signalstrength=" + signalstrength +
                ", serverrttms=" + serverrttms +
                ", downstreamthroughputkbps=" + downstreamthroughputkbps +
                ", netscore=" + netscore +
                ", devicegeneralscore=" + devicegeneralscore +
                ", network_type='" + network_type + '\'' +
                ", isusep2sp=" + isusep2sp +
                ", task_details_protocol=" + task_details_protocol +
                ", resource_type=" + resource_type +
                ", data_source_type=" + data_source_type +
                ", task_details_socket_reused=" + task_details_socket_reused +
                ", net_cost=" + net_cost +
                ", page_type=" + page_type +
                ", p_hourmin=" + p_hourmin +
                ", connect_cost=" + connect_cost +
                ", dns_cost=" + dns_cost +
                ", speed=" + speed +
                ", timestamp=" + timestamp +
                ", speed_nofst=" + speed_nofst +
                ", engine='" + engine + '\'' +
                '}';
    }
}

package app.online;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.UserStatus;
import com.kwai.imsdk.profile.KwaiUserLoginDeviceResponse;

import java.util.List;
import java.util.Map;

/**
 * Profile and multi-device operations. Every result arrives through the callbacks rather than as a
 * return value.
 */
public interface ProfileService {
    /* 请求成功状态码 */
    int SUCCESS_CODE = 200;

    /* 在线状态类型 */
    int DEFAULT_STATUS_TYPE = 1;


    /**
     * 获取用户在线状态
     */
    void getUserOnlineStatus(List<String> userIds, boolean fetchNow, @Nullable KwaiValueCallback<Map<String, UserStatus>> callback);

    /**
     * 获取多端登录设备列表
     */
    void getLoginDeviceList(KwaiValueCallback<List<KwaiUserLoginDeviceResponse>> callback);

    /**
     * 踢其他设备下线
     *
     * @param deviceId deviceId
     * @param callback callback
     */
    void kickLoginDevice(@NonNull String deviceId, KwaiCallback callback);

    /**
     * 修改自身多端状态
     *
     * @param bizStatus  bizStatus 透传字段
     * @param statusType 状态类型
     * @param callback   callback
     */
    void setCurrentDeviceBizStatus(@Nullable String bizStatus, int statusType, KwaiCallback callback);

}

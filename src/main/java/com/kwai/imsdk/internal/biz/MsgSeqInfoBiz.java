/*
 * Keeps per-conversation message-seq records and failed send-ack records in the shared key-value
 * store behind KeyValueTypeBiz, under type codes 2002 and 3003. getKey builds the store key from
 * sub-business, target id and target type. Each instance fills that key with its own mSubBiz, and
 * it also uses mSubBiz to filter the ack-failure records it reads back.
 */
package com.kwai.imsdk.internal.biz;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.internal.data.TargetInfo;
import com.kwai.imsdk.internal.entity.KeyValue;
import com.kwai.imsdk.internal.util.CollectionUtils;

import io.reactivex.Observable;

import it0.StringJoinUtil;

import java.util.Collections;
import java.util.List;

import vf0.Logger;

public class MsgSeqInfoBiz {

  public final String mSubBiz;

  private MsgSeqInfoBiz(String subBiz) {
    mSubBiz = subBiz;
  }

  public static final BizDispatcher<MsgSeqInfoBiz> mDispatcher = new BizDispatcher<MsgSeqInfoBiz>() {
    @Override
    public MsgSeqInfoBiz create(String subBiz) {
      return new MsgSeqInfoBiz(subBiz);
    }
  };

  public static MsgSeqInfoBiz get() {
    return get(null);
  }

  public static MsgSeqInfoBiz get(String subBiz) {

    return mDispatcher.get(subBiz);
  }

  public static String getKey(TargetInfo targetInfo) {
    // Null parts become empty strings, parts that BizDispatcher.notMainBiz rejects are dropped,
    // and the rest are joined with "_". If all three pass, sub-business "x", target "123" and type
    // 0 give "x_123_0".
    return StringJoinUtil.join(
        Observable.fromArray(StringJoinUtil.nullToEmpty(targetInfo.getSubBiz()), StringJoinUtil.nullToEmpty(targetInfo.getTarget()), String.valueOf(targetInfo.getTargetType()))
            .filter(BizDispatcher::notMainBiz)
            .toList().blockingGet(),
        "_");
  }

  /**
   * 获取保存当前本地最新msgSeq
   */
  public @Nullable
  MsgSeqInfo getMsgSeqInfo(String targetId, int targetType) {
    // The key is built with this instance's sub-business, so records of other sub-businesses are
    // never read here.
    String key = getKey(new TargetInfo(mSubBiz, targetId, targetType));
    // 2002: key-value type of the msg seq info
    KeyValue keyValue = KeyValueTypeBiz.getInstance().getKeyValue(2002, key);
    if (keyValue != null) {
      // The stored string value is parsed by the MsgSeqInfo constructor.
      return new MsgSeqInfo(keyValue.getValue());
    }
    return null;
  }

  public long getMaxSeq(String targetId, int targetType) {
    MsgSeqInfo msgSeqInfo = getMsgSeqInfo(targetId, targetType);
    // -1 stands for "no stored seq info".
    return msgSeqInfo != null ? msgSeqInfo.getMaxSeq() : -1;
  }

  public void deleteSendAckFaildInfo(String targetId, int targetType) {
    // Any failure is logged and swallowed, so the caller cannot tell whether the record was
    // removed.
    try {
      // 3003: key-value type of the failed send ack info
      KeyValueTypeBiz.getInstance().deleteKeyValue(3003, getKey(new TargetInfo(mSubBiz, targetId, targetType)));
    } catch (Throwable t) {
      Logger.exception(t);
    }
  }

  /**
   * 获取保存的发送ack失败信息
   */
  public List<TargetInfo> getAllSendAckFaildInfo() {
    List<KeyValue> keyValues = null;
    try {
      keyValues = KeyValueTypeBiz.getInstance().getKeyValueByType(3003);
      if (!CollectionUtils.isEmpty(keyValues)) {
        // Each stored value is parsed into a TargetInfo, and only entries whose sub-business
        // equals mSubBiz are kept; TextUtils.equals treats two nulls as equal. A parse or store
        // error is logged, and an empty list is returned.
        return Observable.fromIterable(keyValues)
            .map(keyValue -> new TargetInfo(keyValue.getValue()))
            .filter(item -> TextUtils.equals(item.getSubBiz(), mSubBiz))
            .toList().blockingGet();
      }
    } catch (Throwable t) {
      Logger.exception(t);

    }
    return Collections.emptyList();
  }

}

/*
 * Measures AudioTrack output latency and caches it per audio output device. getLatency looks up
 * the device id and returns the cached value when that device's entry is marked valid. Otherwise
 * it calls getLatencyByApi, which invokes AudioTrack's getLatency through reflection and
 * multiplies the result by 1000. Positive readings go to an AudioTrackLatencyInternal entry that
 * decides when a value counts as valid, and at most five device entries are kept. Most methods
 * first call PatchProxy and return whatever it yields instead of running the body, unless it
 * yields PatchProxyResult.class.
 */
package com.kwai.video.aemonplayer;

import android.media.AudioDeviceInfo;
import android.media.AudioTrack;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

@RequiresApi(23)
public class AudioTrackLatency {
    public static String mTag = "AudioTrackLatency";
    public static String GetTag() {
      return mTag;
    }
    public static final int MAX_DEVICE_COUNT = 5;
    /**
     * This is an insertion-ordered LinkedHashMap, and get does not reorder it, so the first key is
     * always the earliest-inserted device. That is the one evicted when the map is full.
     */
    public static Map<Integer, AudioTrackLatencyInternal> gAudioDevice = new LinkedHashMap<Integer, AudioTrackLatency.AudioTrackLatencyInternal>();
    @Nullable public static Method sGetLatencyMethod = null;
    /**
     * Counts reflective lookups of getLatency, which getLatencyMethod caps at five.
     */
    public static int sTryGetLatencyMethodCnt = 0;

    /**
     * Synchronized on the class because it reads and writes the shared map and its entries. It
     * returns -1 for a null or uninitialized track. When deviceInfo is null it returns the API
     * reading directly and caches nothing.
     */
    public static synchronized int getLatency(
            AudioDeviceInfo deviceInfo, AudioTrack mAudioTrack) {
      Object proxyResult = PatchProxy.applyTwoRefs(deviceInfo, mAudioTrack, null, AudioTrackLatency.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      if (!isAudioTrackValid(mAudioTrack)) return -1;
      if (deviceInfo == null) {
        return getLatencyByApi(mAudioTrack);
      }

      int deviceId = deviceInfo.getId();
      AudioTrackLatencyInternal mAudioTrackLatencyInternal = null;
      if (gAudioDevice.containsKey(deviceId)) {
        mAudioTrackLatencyInternal = gAudioDevice.get(deviceId);
        // A cache hit requires the entry to be valid. An entry that is stored but still invalid
        // falls through and is reused below, so its earlier reading is kept.
        if (mAudioTrackLatencyInternal != null && mAudioTrackLatencyInternal.mIsValid) {
          int validLatency = mAudioTrackLatencyInternal.GetValidLatency();
          AemonNativeLogger.i(GetTag(), deviceId + " getLatency from cache:" + validLatency);
          return validLatency;
        }
      }

      // No valid cached latency yet: query the API and cache the result per device
      if (mAudioTrackLatencyInternal == null) {
        mAudioTrackLatencyInternal = new AudioTrackLatencyInternal(deviceInfo);
      }
      // The fresh reading is returned even when SetLatency stores a larger value. Example: an
      // entry first saw 50000 and now reads 40000; the entry becomes valid at 50000, this call
      // returns 40000, and later calls return 50000 from the cache.
      int latency = getLatencyByApi(mAudioTrack);
      // Zero, which results from a failed lookup or invoke, is never cached, so a device whose
      // latency cannot be read gets no entry.
      if (latency > 0) {
        mAudioTrackLatencyInternal.SetLatency(latency);
        if (!gAudioDevice.containsKey(deviceId)) {
          // delete first cache data
          if(gAudioDevice.size() >= MAX_DEVICE_COUNT) {
            int firstDeviceId = gAudioDevice.keySet().iterator().next();
            gAudioDevice.remove(firstDeviceId);
          }
          gAudioDevice.put(deviceId, mAudioTrackLatencyInternal);
        }
      }
      return latency;
    }

    public static int getLatencyByApi(AudioTrack mAudioTrack) {
      Object proxyResult = PatchProxy.applyOneRefs(mAudioTrack, null, AudioTrackLatency.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      // Returns 0 here, whereas getLatency returns -1 for the same condition before it ever calls
      // this method.
      if (!isAudioTrackValid(mAudioTrack)) return 0;
      int latency = 0;
      Method m = getLatencyMethod();
      if (m != null) {
        try {
          Object obj = m.invoke(mAudioTrack);
          if (obj != null) {
            // Example: a reflected result of 40 becomes 40000.
            latency = ((Integer)obj).intValue();
            // 输出为人类可读的时间维度的u单位
            latency *=  1000;
          }
        } catch (Exception e) {
          AemonNativeLogger.e(GetTag(), "GetLatency Method invoke failed. " + e.getMessage());
        }
      }
      return latency;
    }

    public static Method getLatencyMethod() {
      Object proxyResult = PatchProxy.apply(null, null, AudioTrackLatency.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Method) proxyResult;
      }
      // Tries the lookup at most five times. After a success the cached Method is reused without a
      // lookup; after five failures null is returned forever, and getLatencyByApi then always
      // yields 0.
      if (sGetLatencyMethod == null && sTryGetLatencyMethodCnt < 5) {
        try {
          sGetLatencyMethod = AudioTrack.class.getMethod("getLatency", (Class<?>[]) null);
          AemonNativeLogger.i(GetTag(), "getLatencyMethod success.");
        } catch (Exception e) {
          AemonNativeLogger.e(GetTag(), "GetLatency Method failed.try cnt:" + sTryGetLatencyMethodCnt + " " + e.getMessage());
          sGetLatencyMethod = null;
        }
        sTryGetLatencyMethodCnt++;
      }
      return sGetLatencyMethod;
    }

    public static boolean isAudioTrackValid(AudioTrack audioTrack) {
      Object proxyResult = PatchProxy.applyOneRefs(audioTrack, null, AudioTrackLatency.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (Boolean) proxyResult;
      }
      if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
        return true;
      }
      return false;
    }

    public static class AudioTrackLatencyInternal {
      public AudioDeviceInfo mDeviceInfo;
      public CharSequence mProductName;
      public int mId;
      /**
       * -1 in these two fields means no reading has been recorded yet.
       */
      public int mLastLatency = -1;
      public int mLatency = -1;
      public boolean mIsValid = false;
      public boolean mIsBuiltinSpeaker = false;

      public AudioTrackLatencyInternal(AudioDeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
        mProductName = deviceInfo.getProductName();
        mId = deviceInfo.getId();
        mIsBuiltinSpeaker = IsBuiltinSpeaker(deviceInfo);
      }

      public int GetValidLatency() {
        return mLatency;
      }

      public void SetLatency(int latency) {
        if (PatchProxy.isSupport(AudioTrackLatencyInternal.class)
            && PatchProxy.applyVoidOneRefs(latency, this, AudioTrackLatencyInternal.class, "1")) {
          return;
        }
        AemonNativeLogger.e(GetTag(), mProductName + " setLatency:" + latency);
        // For the built-in speaker the first reading becomes valid at once, and each later reading
        // overwrites it.
        if (mIsBuiltinSpeaker) {
          mLatency = latency;
          mIsValid = true;
          AemonNativeLogger.i(GetTag(), mProductName + ", deviceId:" + mId + " validLatency:" + mLatency);
          return;
        }
        // Other devices need two differing readings. The first is kept in mLastLatency, which is
        // never updated afterwards, so every later reading is compared with that first one; equal
        // readings leave the entry invalid.
        if(mLastLatency == -1 ) {
          mLastLatency = latency;
        } else if(latency > mLastLatency || latency < mLastLatency) {
          mLatency = Math.max(latency, mLastLatency);
          mIsValid = true;
          AemonNativeLogger.i(GetTag(), mProductName + ", deviceId:" + mId + " SaveValidLatency:" + mLatency);
        }
      }

      public final boolean IsBuiltinSpeaker(AudioDeviceInfo deviceInfo) {
        Object proxyResult = PatchProxy.applyOneRefs(deviceInfo, this, AudioTrackLatencyInternal.class, "2");
        if (proxyResult != PatchProxyResult.class) {
          return (Boolean) proxyResult;
        }
        return deviceInfo.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER;
      }
    }
}

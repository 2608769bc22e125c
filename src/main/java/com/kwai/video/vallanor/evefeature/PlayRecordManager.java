/*
 * Keeps three bounded, newest-first histories in static lists shared across the process: download
 * results, Aegon request results and play records. Each add method pushes onto the front of a
 * FixedLinkedList, which drops its oldest element once it has grown past its capacity. Each
 * getLatest method copies out the first k elements, so index 0 is the most recently added entry.
 * getPlayRecordInfoByPhotoId scans the play history for the newest record with a given photo id.
 */
package com.kwai.video.vallanor.evefeature;

import com.kuaishou.aegon.AegonRequestFinishedInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.player.pragma.DebugLog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PlayRecordManager {

    public static final int QUEUE_SIZE = 20;


    public static double bwExpectation;
    public static double bwVariance;
    public static double bwLength;

    // 上一次请求完成下载信息
    public static FixedLinkedList<AwesomeDownloadInfo> awesomeDownloadInfoQueue = new FixedLinkedList<>(QUEUE_SIZE);
    /**
     * Each queue starts with capacity QUEUE_SIZE. Only the download and Aegon queues can have
     * their capacity changed, through the two setters below.
     */
    public static FixedLinkedList<AegonRequestFinishedInfo> aegonQueue = new FixedLinkedList<>(QUEUE_SIZE);
    public static FixedLinkedList<PlayRecordInfo> playInfoQueue = new FixedLinkedList<>(QUEUE_SIZE);


    /**
     * 添加期望记录下来的Aegon请求的信息
     */
    public static void addAegonInfo(AegonRequestFinishedInfo info) {
        // A true result means the patch hook handled the call, and the entry is not queued.
        if (PatchProxy.applyVoidOneRefs(info, null, PlayRecordManager.class, "4")) {
            return;
        }
        aegonQueue.addFirst(info);
    }

    /**
     * 添加上一个播放下载的信息
     */
    public static void addAwesomeDownloadInfo(AwesomeDownloadInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, null, PlayRecordManager.class, "3")) {
            return;
        }
        DebugLog.d("PlayRecordManager", " capacity: " + awesomeDownloadInfoQueue.capacity + " AwesomeDownloadInfo: " + info);
        awesomeDownloadInfoQueue.addFirst(info);
    }

    public static void addPlayInfo(PlayRecordInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, null, PlayRecordManager.class, "5")) {
            return;
        }
        playInfoQueue.addFirst(info);
    }

    /**
     * 获取上N个下载请求的信息
     */
    public static List<AegonRequestFinishedInfo> getLatestAegon(int k) {
        if (PatchProxy.isSupport(PlayRecordManager.class)) {
            Object result = PatchProxy.applyOneRefs(Integer.valueOf(k), null, PlayRecordManager.class, "6");
            if (result != PatchProxyResult.class) {
                return (List) result;
            }
        }
        return aegonQueue.lastN(k);
    }

    /**
     * 获取最新K个下载请求的信息
     */
    public static List<AwesomeDownloadInfo> getLatestAwesomeInfo(int k) {
        if (PatchProxy.isSupport(PlayRecordManager.class)) {
            Object result = PatchProxy.applyOneRefs(Integer.valueOf(k), null, PlayRecordManager.class, "7");
            if (result != PatchProxyResult.class) {
                return (List) result;
            }
        }
        return awesomeDownloadInfoQueue.lastN(k);
    }

    public static List<PlayRecordInfo> getLatestPlayRecordInfo(int k) {
        if (PatchProxy.isSupport(PlayRecordManager.class)) {
            Object result = PatchProxy.applyOneRefs(Integer.valueOf(k), null, PlayRecordManager.class, "8");
            if (result != PatchProxyResult.class) {
                return (List) result;
            }
        }
        // Logs the current size of the play history on every call, before copying.
        DebugLog.ki("NetPredictUtil", "playRecordInfoQueue size:" + playInfoQueue.size());
        return playInfoQueue.lastN(k);
    }

    public static void setAegonInfoCapacity(int capacity) {
        if (PatchProxy.isSupport(PlayRecordManager.class)
                && PatchProxy.applyVoidOneRefs(Integer.valueOf(capacity), null, PlayRecordManager.class, "2")) {
            return;
        }
        aegonQueue.setCapacity(capacity);
    }

    public static void setDownLoadInfoCapacity(int capacity) {
        if (PatchProxy.isSupport(PlayRecordManager.class)
                && PatchProxy.applyVoidOneRefs(Integer.valueOf(capacity), null, PlayRecordManager.class, "1")) {
            return;
        }
        awesomeDownloadInfoQueue.setCapacity(capacity);
    }

    public static PlayRecordInfo getPlayRecordInfoByPhotoId(String photoId) {
        Object result = PatchProxy.applyOneRefs(photoId, null, PlayRecordManager.class, "9");
        if (result != PatchProxyResult.class) {
            return (PlayRecordInfo) result;
        }
        PlayRecordInfo playRecordInfo = null;
        // Only the QUEUE_SIZE newest records are searched, and the loop stops at the first hit, so
        // the newest record for a photo id wins. A null photoId never matches because equals(null)
        // is false, and when nothing matches the method returns null.
        List<PlayRecordInfo> latestPlayRecordInfo = playInfoQueue.lastN(QUEUE_SIZE);
        for (PlayRecordInfo info : latestPlayRecordInfo) {
            if (info.photoid != null && info.photoid.equals(photoId)) {
                playRecordInfo = info;
                break;
            }
        }
        return playRecordInfo;
    }

    /**
     * A LinkedList whose addFirst trims one element from the tail once size exceeds capacity, and
     * whose lastN copies a prefix of the list. Inherited methods neither trim nor lock. With a
     * capacity of 20 the list grows to 21 elements, because removal starts only when size is
     * already above 20.
     */
    public static class FixedLinkedList<E> extends LinkedList<E> {
        /**
         * Declared volatile, so a value set by setCapacity on one thread is seen by addFirst on
         * another thread without taking the list lock.
         */
        public volatile int capacity;

        public FixedLinkedList(int capacity) {
            this.capacity = capacity;
        }

        @Override
        public synchronized void addFirst(E e) {
            if (PatchProxy.applyVoidOneRefs(e, this, FixedLinkedList.class, "1")) {
                return;
            }
            try {
                // At most one element is removed per call, so lowering the capacity below the
                // current size does not shrink the list. A negative capacity makes removeLast
                // throw on an empty list, and the catch logs it without adding the element.
                if (this.size() > capacity) {
                    super.removeLast();
                }
                super.addFirst(e);
            } catch (Exception exception) {
                DebugLog.ki("NetPredictUtil", exception.toString());
            }
        }

        // 返回最新加入的前 n 个元素
        public synchronized List<E> lastN(int n) {
            if (PatchProxy.isSupport(FixedLinkedList.class)) {
                Object result = PatchProxy.applyOneRefs(Integer.valueOf(n), this, FixedLinkedList.class, "2");
                if (result != PatchProxyResult.class) {
                    return (List) result;
                }
            }
            // The counter is tested only after an element is copied, so n of 0 or below never
            // matches and the whole list is returned. An n larger than the size also returns every
            // element.
            int j = 0;
            List<E> resultList = new LinkedList<>();
            for (Iterator<E> iterator = this.listIterator(); iterator.hasNext(); ) {
                resultList.add(iterator.next());
                if (++j == n) {
                    break;
                }
            }
            return resultList;
        }

        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }
    }
}

/*
 * Recycles 16K char arrays: acquire hands out a pooled array or a fresh one, and release gives it
 * back for reuse. At most MAX_SIZE idle arrays are kept, and both methods take the class lock that
 * getInstance also uses.
 */
package com.gardatro.v8.serializer;

import java.util.LinkedList;
import java.util.List;

public class CharArrayPool {

    public static final int ARRAY_SIZE = 16384;

    public static final int MAX_SIZE = 8;

    public static volatile CharArrayPool sInstance = null;

    public static CharArrayPool getInstance() {
        if (sInstance == null) {
            synchronized (CharArrayPool.class) {
                if (sInstance == null) {
                    sInstance = new CharArrayPool();
                }
            }
        }
        return sInstance;
    }

    public List<char[]> list = new LinkedList<>();

    {
        list.add(new char[ARRAY_SIZE]); // 最少提前申请一个16K缓存
    }

    public char[] acquire() {
        synchronized (CharArrayPool.class) {
            if (list.isEmpty()) {
                return new char[ARRAY_SIZE];
            }
            return list.remove(0);
        }
    }

    public void release(char[] tmp) {
        synchronized (CharArrayPool.class) {
            // Once 8 arrays are idle, any further released array is simply dropped and left to the
            // garbage collector.
            if (list.size() < MAX_SIZE) list.add(tmp);
        }
    }
}

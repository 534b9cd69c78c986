/*
 * Round-robin queue of integer ids: nextId takes the head and appends it again, so [3,5,7] yields
 * 3, 5, 7, 3 and so on. setIds replaces the queue from a split string. Both methods lock on the
 * instance and swallow errors.
 */
package com.brivifen.ads;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 轮转ID列表
 * <p>
 * 维护一个参数ID的轮转队列。每次取下一个 ID 时取出并重新入队尾部。
 */
public final class RotatingIdList {

    /** 内部 ID 队列 */
    public final ArrayList ids = new ArrayList();

    /** 从队列取出下一个 ID 并重新入队尾部（轮转），异常返回 -1 */
    public synchronized int nextId() {
        try {
            if (ids.size() > 0) {
                int id = (int) ids.remove(0);
                ids.add(Integer.valueOf(id));
                return id;
            }
        } catch (Throwable ignored) {
        }
        // Returned when the queue is empty or the removal fails.
        return -1;
    }

    /** 从分隔的字符串设置新的 ID 列表（替换原有队列） */
    public synchronized void setIds(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                String[] ary = str.split(StringDecoder.decode(new byte[]{68}, new byte[]{}));
                if (ary != null && ary.length > 0) {
                    ArrayList temp = new ArrayList();
                    for (String s : ary) {
                        // A part that is not an integer throws here, and the catch keeps the old
                        // queue, since clearing happens only after a full parse.
                        temp.add(Integer.valueOf(Integer.parseInt(s)));
                    }
                    if (temp.size() > 0) {
                        ids.clear();
                        ids.addAll(temp);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }
}

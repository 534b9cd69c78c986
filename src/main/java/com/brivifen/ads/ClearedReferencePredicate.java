package com.brivifen.ads;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

public final class ClearedReferencePredicate implements Predicate {

    /** 单例 */
    public static final ClearedReferencePredicate INSTANCE = new ClearedReferencePredicate();

    /**
     * WeakReference null 检测
     * @param ref ref
     * @return whether the reference has been cleared
     */
    @Override
    public final boolean test(Object ref) {
        return ((WeakReference) ref).get() == null;
    }
}

// Stand-in for the hot-patch SDK's dispatch point (outside code). No patch is ever loaded here:
// isSupport says no, apply* return the PatchProxyResult.class marker and applyVoid* return false,
// so every caller runs its own body.
package com.kwai.robust;

public final class PatchProxy {
    private PatchProxy() {}

    public static boolean isSupport(Class<?> cls) { return false; }

    public static Object apply(Object[] args, Object thiz, Class<?> cls, String id) { return PatchProxyResult.class; }

    public static Object applyOneRefs(Object a, Object thiz, Class<?> cls, String id) { return PatchProxyResult.class; }

    public static Object applyTwoRefs(Object a, Object b, Object thiz, Class<?> cls, String id) { return PatchProxyResult.class; }

    public static Object applyThreeRefs(Object a, Object b, Object c, Object thiz, Class<?> cls, String id) { return PatchProxyResult.class; }

    public static Object applyFourRefs(Object a, Object b, Object c, Object d, Object thiz, Class<?> cls, String id) { return PatchProxyResult.class; }

    public static boolean applyVoid(Object[] args, Object thiz, Class<?> cls, String id) { return false; }

    public static boolean applyVoidOneRefs(Object a, Object thiz, Class<?> cls, String id) { return false; }

    public static boolean applyVoidTwoRefs(Object a, Object b, Object thiz, Class<?> cls, String id) { return false; }

    public static boolean applyVoidThreeRefs(Object a, Object b, Object c, Object thiz, Class<?> cls, String id) { return false; }

    public static boolean applyVoidFourRefs(Object a, Object b, Object c, Object d, Object thiz, Class<?> cls, String id) { return false; }

    /** The single-argument form of {@link #applyVoid(Object[], Object, Class, String)}; nothing is patched. */
    public static boolean applyVoid(Object arg, Object thiz, Class<?> cls, String id) {
        return false;
    }

    /** The single-argument form of {@link #apply(Object[], Object, Class, String)}; nothing is patched. */
    public static Object apply(Object arg, Object thiz, Class<?> cls, String id) {
        return PatchProxyResult.class;
    }
}

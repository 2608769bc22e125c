/*
 * Holds an ordered list of RenderEffect stages and forwards lifecycle calls to them. The bulk
 * methods call every effect in insertion order. setSurfaceAt and drawAt address one effect by
 * index and do nothing when the index is past the end. Each method lets PatchProxy answer first,
 * and the normal body runs only when it does not.
 */
package render.egl;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLContext;

public class RenderEffectChain {
    /**
     * Effects are only ever appended, so index 0 is the first one added.
     */
    public final List<RenderEffect> effects = new ArrayList();

    public int getCount() {
        Object apply = PatchProxy.apply(null, this, RenderEffectChain.class, "2");
        return apply != PatchProxyResult.class ? ((Number) apply).intValue() : this.effects.size();
    }

    public void addEffect(RenderEffect renderEffect) {
        if (!PatchProxy.applyVoidOneRefs(renderEffect, this, RenderEffectChain.class, "1")) {
            this.effects.add(renderEffect);
        }
    }

    public RenderEffect getEffect(int index) {
        if (PatchProxy.isSupport(RenderEffectChain.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, RenderEffectChain.class, "3");
            if (applyOneRefs != PatchProxyResult.class) {
                return (RenderEffect) applyOneRefs;
            }
        }
        // Only the upper bound is checked: an index at or past the size yields null, while a
        // negative index reaches ArrayList.get, which throws IndexOutOfBoundsException.
        if (index < this.effects.size()) {
            return this.effects.get(index);
        }
        return null;
    }

    /**
     * Passes the same shared context to every effect, in list order.
     */
    public void initGlAll(EGLContext sharedContext) {
        if (!PatchProxy.applyVoidOneRefs(sharedContext, this, RenderEffectChain.class, "8")) {
            for (RenderEffect renderEffect : this.effects) {
                renderEffect.initGl(sharedContext);
            }
        }
    }

    public void setSurfaceAt(Object surface, int index) {
        if (!(PatchProxy.isSupport(RenderEffectChain.class) && PatchProxy.applyVoidTwoRefs(surface, Integer.valueOf(index), this, RenderEffectChain.class, "5"))) {
            RenderEffect renderEffect = getEffect(index);
            if (renderEffect != null) {
                renderEffect.setSurface(surface);
            }
        }
    }

    public void drawAt(int index) {
        if (!(PatchProxy.isSupport(RenderEffectChain.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(index), this, RenderEffectChain.class, "4"))) {
            RenderEffect renderEffect = getEffect(index);
            if (renderEffect != null) {
                renderEffect.draw();
            }
        }
    }

    /**
     * Releases effects in the order they were added, not in reverse.
     */
    public void releaseAll() {
        if (!PatchProxy.applyVoid(null, this, RenderEffectChain.class, "6")) {
            for (RenderEffect renderEffect : this.effects) {
                renderEffect.release();
            }
        }
    }

    public void initAll() {
        if (!PatchProxy.applyVoid(null, this, RenderEffectChain.class, "7")) {
            for (RenderEffect renderEffect : this.effects) {
                renderEffect.init();
            }
        }
    }

    /**
     * Every effect receives the same size.
     */
    public void setSizeAll(int width, int height) {
        if (!(PatchProxy.isSupport(RenderEffectChain.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(width), Integer.valueOf(height), this, RenderEffectChain.class, "10"))) {
            for (RenderEffect renderEffect : this.effects) {
                renderEffect.setSize(width, height);
            }
        }
    }
}

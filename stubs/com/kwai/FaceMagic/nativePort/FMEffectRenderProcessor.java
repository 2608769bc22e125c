// Stand-in for the effect engine's native render processor (renders an input texture through the
// chosen effect into its own output texture). No native engine runs here: it keeps its size, data
// path and effect key; textures stay 0 and render calls draw nothing.
package com.kwai.FaceMagic.nativePort;

public class FMEffectRenderProcessor {
    private int width;
    private int height;
    private String builtinDataPath;
    private String effectKey;
    private long nextEffectHandle = 1;
    private boolean released;

    private FMEffectRenderProcessor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static FMEffectRenderProcessor initWithSize(int width, int height) {
        return new FMEffectRenderProcessor(width, height);
    }

    /** The processed output texture; 0: none, as nothing is rendered here. */
    public int getOutputTexture() {
        return 0;
    }

    public void setBuiltinDataPath(String path) {
        builtinDataPath = path;
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Chooses the effect by key; returns a new handle for it, 0 for a null or empty key. */
    public long setEffectWithKey(String key) {
        effectKey = key;
        return key == null || key.isEmpty() ? 0L : nextEffectHandle++;
    }

    public void render(int inputTexture, int width, int height) {
    }

    public void renderOutputTexture(int framebuffer, int width, int height) {
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}

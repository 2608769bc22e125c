package app.debug2;

/**
 * Installs / loads so libs for the qr code plugin
 */
public interface SoInstaller {

    public void requireLoadSync();

    public void startInstall();

    public boolean isLoaded2();
}

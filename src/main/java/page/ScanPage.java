package page;

/** A screen that scans codes with the camera; it names itself for the stat log. */
public interface ScanPage {

    String getPageName();
}

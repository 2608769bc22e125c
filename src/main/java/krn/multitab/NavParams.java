/*
 * Plain mutable holder for a target URL, a title, a subtitle and an extra Bundle.
 */
package krn.multitab;

import android.os.Bundle;

public class NavParams {

    public String targetUrl;
    public String titleText;
    public String subtitleText;
    public Bundle extras;
}

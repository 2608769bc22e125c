/*
 * Receives a match result, plus tracking events made of an action and text.
 */
package app.link;

import app.result.MatchResult;

public interface PageListener {
    void onResult(MatchResult result);
    void onTrack(String action, String text);
}

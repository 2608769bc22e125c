/*
 * Plain holder with one public payload string, which MsgExtraUtils converts to and from JSON.
 */
package merchant.message2;

public class AudioExtra {
    public String payload;
}

// Card-reader SDK's channel list (outside code): a holder the SDK fills with the channels to the
// eID applet that it found.
package cn.telvotec.mobile.opensdk.openapi.resp;

import java.util.ArrayList;
import java.util.List;

public class TeIDChannelList {
    private final List<String> channels = new ArrayList<>();

    public List<String> getChannels() {
        return channels;
    }
}

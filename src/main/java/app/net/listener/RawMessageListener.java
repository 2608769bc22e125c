/*
 * Callback that receives a raw payload type and its bytes from a Netty channel.
 */
package app.net.listener;

import io.netty.channel.ChannelHandlerContext;

public interface RawMessageListener {
    void onRawMessage(ChannelHandlerContext ctx, int payloadType, byte[] payloadData, boolean highPriority, boolean sync);
}

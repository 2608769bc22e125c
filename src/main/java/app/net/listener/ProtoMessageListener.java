/*
 * Callback that receives a decoded nano protobuf message with its Netty channel context and the
 * priority and sync flags.
 */
package app.net.listener;

import com.google.protobuf.nano.MessageNano;

import io.netty.channel.ChannelHandlerContext;

public interface ProtoMessageListener<T extends MessageNano> {
    void onMessage(ChannelHandlerContext ctx, T message, boolean highPriority, boolean sync);
}

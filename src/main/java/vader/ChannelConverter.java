/*
 * Converts Channel to and from its ordinal for Room; out-of-range ints read back as NORMAL.
 */
package vader;

import androidx.room.TypeConverter;

import com.kuaishou.android.vader.Channel;

/** Room's column form of a log channel: its ordinal. */
public class ChannelConverter {

    @TypeConverter
    public static int toValue(Channel channel) {
        // Reordering Channel's constants changes what stored ordinals decode to.
        return channel.ordinal();
    }

    @TypeConverter
    public static Channel toChannel(int value) {
        Channel[] channels = Channel.values();
        return value >= 0 && value < channels.length ? channels[value] : Channel.NORMAL;
    }
}

/*
 * Decodes DVB subtitles by feeding each sample to a single DvbParser and wrapping the parsed
 * output in a DvbSubtitle, resetting parser state first when the caller asks.
 */
package subtitle.dvb;

import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;

import util.ByteReader;

import java.util.List;

import subtitle.SubtitleResult;

public final class DvbSubtitleDecoder extends SimpleSubtitleDecoder {
    public final DvbParser parser;
    public DvbSubtitleDecoder(List<byte[]> initializationData) {
        super("DvbDecoder");
        ByteReader buffer = new ByteReader(initializationData.get(0));
        // Subpage id, then ancillary page id, are read in order from the first initialization
        // entry; an empty list fails at get(0).
        int subpageId = buffer.readUnsignedShort();
        int ancillaryPageId = buffer.readUnsignedShort();
        parser = new DvbParser(subpageId, ancillaryPageId);
    }

    @Override
    public SubtitleResult decode(byte[] data, int size, boolean reset) {
        if (reset) {
            parser.reset();
        }
        return new DvbSubtitle(parser.decode(data, size));
    }
}

/*
 * Parses a section whose first byte equals AIT_TABLE_ID into Metadata holding one AppInfoTable for
 * each application entry that has both a URL transport-protocol descriptor and an application-name
 * descriptor. b checks the table id and passes the whole buffer to parseAppInfoTable.
 * parseAppInfoTable walks the application loop up to the section end minus the CRC and gathers
 * descriptors for each entry. Null comes back when the id differs or no entry qualifies.
 */
package bravidor;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;

import dd.q;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import mf.c_2;

import pb.d_2;
import pb.f_2;

/** Parses application information section. */
public final class AppInfoTableParser extends f_2 {

  public static final int TAG_TRANSPORT_PROTOCOL = 0x02;
  public static final int TAG_APPLICATION_NAME = 0x15;
  public static final int TRANSPORT_PROTOCOL_URL = 3;
  public static final int AIT_TABLE_ID = 0x74;

  @Nullable
  @SuppressWarnings("ByteBufferBackingArray")
  @Override
  public Metadata b(d_2 inputBuffer, ByteBuffer buffer) {
    // Any other first byte gives null without parsing. The parser wraps the buffer's backing
    // array, so a buffer without an accessible array makes array() throw.
    return buffer.get() == AIT_TABLE_ID ? parseAppInfoTable(new q(buffer.array(), buffer.limit())) : null;
  }

  @Nullable
  public static Metadata parseAppInfoTable(q data) {
    data.r(12); // table_id (8), section_syntax_indicator (1), reserved_future_use (3)
    int sectionLength = data.h(12);
    int limit = data.d() + sectionLength - 4; // Subtract CRC_32 length.
    data.r(44); // Skip the header fields before the info table length
    int applicationInfoTableLength = data.h(12);
    data.s(applicationInfoTableLength);

    data.r(16); // Skip 16 bits before the application loop

    List<AppInfoTable> appInfoTables = new ArrayList<>();
    while (data.d() < limit) {
      data.r(48); // Skip 48 bits before the application control code
      int applicationControlCode = data.h(8);
      data.r(4); // reserved_future_use
      int applicationDescriptorsLoopLength = data.h(12);
      int descriptorEndPosition = data.d() + applicationDescriptorsLoopLength;
      // Both values are reset for each application, so nothing carries over between entries. If
      // several URL entries appear in one descriptor, the last one read wins.
      String url = null;
      String nameString = null;
      while (data.d() < descriptorEndPosition) {
        int descriptorTag = data.h(8);
        int descriptorLength = data.h(8);
        int currentPosition = data.d();
        if (descriptorTag == TAG_TRANSPORT_PROTOCOL) {
          int protocolId = data.h(16);
          data.r(8); // Skip one byte
          if (protocolId == TRANSPORT_PROTOCOL_URL) {
            while (data.d() < currentPosition + descriptorLength) {
              int n = data.h(8);
              url = data.l(n, c_2.a);
              int m = data.h(8);
              // Skip the length-prefixed entries that follow the base string
              for (int i = 0; i < m; i++) {
                data.s(data.h(8));
              }
            }
          }
        } else if (descriptorTag == TAG_APPLICATION_NAME) {
          nameString = data.l(descriptorLength, c_2.a);
        }
        data.p(8 * (currentPosition + descriptorLength));
      }
      data.p(8 * descriptorEndPosition);
      // An entry missing either descriptor is dropped. The stored text is the URL immediately
      // followed by the name, e.g. url "base/" and name "app" give "base/app".
      if (url != null && nameString != null) {
        AppInfoTable aitTable = new AppInfoTable(applicationControlCode, url + nameString);
        appInfoTables.add(aitTable);
      }
    }
    // No qualifying entry yields null rather than an empty Metadata.
    return !appInfoTables.isEmpty() ? new Metadata(appInfoTables) : null;
  }
}

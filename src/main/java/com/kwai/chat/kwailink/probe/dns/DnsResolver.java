/*
 * Sends one DNS query over UDP to the server given at construction and turns the reply into Record
 * objects. resolve builds the packet with buildQuery, sends it from a new DatagramSocket, receives
 * a single datagram and hands it to parseAnswer. parseAnswer checks the header, skips the question
 * section and walks each answer record. Names in the reply are handled by skipName and readName,
 * which both follow compression pointers, and u16 reads every big-endian 16-bit field. Calls share
 * nothing but the random source for query ids.
 */
package com.kwai.chat.kwailink.probe.dns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Asks one DNS server (UDP port 53) for the records of a domain, bypassing the system resolver.
 */
public class DnsResolver {
    private static final int PORT = 53;
    private static final Random RANDOM = new Random();

    private final String server;

    public DnsResolver(String server) {
        this.server = server;
    }

    /**
     * Sends one query of recordType (RecordType) and waits up to timeout ms for the answer.
     * Returns the answer records of the asked type and CNAMEs; throws on timeout, on a malformed
     * answer or when the server reports an error.
     */
    public Record[] resolve(String domain, int recordType, int timeout) throws IOException {
        // A 16-bit id from 0 to 65535; parseAnswer rejects any reply whose first two bytes differ.
        int id = RANDOM.nextInt(0x10000);
        byte[] query = buildQuery(id, domain, recordType);
        // DatagramSocket drops any part of a longer reply beyond these 1500 bytes, so a large
        // answer may fail as truncated.
        byte[] buffer = new byte[1500];
        DatagramSocket socket = new DatagramSocket();
        try {
            // receive then throws SocketTimeoutException, an IOException, after timeout ms; a
            // timeout of 0 would wait forever.
            socket.setSoTimeout(timeout);
            socket.send(new DatagramPacket(query, query.length, InetAddress.getByName(server), PORT));
            DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
            socket.receive(answer);
            return parseAnswer(buffer, answer.getLength(), id, recordType);
        } finally {
            socket.close();
        }
    }

    private static byte[] buildQuery(int id, String domain, int recordType) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // write(int) keeps only the low 8 bits, so these two calls store the id high byte first.
        out.write(id >> 8);
        out.write(id);
        out.write(0x01); // recursion desired
        out.write(0x00);
        out.write(new byte[] {0, 1, 0, 0, 0, 0, 0, 0}); // one question
        // Each label is written as a length byte followed by its bytes, e.g. "a.bc" becomes 1 'a'
        // 2 'b' 'c' 0. Empty labels are skipped, so a trailing dot adds nothing.
        for (String label : domain.split("\\.")) {
            if (label.isEmpty()) {
                continue;
            }
            byte[] bytes = label.getBytes("UTF-8");
            // Length bytes whose two top bits are set mark compression pointers, so a label may be
            // at most 63 bytes.
            if (bytes.length > 63) {
                throw new IOException("label too long: " + label);
            }
            out.write(bytes.length);
            out.write(bytes);
        }
        out.write(0);
        out.write(recordType >> 8);
        out.write(recordType);
        out.write(0);
        out.write(1); // class IN
        return out.toByteArray();
    }

    private static Record[] parseAnswer(byte[] data, int length, int id, int recordType) throws IOException {
        if (length < 12 || u16(data, 0) != id) {
            throw new IOException("bad answer");
        }
        // The response code is the low four bits of the fourth header byte, e.g. 3 gives "rcode
        // 3".
        int rcode = data[3] & 0x0F;
        if (rcode != 0) {
            throw new IOException("rcode " + rcode);
        }
        int questions = u16(data, 4);
        int answers = u16(data, 6);
        int pos = 12;
        for (int i = 0; i < questions; i++) {
            // Each question is a name followed by 4 bytes of type and class.
            pos = skipName(data, pos, length) + 4;
        }
        long now = System.currentTimeMillis();
        List<Record> records = new ArrayList<>();
        for (int i = 0; i < answers; i++) {
            pos = skipName(data, pos, length);
            if (pos + 10 > length) {
                throw new IOException("truncated answer");
            }
            int type = u16(data, pos);
            // The TTL is an unsigned 32-bit value built in a long, so 0xFFFFFFFF stays 4294967295
            // rather than -1.
            long ttl = ((long) u16(data, pos + 4) << 16) | u16(data, pos + 6);
            int rdLength = u16(data, pos + 8);
            int rdata = pos + 10;
            if (rdata + rdLength > length) {
                throw new IOException("truncated answer");
            }
            String value = null;
            // && binds tighter than ||, so an A record counts only with 4 data bytes and AAAA only
            // with 16.
            if (type == RecordType.A && rdLength == 4 || type == RecordType.AAAA && rdLength == 16) {
                byte[] address = new byte[rdLength];
                System.arraycopy(data, rdata, address, 0, rdLength);
                value = InetAddress.getByAddress(address).getHostAddress();
            } else if (type == RecordType.CNAME) {
                value = readName(data, rdata, length);
            } else if (type == RecordType.TXT) {
                StringBuilder text = new StringBuilder();
                int p = rdata;
                // TXT data is a run of strings, each a length byte then its bytes; they are joined
                // with nothing between them and clipped at the record's end.
                while (p < rdata + rdLength) {
                    int len = data[p] & 0xFF;
                    text.append(new String(data, p + 1, Math.min(len, rdata + rdLength - p - 1), "UTF-8"));
                    p += len + 1;
                }
                value = text.toString();
            }
            // Records of other types, or with an unexpected address length, are dropped, but pos
            // still moves past them.
            if (value != null && (type == recordType || type == RecordType.CNAME)) {
                records.add(new Record(value, type, ttl, now));
            }
            pos = rdata + rdLength;
        }
        return records.toArray(new Record[0]);
    }

    private static int u16(byte[] data, int pos) {
        // Big-endian, e.g. bytes 0x01 0x02 give 258.
        return ((data[pos] & 0xFF) << 8) | (data[pos + 1] & 0xFF);
    }

    /**
     * Returns the position just after the name. A pointer ends the name after its two bytes, and
     * running past length throws.
     */
    private static int skipName(byte[] data, int pos, int length) throws IOException {
        while (pos < length) {
            int len = data[pos] & 0xFF;
            if (len == 0) {
                return pos + 1;
            }
            if ((len & 0xC0) == 0xC0) {
                return pos + 2;
            }
            pos += len + 1;
        }
        throw new IOException("truncated name");
    }

    private static String readName(byte[] data, int pos, int length) throws IOException {
        StringBuilder name = new StringBuilder();
        int jumps = 0;
        while (pos < length) {
            int len = data[pos] & 0xFF;
            if (len == 0) {
                return name.toString();
            }
            if ((len & 0xC0) == 0xC0) {
                // Stops after 16 pointer jumps, so a pointer loop ends in "bad name" instead of
                // looping forever.
                if (pos + 1 >= length || ++jumps > 16) {
                    break;
                }
                // The offset is the low 6 bits of this byte followed by the next byte, e.g. 0xC0
                // 0x0C jumps to offset 12.
                pos = ((len & 0x3F) << 8) | (data[pos + 1] & 0xFF);
                continue;
            }
            if (name.length() > 0) {
                name.append('.');
            }
            // Labels are joined with dots, with no trailing dot, and a label running past length
            // is clipped.
            name.append(new String(data, pos + 1, Math.min(len, length - pos - 1), "UTF-8"));
            pos += len + 1;
        }
        throw new IOException("bad name");
    }
}

package net;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Static utility methods pertaining to {@link InetAddress} instances.
 */
@Beta
@GwtIncompatible
public final class InetAddresses {

    public static final int IPV4_BYTES = 4;
    public static final int IPV6_GROUPS = 8;
    public static final Splitter IPV4_SPLITTER = Splitter.on('.').limit(IPV4_BYTES);

    public static final Splitter IPV6_SPLITTER = Splitter.on(':').limit(IPV6_GROUPS + 2);

    /**
     * Parsed during class initialization, so a failed parse here would make the class fail to
     * load.
     */
    public static final Inet4Address LOOPBACK_IPV4 = (Inet4Address) ipStringToAddress("127.0.0.1");

    public static final Inet4Address ANY_LOCAL_IPV4 = (Inet4Address) ipStringToAddress("0.0.0.0");

    /**
     * Returns the {@link InetAddress } having the given byte representation.
     *
     * <p>This deliberately avoids all nameservice lookups (e.g. no DNS).
     *
     * @param addr byte array representing an IPv4 or IPv6 address
     * @return {@link InetAddress } representing the given address
     */
    public static InetAddress fromBytes(byte[] addr) {
        // getByAddress throws UnknownHostException only when the array length is neither 4 nor 16.
        // Such input ends in an AssertionError.
        try {
            return InetAddress.getByAddress(addr);
        } catch (UnknownHostException impossible) {
            throw new AssertionError(impossible);
        }
    }

    @NullableDecl
    public static String ipv6ToHexString(String ipString) {
        int index = ipString.lastIndexOf(':');
        String prefix = ipString.substring(0, index + 1);
        // embedded IPv4 part, e.g. ::ffff:222.222.222.222
        String ipv4String = ipString.substring(index + 1);
        byte[] bytes = ipv4ToBytes(ipv4String);
        if (bytes == null) {
            // 证明 ipv4String 字符串不合法
            return null;
        }
        // Each hextet packs two octets: (1 << 8) | 2 = 0x102.
        prefix +=
                Integer.toHexString(((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff)) + ':' + Integer
                        .toHexString(((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff));
        return prefix;
    }

    /**
     * Returns an {@link InetAddress } having the given string representation.
     *
     * <p>This deliberately avoids all nameservice lookups (e.g. no DNS).
     *
     * @param ipString {@code String} containing an IPv4 or IPv6 string literal, e.g. {@code
     *                 "192.168.0.1"} or
     *                 {@code "2001:db8::1"}
     * @return {@link InetAddress } representing the argument
     * @throws IllegalArgumentException if the argument is not a valid IP string literal
     */
    public static InetAddress ipStringToAddress(String ipString) {
        byte[] addr = ipToBytes(ipString);
        if (addr == null) {
            throw illegalArgument("'%s' is not an IP string literal.", ipString);
        }

        return fromBytes(addr);
    }

    /**
     * Locale.ROOT keeps the message formatting independent of the device locale.
     */
    public static IllegalArgumentException illegalArgument(String errorMessage, Object... args) {
        return new IllegalArgumentException(String.format(Locale.ROOT, errorMessage, args));
    }

    /**
     * Convert String to ip bytes.
     *
     * @param ipString IPv4 or IPv6 string literal.
     * @return byte array represent address, or {@code null} if the string is not a valid IP.
     */
    @NullableDecl
    public static byte[] ipToBytes(String ipString) {
        boolean hasColon = false;
        boolean hasDot = false;
        int percentIdx = -1;

        // Only hex digits, '.', ':' and '%' pass this scan. A colon after any dot fails, and the
        // scan stops at the first '%'.
        for (int i = 0; i < ipString.length(); i++) {
            char c = ipString.charAt(i);
            if (c == '.') {
                hasDot = true;
            } else if (c == ':') {
                if (hasDot) {
                    return null; // Colons must not appear after dots.
                }
                hasColon = true;
            } else if (c == '%') {
                percentIdx = i;
                break; // everything after a '%' is ignored (it's a Scope ID)
            } else if (Character.digit(c, 16) == -1) {
                return null; // Everything else must be a decimal or hex digit.
            }
        }

        // When both colons and dots appear, the dotted tail is turned into hextets before the
        // colon parse.
        if (hasColon) {
            if (hasDot) {
                ipString = ipv6ToHexString(ipString);
                if (ipString == null) {
                    return null;
                }
            }
            return ipv6ToBytes(percentIdx == -1 ? ipString : ipString.substring(0, percentIdx));
        } else if (hasDot) {
            return ipv4ToBytes(ipString);
        }
        // A string with no colon and no dot, such as "" or "1234", gives null.
        return null;
    }

    /**
     * Returns {@code true} if {@code ipString} can converted to {@link InetAddress }.
     *
     * @param ipString {@code String} containing an IPv4 or IPv6 string literal, e.g. {@code
     *                 "192.168.0.1"} or
     *                 {@code "2001:db8::1"}
     * @return {@code true} if {@code ipString} can converted to {@link InetAddress }
     */
    public static boolean isInetAddress(String ipString) {
        return ipToBytes(ipString) != null;
    }

    public static short parseHextet(String ipPart) {
        // Parsed in base 16, so "ffff" is the largest value accepted and "10000" is rejected.
        // Values above 0x7fff turn negative in the short cast but keep the same 16 bits.
        int hextet = Integer.parseInt(ipPart, 16);
        if (hextet > 0xffff) {
            throw new NumberFormatException();
        }
        return (short) hextet;
    }

    /**
     * Parsed in decimal. "01" fails the leading-zero rule, "256" fails the range check, and a hex
     * letter makes parseInt throw; ipv4ToBytes turns each of these into null.
     */
    public static byte parseOctet(String ipPart) {
        // Note: we already verified that this string contains only hex digits.
        int octet = Integer.parseInt(ipPart);
        // Disallow leading zeroes.
        if (octet > 255 || (ipPart.startsWith("0") && ipPart.length() > 1)) {
            throw new NumberFormatException();
        }
        return (byte) octet;
    }

    @NullableDecl
    public static byte[] ipv4ToBytes(String ipString) {
        byte[] octets = new byte[IPV4_BYTES];
        int octetIndex = 0;
        try {
            for (String ipPart : IPV4_SPLITTER.split(ipString)) {
                octets[octetIndex++] = parseOctet(ipPart);
            }
        } catch (NumberFormatException e) {
            return null;
        }

        // Fewer than four parts leaves octetIndex short, so null is returned.
        return octetIndex == IPV4_BYTES ? octets : null;
    }

    @NullableDecl
    public static byte[] ipv6ToBytes(String ipString) {
        // An address can have [2..8] colons, and N colons make N+1 parts.
        List<String> parts = IPV6_SPLITTER.splitToList(ipString);
        if (parts.size() < 3 || parts.size() > IPV6_GROUPS + 1) {
            return null;
        }

        // Disregarding the endpoints, find "::" with nothing in between.
        // This indicates that a run of zeroes has been skipped.
        int skipIndex = -1;
        for (int i = 1; i < parts.size() - 1; i++) {
            if (parts.get(i).length() == 0) {
                if (skipIndex >= 0) {
                    return null; // Can't have more than one ::
                }
                skipIndex = i;
            }
        }

        int partsHi; // Number of parts to copy from above/before the "::"
        int partsLo; // Number of parts to copy from below/after the "::"
        if (skipIndex >= 0) {

            partsHi = skipIndex;
            partsLo = parts.size() - skipIndex - 1;
            // For "::1" the parts are "", "", "1". skipIndex is 1, partsHi drops from 1 to 0 and
            // partsLo is 1, so seven zero groups are filled.
            if (parts.get(0).length() == 0 && --partsHi != 0) {
                return null; // ^: requires ^::
            }
            if (Iterables.getLast(parts).length() == 0 && --partsLo != 0) {
                return null; // :$ requires ::$
            }
        } else {
            partsHi = parts.size();
            partsLo = 0;
        }

        // If we found a ::, then we must have skipped at least one part.
        int partsSkipped = IPV6_GROUPS - (partsHi + partsLo);

        // With "::" at least one group must be skipped; without it, exactly eight groups are
        // required.
        if (!(skipIndex >= 0 ? partsSkipped >= 1 : partsSkipped == 0)) {
            return null;
        }


        // partsHi + partsSkipped + partsLo is always 8 here, so the 16 bytes are filled exactly,
        // each hextet big-endian. An empty part makes parseInt throw, which yields null.
        ByteBuffer rawBytes = ByteBuffer.allocate(2 * IPV6_GROUPS);
        try {
            // Copy the first sequence of parts.
            for (int i = 0; i < partsHi; i++) {
                rawBytes.putShort(parseHextet(parts.get(i)));
            }
            // Copy the skipped zeroes.
            for (int i = 0; i < partsSkipped; i++) {
                rawBytes.putShort((short) 0);
            }
            // Copy the second sequence of parts.
            for (int i = parts.size() - partsLo; i < parts.size(); i++) {
                rawBytes.putShort(parseHextet(parts.get(i)));
            }
        } catch (NumberFormatException ex) {
            return null;
        }
        return rawBytes.array();
    }
}

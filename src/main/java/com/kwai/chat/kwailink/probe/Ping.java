/*
 * Runs the system ping command and turns its text output into results. The listener-based ping
 * builds the argument array, starts the process and feeds each stdout line to a Listener on the
 * calling thread until the stream ends. The two convenience overloads collect those lines into one
 * newline-joined string and pass it to the three parse methods, which pick fields out by searching
 * for the marker constants below. The first overload reduces the output to a rounded round-trip
 * time, and the second to a status array with addresses and a time text. Each public method first
 * offers its arguments to PatchProxy and returns the hook's value instead when it is not
 * PatchProxyResult.class.
 */
package com.kwai.chat.kwailink.probe;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Ping {

    /**
     * These are markers searched for in ping output: PING starts the header line, From/from start
     * reply lines, and time= comes before the round-trip value.
     */
    public static final String PING = "PING";
    public static final String FROM_PING = "From";
    public static final String SMALL_FROM_PING = "from";

    public static final String TIME_PING = "time=";
    public static final String PARENTHESE_OPEN_PING = "(";
    public static final String PARENTHESE_CLOSE_PING = ")";

    /**
     * Receives ping output one line at a time, without its line terminator, as
     * BufferedReader.readLine returns it.
     */
    public interface Listener {
        /**
         * Called when new line is read.
         */
        public void onNewLine(String line);
    }

    /**
     * Ping Ip Once
     *
     * @param ip String
     * @param packetSize int
     * @param timeoutInSeconds float
     * @return round-trip time in ms, or -1 if none was found
     * */
    public static long ping(String ip, int packetSize, float timeoutInSeconds) {
        if (PatchProxy.isSupport(Ping.class)) {
            Object patchResult = PatchProxy.applyThreeRefs(ip, packetSize, timeoutInSeconds, null, Ping.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).longValue();
            }
        }

        // Lines are only collected here, and all parsing happens afterwards, because the
        // listener-based ping returns only after the process output has ended.
        final List<String> list = new ArrayList<String>();
        // Sends one packet with interval 1 and TTL 64, and passes the caller's timeout as the -W
        // value.
        Ping.ping(ip, 1, 1, packetSize, 64, timeoutInSeconds,
                new Ping.Listener() {
                    public void onNewLine(String line) {
                        if (PatchProxy.applyVoidOneRefs(line, this, getClass(), "1")) {
                            return;
                        }
                        list.add(line);
                    }
                });

        String output = "";
        Iterator<String> iter = list.iterator();
        while (iter.hasNext()) {
            // Each line gets a trailing newline, which parseRemoteIpFromResult needs to find the
            // end of the reply line.
            output += iter.next() + "\n";
        }

        String timeString = parseTimeFromResult(output);
        // For example, a reply containing time=12.6 ms yields "12.6", which rounds to 13, while
        // output with no time= field gives -1.
        return timeString.isEmpty() ? -1 : Math.round(Float.parseFloat(timeString));
    }

    /**
     * Ping Ip Once
     * @param ip String
     * @param packetSize int
     * @param ttl int
     * @return String[] result
     * */
    public static String[] ping(String ip, int packetSize, int ttl) {
        if (PatchProxy.isSupport(Ping.class)) {
            Object patchResult = PatchProxy.applyThreeRefs(ip, packetSize, ttl, null, Ping.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return (String[]) patchResult;
            }
        }

        // This marks the start of the run, and the moment a From/from line arrives, measured from
        // here, becomes the fallback latency when the output has no time= field.
        long startTime = System.nanoTime();
        // Slots 0 to 5 are filled below with status, header address, host name, reply address,
        // time text and raw output.
        final String[] result = new String[7];
        final List<String> list = new ArrayList<String>();
        // A one-element array lets the listener store a value that this method reads after ping
        // returns.
        final float[] time = {0};

        // Uses a fixed five-second timeout with the caller's ttl, and blocks until the process
        // output ends.
        Ping.ping(ip, 1, 1, packetSize, ttl, 5.0f,
                new Ping.Listener() {
                    @Override
                    public void onNewLine(String line) {
                        if (PatchProxy.applyVoidOneRefs(line, this, getClass(), "1")) {
                            return;
                        }

                        if (line.contains(FROM_PING) || line.contains(SMALL_FROM_PING)) {
                            // Converts nanoseconds to milliseconds, and a later From/from line
                            // overwrites an earlier one.
                            time[0] = (System.nanoTime() - startTime) / 1000000F;
                        }
                        list.add(line);
                    }
                });

        String output = "";
        Iterator<String> iter = list.iterator();
        while (iter.hasNext()) {
            output += iter.next() + "\n";
        }

        String finalIp = parseFinalIpFromResult(output);
        String remoteIp = parseRemoteIpFromResult(output);
        InetAddress host = null;
        try {
            // Does a reverse lookup of the reply address, and when the lookup fails or the address
            // is empty, the address text itself serves as the host name.
            host = remoteIp.isEmpty() ? null : InetAddress.getByName(remoteIp);
        } catch (UnknownHostException ignored) {
        }

        String remoteHost = (host == null) ? remoteIp : host.getHostName();

        String timeString = parseTimeFromResult(output);
        // Success needs either a time= value or a From/from line that set the elapsed time.
        result[0] = timeString.isEmpty() && time[0] == 0 ? "fail" : "success";
        result[1] = finalIp;
        result[2] = remoteHost;
        result[3] = remoteIp;

        if (!timeString.isEmpty()) {
            timeString = "  " + timeString + " ms";
        } else {
            // Without time=, the measured elapsed time is shown, or " *" when no reply line came;
            // with it, "12.6" becomes "  12.6 ms".
            timeString = time[0] == 0 ? " *" : "  " + time[0] + " ms";
        }

        result[4] = timeString;
        result[5] = output;
        return result;
    }

    /**
     * Executes the a ping command
     *
     * @param dest
     * @param count
     * @param deadline in seconds
     * @param packetSize
     * @param timeToLive
     * @param timeout in seconds
     * @param l
     */
    public static void ping(String dest, int count, float deadline, int packetSize, int timeToLive, float timeout,
                            Listener l) {

        if (PatchProxy.isSupport(Ping.class)
                && PatchProxy.applyVoid(new Object[]{dest, Integer.valueOf(count), Float.valueOf(deadline), Integer.valueOf(packetSize), Integer.valueOf(timeToLive), Float.valueOf(timeout), l}, null, Ping.class, "3")) {
            return;
        }

        // possible command:
        // ping -c 1 -i 1 -s 42 -t 64 -W 1 <dest>

        if (dest != null && dest.startsWith("-")) {
            return;
        }

        // Prints at most three decimals with no trailing zeros, so 1f becomes "1" and 0.25f
        // becomes "0.25".
        DecimalFormat df = new DecimalFormat("#.###");

        // Because the command is passed as an array, each value is one argument with no shell
        // parsing; deadline goes to -i, timeout to -W, and a null dest becomes the text "null".
        String[] cmd = new String[]{"ping",
                "-c", String.valueOf(count),
                "-i", df.format(deadline),
                "-s", String.valueOf(packetSize),
                "-t", String.valueOf(timeToLive),
                "-W", df.format(timeout),
                String.valueOf(dest)};
        Process ping = null;
        try {
            ping = Runtime.getRuntime().exec(cmd);

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    ping.getInputStream()));
            String line = null;
            // Reads until ping closes its output, and the listener runs on this thread for each
            // line.
            while ((line = reader.readLine()) != null) {
                l.onNewLine(line);
            }
        } catch (Exception e) {
        } finally {
            // Any failure to start or read just ends the output early, and the process is
            // destroyed in every case, even after a normal exit.
            if (ping != null) {
                ping.destroy();
            }
        }
    }

    public static String parseFinalIpFromResult(String output) {
        Object patchResult = PatchProxy.applyOneRefs(output, null, Ping.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }

        String ip = "";

        if (output.contains(PING)) {
            ip = output.substring(output.indexOf(PARENTHESE_OPEN_PING) + 1, output.indexOf(PARENTHESE_CLOSE_PING));
        }

        return ip;
    }

    public static String parseRemoteIpFromResult(String output) {
        Object patchResult = PatchProxy.applyOneRefs(output, null, Ping.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }

        String ip = "";

        String fromTag = "";
        // From is checked before from, so a From line wins even when a from line comes earlier.
        if (output.contains(FROM_PING))
            fromTag = FROM_PING;
        else if (output.contains(SMALL_FROM_PING))
            fromTag = SMALL_FROM_PING;

        if (!fromTag.isEmpty()) {
            // Both tags are four characters long, so skipping FROM_PING.length() + 1 lands just
            // past the tag and its space.
            String fromString = output.substring(output.indexOf(fromTag) + FROM_PING.length() + 1);
            // The parentheses are searched for in all of the remaining output, not only in the
            // reply line.
            if (fromString.contains(PARENTHESE_OPEN_PING)) {
                ip = fromString.substring(fromString.indexOf(PARENTHESE_OPEN_PING) + 1, fromString.indexOf(PARENTHESE_CLOSE_PING));
            } else {
                // Relies on the newline that the callers append after every line.
                String firstLine = fromString.substring(0, fromString.indexOf("\n"));
                boolean isIpv6 = firstLine.contains(":");
                ip = firstLine.substring(0, isIpv6 ? firstLine.indexOf(":") : firstLine.indexOf(" "));
            }
        }

        return ip;
    }

    public static String parseTimeFromResult(String output) {
        Object patchResult = PatchProxy.applyOneRefs(output, null, Ping.class, "6");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }

        String timestr = "";

        if (output.contains(TIME_PING)) {
            // The value runs from just after time= to the next space, so "time=12.6 ms" gives
            // "12.6", and only the first time= is read.
            timestr = output.substring(output.indexOf(TIME_PING) + TIME_PING.length());
            timestr = timestr.substring(0, timestr.indexOf(" "));
        }

        return timestr;
    }
}

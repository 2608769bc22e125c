/*
 * Turns one finished-request report into a display row. The constructor parses the JSON extra and
 * debug info and splits the URL into a scheme-plus-host grouping key and a path. It then
 * classifies the request as FAIL, HTTP or QUIC and builds the detail and QUIC statistic strings.
 * HostGroup reads the host, protocol type, socket reuse and QUIC stats to group and tally the
 * entry. bindViewHolder later formats these fields, with the report's timings, into a
 * RequestViewHolder, and the time shown is when the entry was created.
 */
package netlog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.aegon.AegonRequestFinishedInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.res2.R;

public class RequestEntry extends LogItem {

    public static final boolean DEBUG = false;

    /**
     * Kept so that binding can read the error code and timing fields.
     */
    public AegonRequestFinishedInfo info;

    /**
     * One shared formatter for every entry's wall-clock creation time, e.g. 14:03:27.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.US);

    public static Random RANDOM = new Random();
    public static String[] TEST_HOSTS = new String[]{
            "test1.com", "test2.com", "test3.com"
    };
    public String host;
    public String path;
    public String protocolType;
    public String remoteEndpoint;
    public String brokenUntil;
    public String detail;

    public boolean isSocketReused() {
        return socketReused;
    }

    /**
     * Stays false for failed requests, so HostGroup counts them as non-reused.
     */
    public boolean socketReused;

    public String getQuicStats() {
        return quicStats;
    }

    /**
     * Null unless the request succeeded and the quic object parsed fully.
     */
    public String quicStats;

    public String time;
    /**
     * Set by HostGroup.addEntry; 0 marks the first entry added to a group.
     */
    public int position = -1;

    public static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public RequestEntry(AegonRequestFinishedInfo info) {
        JSONObject extraInfoObj = null;
        JSONObject quicStatsObj = null;
        try {
            // All three lookups share one try block. A missing remote_endpoint or an unparsable
            // debugInfo skips the later steps and leaves brokenUntil and the QUIC object null, and
            // the exception is ignored.
            extraInfoObj = new JSONObject(info.extraInfo);
            remoteEndpoint = extraInfoObj.getString("remote_endpoint");

            JSONObject debugInfo = new JSONObject(info.debugInfo);
            // broken_until is optional; the null fallback leaves brokenUntil null when it is
            // absent.
            brokenUntil = debugInfo.optString("broken_until", null);

            quicStatsObj = extraInfoObj.getJSONObject("quic");
        } catch (JSONException e) {
        }

        this.info = info;
        try {
            URL url = new URL(info.url);
            this.host = url.getProtocol() + "://" + url.getHost();
            this.path = url.getPath();
        } catch (MalformedURLException e) {
            // Every malformed URL gets this placeholder and so lands in one group.
            this.host = "URL ERROR";
            this.path = "URL ERROR";
        }
        // Any nonzero error code marks the entry FAIL and skips the rest. Encoding, socket reuse,
        // handshake, cache flags and QUIC stats keep their defaults.
        if (info.errCode != 0) {
            this.protocolType = "FAIL";
            this.detail = "FAIL";
        } else {
            String protocol = info.protocol;
            String quicBroken = "";
            String quicBrokenError = "";
            // Broken-QUIC details are appended only when quicBroken is positive. Example: protocol
            // h2 with quicBroken 3, error 7 and no broken_until gives "h2, quic broken 3, err 7,
            // until ".
            if (info.quicBroken > 0) {
                quicBroken = String.valueOf(info.quicBroken);
                quicBrokenError = String.valueOf(info.quicBrokenError);
            }
            // Any protocol string containing "quic" counts as QUIC; every other successful request
            // counts as HTTP.
            if (protocol.contains("quic")) {
                this.protocolType = "QUIC";
            } else {
                this.protocolType = "HTTP";
            }
            this.detail = protocol;
            if (!TextUtils.isEmpty(quicBroken)) {
                this.detail += String.format(", quic broken %s, err %s, until %s",
                        quicBroken, quicBrokenError, TextUtils.isEmpty(brokenUntil) ? "" : brokenUntil);
            }
            this.contentEncoding = info.contentEncoding;
            this.socketReused = info.socketReused;
            // Only handshake type 1 sets sslHandshake, which is shown as SSL Resume.
            this.sslHandshake = info.sslHandshakeType == 1;
            this.cached = info.cached;

            if (quicStatsObj != null) {
                // All five counters are required; if any one is missing, quicStats stays null.
                try {
                    int packetsSent = quicStatsObj.getInt("packets_sent");
                    int packetsReceived = quicStatsObj.getInt("packets_received");
                    int packetsRetransmitted = quicStatsObj.getInt("packets_retransmitted");
                    int packetsLost = quicStatsObj.getInt("packets_lost");
                    // srtt_us is divided by 1000 with truncation, so 45600 shows as rtt 45.
                    int rttUs = quicStatsObj.getInt("srtt_us") / 1000;
                    this.quicStats = String.format(Locale.US, "snt/rcv/retrans/lost %d/%d/%d/%d, rtt %d",
                            packetsSent, packetsReceived, packetsRetransmitted, packetsLost, rttUs);
                } catch (JSONException e) {
                }
            }
        }

        time = TIME_FORMAT.format(new Date());
    }

    public String contentEncoding;
    public boolean sslHandshake;
    public boolean cached;

    @Override
    public int getViewType() {
        return LogItem.TYPE_ENTRY;
    }

    public String getHost() {
        return host;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public static LogViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.feed_net_logs_body, parent, false);
        return new RequestViewHolder(view);
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder vh) {
        if (!(vh instanceof RequestViewHolder)) {
            throw new IllegalArgumentException(String.format(Locale.US, "holder(%s) type invalid", vh.getClass()));
        }

        RequestViewHolder holder = (RequestViewHolder) vh;

        // The path is drawn in the primary color when errCode is 0 and in black otherwise.
        boolean succ = this.info.errCode == 0;

        holder.timeView.setText(this.time);
        holder.urlView.setText(path);
        holder.urlView.setTextColor(succ ? context.getResources().getColor(R.color.colorPrimary)
                : context.getResources().getColor(R.color.material_black));
        String content;
        // Cached responses show CACHED in place of the content encoding.
        if (cached) {
            content = "CACHED";
        } else {
            content = orEmpty(contentEncoding);
        }
        String text = String.format(Locale.US, "%s, %s", orEmpty(detail), content);
        // For failures detail is FAIL and the encoding is empty, so the text reads e.g. "FAIL,
        // errCode -2".
        if (this.protocolType == "FAIL") {
            text += String.format("errCode %d", info.errCode);
        }
        if (socketReused) {
            text += ", Sock Reuse";
        }
        if (sslHandshake) {
            text += ", SSL Resume";
        }
        holder.protocolView.setText(text);
        long connectionCost = info.connectionCostMs;
        long waitCost = info.waitingCostMs;
        // Receive time sums the header, body and redirect durations, e.g. 12 + 30 + 0 gives recv
        // 42.
        long recvCost = info.headerRecvCostMs + info.bodyRecvCostMs + info.redirectCostMs;
        long totalCost = info.totalCostMs;
        long dnsCost = info.dnsCostMs;
        holder.costView.setText(String.format(Locale.US, "dns %d, conn %d, wait %d, recv %d, total %d",
                dnsCost, connectionCost, waitCost, recvCost, totalCost));
        holder.remoteView.setText(remoteEndpoint);
        // The entry whose position is 0 hides its divider.
        if (position == 0) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the group's entry count before this entry is appended.
     */
    public void setPosition(int size) {
        this.position = size;
    }

    public static class RequestViewHolder extends LogViewHolder {
        public TextView timeView;
        public TextView urlView;
        public TextView protocolView;
        public TextView costView;
        public TextView remoteView;
        public View divider;

        public RequestViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.feed_net_logs_body_time);
            urlView = itemView.findViewById(R.id.feed_net_logs_body_path);
            protocolView = itemView.findViewById(R.id.feed_net_logs_body_protocol);
            costView = itemView.findViewById(R.id.feed_net_logs_body_cost);
            remoteView = itemView.findViewById(R.id.feed_net_logs_body_remote);
            divider = itemView.findViewById(R.id.feed_net_logs_body_divider);
        }

        @Override
        public void bindClickListener(View.OnClickListener listener) {
            // On request rows only the path text takes clicks.
            urlView.setOnClickListener(listener);
        }
    }
}

package com.kwai.middleware.facerecognition.model;

import com.google.gson.annotations.SerializedName;

/** The server's leave to bind a device: the ticket the binding check runs under. */
public class BiometricReportResult {
    @SerializedName("data")
    public BiometricTicket data;

    public boolean hasData() {
        return data != null;
    }

    public static class BiometricTicket {
        @SerializedName("ticketId")
        public String ticketId;
        /** Whether the key is made anew and saved encrypted (first binding). */
        @SerializedName("initBiometric")
        public boolean initBiometric;
    }
}

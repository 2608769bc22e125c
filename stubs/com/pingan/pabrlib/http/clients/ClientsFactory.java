// Liveness SDK client registry (outside code): hands out the business and the report client.
package com.pingan.pabrlib.http.clients;

/** The two service clients of the SDK, one for business calls and one for log reports. */
public final class ClientsFactory {
    private static final BaseClients BUSINESS = new BaseClients();
    private static final BaseClients REPORT = new BaseClients();

    private ClientsFactory() {}

    public static BaseClients getBusinessClients() {
        return BUSINESS;
    }

    public static BaseClients getReportClients() {
        return REPORT;
    }
}

// Stand-in for the network stack's HTTP-DNS report of one finished resolution.
package com.kuaishou.aegon.httpdns;

public class ResolveFinishedInfo {
    public String host;
    public boolean success;
    public long costMs;
}

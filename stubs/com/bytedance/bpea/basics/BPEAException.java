// Stand-in for the privacy-compliance SDK's refusal: thrown when a sensitive API call is not
// allowed for the presented certificate.
package com.bytedance.bpea.basics;

public class BPEAException extends Exception {
    public BPEAException(String message) {
        super(message);
    }
}

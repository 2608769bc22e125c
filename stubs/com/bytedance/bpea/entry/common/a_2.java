// Stand-in for the privacy-compliance SDK's entry check (a sensitive API call with its
// certificate). No compliance policy is shipped here, so no entry is refused; each check is only
// written to the debug log.
package com.bytedance.bpea.entry.common;

import android.util.Log;

import com.bytedance.bpea.basics.BPEAException;
import com.bytedance.bpea.basics.Cert;

public final class a_2 {
    private a_2() {
    }

    public static final class a {
        private a() {
        }

        public static void b(Cert cert, String entryToken) throws BPEAException {
            Log.d("BPEA", "check " + entryToken + " cert=" + (cert == null ? null : cert.certToken()));
        }
    }
}

// Stand-in for the Westeros camera effects engine (native): it drives a Daenerys camera pipeline
// and adds effects to its frames; here it only holds the pipeline and runs no effects.
package com.kwai.video.westeros;

import com.kwai.camerasdk.Daenerys;

public class Westeros {
    private final Daenerys daenerys;

    public Westeros(Daenerys daenerys) {
        this.daenerys = daenerys;
    }

    public Daenerys getDaenerys() {
        return daenerys;
    }
}

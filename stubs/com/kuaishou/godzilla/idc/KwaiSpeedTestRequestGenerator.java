// Stand-in for the data-centre routing SDK's speed-test request maker: the routing SDK here runs no speed tests.
package com.kuaishou.godzilla.idc;

public interface KwaiSpeedTestRequestGenerator {
}

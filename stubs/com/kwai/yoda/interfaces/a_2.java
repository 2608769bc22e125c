// Stand-in for the web container SDK's view-component manager contract: the native views laid over a page.
package com.kwai.yoda.interfaces;

public interface a_2 {
}

// Stand-in for the middleware hub's config listener: told the new JSON of an SDK config when it changes.
package com.kwai.middleware.azeroth.configs;

public interface OnConfigChangedListener {
    void onConfigChanged(String configString);
}

/*
 * Interface whose implementors supply a non-null map of named parameter values.
 */
package app.share.page;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import share3.ShareConfiguration;

public interface ParamsProvider<TConf extends ShareConfiguration> {
    @NotNull
    Map<String, Object> getParams();
}

// Stands in for the live player engine's data source (outside code); callers only pass it on.
package com.kwai.video.waynelive.datasource;

/** The stream addresses of one live room. */
public class LiveDataSource implements ILiveDatasource {
}

// Stands in for the live player engine's data source contract (outside code).
package com.kwai.video.waynelive.datasource;

/** Where a live player gets its stream from. */
public interface ILiveDatasource {
}

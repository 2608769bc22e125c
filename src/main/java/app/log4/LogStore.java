/*
 * Module log sink contract: write records, optionally with a FlushCallback, force buffered output
 * out with flush, and list or delete the module's log files.
 */
package app.log4;

import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

import app.logio.FlushCallback;

import java.io.File;
import java.util.List;

@API(level = APIAccessLevel.PUBLIC)
public interface LogStore {
    void writeWithCallback(LogInfo logInfo, FlushCallback flushCallback);
    
    void write(LogInfo logInfo);
    
    List<File> listFiles();
    
    List<Boolean> deleteFiles(List<File> files);
    
    void flush();
}

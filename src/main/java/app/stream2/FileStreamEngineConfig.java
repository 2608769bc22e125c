/*
 * Holds source URLs and a save path for a file stream engine; toString prints both unless
 * PatchProxy supplies the result.
 */
package app.stream2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

public class FileStreamEngineConfig {
    public ArrayList<String> sourceUrlList;
    public String savePath;

    @Override
    public String toString() {
        Object applied = PatchProxy.apply((Object[]) null, this, FileStreamEngineConfig.class, "1");
        return applied != PatchProxyResult.class ? (String) applied : "FileStreamEngineConfig{mSourceUrlList=" + this.sourceUrlList + ", mSavePath='" + this.savePath + '\'' + '}';
    }
}

// Stand-in for the video editor SDK's KVE face record: the vision engine's face data as the editor
// SDK hands it out.
package com.kwai.video.editorsdk2.kve;

import com.kwai.kve.FaceData;

public class EditorKveFaceData extends FaceData {
}

// Face-verify SDK (outside code): the server's upload settings of a verify session (which pictures are sent and how).
package com.veldavan.face.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Upload implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Whether the light-sensing ("photinus") picture is uploaded. */
    @SerializedName("photinusPicture")
    public boolean photinusPicture;

    /** When true, pictures go up without encryption. */
    @SerializedName("encryptionDegrade")
    public boolean encryptionDegrade;

    /** Whether colour-changing frames are shown to check white balance. */
    @SerializedName("chameleonFrameEnable")
    public boolean chameleonFrameEnable;
}

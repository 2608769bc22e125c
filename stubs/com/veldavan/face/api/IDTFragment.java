// Face-verify SDK (outside code): a page fragment of the verify flow that the host activity drives.
package com.veldavan.face.api;

public interface IDTFragment {

    /** The fragment's close and back buttons. */
    interface ICloseCallBack {
        void onClose();

        void onBack();
    }

    void setCloseCallBack(ICloseCallBack callBack);
}

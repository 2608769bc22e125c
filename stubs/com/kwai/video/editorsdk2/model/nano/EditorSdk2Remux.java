// Stand-in for the video editor engine's remux model (native-backed in the engine): the remux
// request as the engine takes it; here the values are kept on the Java side.
package com.kwai.video.editorsdk2.model.nano;

public interface EditorSdk2Remux {

    final class PrivateRemuxInputParams {
        private String path;
        private EditorSdk2.TimeRange fileTimeRange;

        public void setPath(String path) {
            this.path = path;
        }

        public void setFileTimeRange(EditorSdk2.TimeRange fileTimeRange) {
            this.fileTimeRange = fileTimeRange;
        }
    }

    final class PrivateRemuxParams {
        private PrivateRemuxInputParams[] inputs;
        private String output;
        private String comment;
        private String location;
        private int flags;
        private byte[] sei;
        private String aigcInfo;

        public void setInputs(PrivateRemuxInputParams[] inputs) {
            this.inputs = inputs;
        }

        public void setOutput(String output) {
            this.output = output;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public void setSei(byte[] sei) {
            this.sei = sei;
        }

        public void setAigcInfo(String aigcInfo) {
            this.aigcInfo = aigcInfo;
        }
    }
}

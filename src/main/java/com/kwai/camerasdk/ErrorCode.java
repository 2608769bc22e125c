/*
 * Maps the camera SDK's numeric result codes to named constants: each Result holds its int code
 * and a text name, and fromCode turns a code back into its constant by scanning all of them. Codes
 * run from -1 for kNone and 0 for kOk up to 26, one distinct code per constant.
 */
package com.kwai.camerasdk;

/** Error codes that the camera SDK reports to its listeners. */
public final class ErrorCode {
    /**
     * The private constructor keeps the class from being instantiated; it only serves as a holder
     * for the nested enum.
     */
    private ErrorCode() {
    }

    public enum Result {
        kNone(-1, "kNone"),
        kOk(0, "kOk"),
        kCamera1InitResolutionFail(1, "kCamera1InitResolutionFail"),
        kCamera2ConfigureFail(2, "kCamera2ConfigureFail"),
        kCamera2CreateCaptureRequestFail(3, "kCamera2CreateCaptureRequestFail"),
        kCamera2CreateCaptureSessionFail(4, "kCamera2CreateCaptureSessionFail"),
        kCamera2MatchSensorTimestampError(5, "kCamera2MatchSensorTimestampError"),
        kCamera2OnError(6, "kCamera2OnError"),
        kCamera2SetCaptureRequestFail(7, "kCamera2SetCaptureRequestFail"),
        kCamera2SurfaceHelperCallbackError(8, "kCamera2SurfaceHelperCallbackError"),
        kCamera2TimestampError(9, "kCamera2TimestampError"),
        kCameraDisconnectError(10, "kCameraDisconnectError"),
        kCameraGetCharacteristicsError(11, "kCameraGetCharacteristicsError"),
        kCameraOpenFail(12, "kCameraOpenFail"),
        kCameraStartPreviewFail(13, "kCameraStartPreviewFail"),
        kCameraUnitAuthorizationError(14, "kCameraUnitAuthorizationError"),
        kIOError(15, "kIOError"),
        kIllegalState(16, "kIllegalState"),
        kInvalidArgument(17, "kInvalidArgument"),
        kSetAdaptedFpsFail(18, "kSetAdaptedFpsFail"),
        kTakePictureBitMapNull(19, "kTakePictureBitMapNull"),
        kTakePictureNativeError(20, "kTakePictureNativeError"),
        kTakePictureNoCamera(21, "kTakePictureNoCamera"),
        kTakePictureNoMediaRecorder(22, "kTakePictureNoMediaRecorder"),
        kTakePictureOOM(23, "kTakePictureOOM"),
        kOOM(24, "kOOM"),
        kTraceDeserializeError(25, "kTraceDeserializeError"),
        kTraceParseJsonError(26, "kTraceParseJsonError");

        /**
         * In this list each code equals the constant's ordinal minus one, but fromCode compares
         * this field and not the ordinal, so inserting or reordering constants does not change
         * which code maps to which constant.
         */
        private final int code;
        private final String name;

        Result(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        /** The result with this code, or kNone for a code that is not one of them. */
        public static Result fromCode(int code) {
            // This is a linear scan over values(), which returns a fresh array on each call. For
            // example, fromCode(12) returns kCameraOpenFail, while fromCode(99) matches nothing
            // and falls through to kNone, which is also what fromCode(-1) returns.
            for (Result result : values()) {
                if (result.code == code) {
                    return result;
                }
            }
            return kNone;
        }
    }
}

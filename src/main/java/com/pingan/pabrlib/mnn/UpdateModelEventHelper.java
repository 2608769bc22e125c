package com.pingan.pabrlib.mnn;

import com.pingan.pabrlib.model.DetectModelBean;

/**
 * Texts of the model-update events: the event names carry the model name ("%sSignFailed").
 */
public class UpdateModelEventHelper {

    /** What the event tells about the model: its name, file and expected sign. */
    public static String getEventMsg(DetectModelBean model) {
        if (model == null) {
            return "model=null";
        }
        return "model=" + model.modelName + ", path=" + model.path + ", sign=" + model.sign + ", url=" + model.url;
    }

    /** The model name that fills the event name's %s. */
    public static String getEventIdArg(DetectModelBean model) {
        return model == null || model.modelName == null ? "" : model.modelName;
    }
}

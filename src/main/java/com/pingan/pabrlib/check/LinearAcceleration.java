package com.pingan.pabrlib.check;

import android.content.Context;
import android.hardware.Sensor;

/** The device's linear acceleration (gravity removed) sensor. */
public class LinearAcceleration extends FaceAndSensorManagerFacade.MotionSensor {
    public LinearAcceleration(Context context) {
        super(context, Sensor.TYPE_LINEAR_ACCELERATION);
    }
}

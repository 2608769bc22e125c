/*
 * A MotionSensor fixed to the accelerometer, whose readings include gravity, unlike
 * LinearAcceleration.
 */
package com.pingan.pabrlib.check;

import android.content.Context;
import android.hardware.Sensor;

/** The device's acceleration including gravity sensor. */
public class Acceleration extends FaceAndSensorManagerFacade.MotionSensor {
    public Acceleration(Context context) {
        super(context, Sensor.TYPE_ACCELEROMETER);
    }
}

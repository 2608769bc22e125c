/*
 * A MotionSensor fixed to the gyroscope, keeping the latest rotation-rate reading.
 */
package com.pingan.pabrlib.check;

import android.content.Context;
import android.hardware.Sensor;

/** The device's rotation rate sensor. */
public class Gyroscope extends FaceAndSensorManagerFacade.MotionSensor {
    public Gyroscope(Context context) {
        super(context, Sensor.TYPE_GYROSCOPE);
    }
}

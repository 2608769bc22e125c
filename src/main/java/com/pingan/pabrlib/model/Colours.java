/*
 * Parcelable pair of a colour string and a duration. writeToParcel writes it out, and CREATOR
 * rebuilds it through the Parcel constructor.
 */
package com.pingan.pabrlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One colour of the glare check and how long it stays on screen. */
public class Colours implements Parcelable {
    public String color;
    /**
     * Zero until set; the no-argument constructor also leaves color null.
     */
    public long duration = 0;

    public Colours() {
    }

    public Colours(String color, long duration) {
        this.color = color;
        this.duration = duration;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, string then long. Changing one side
     * without the other shifts every later value.
     */
    protected Colours(Parcel in) {
        color = in.readString();
        duration = in.readLong();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color);
        dest.writeLong(duration);
    }

    public static final Creator<Colours> CREATOR = new Creator<Colours>() {
        @Override
        public Colours createFromParcel(Parcel in) {
            return new Colours(in);
        }

        @Override
        public Colours[] newArray(int size) {
            return new Colours[size];
        }
    };
}

/*
 * Rebuilds a zbnx from a Parcel for Parcelable.Creator: it loops until the end position taken from
 * SafeParcelReader.F, keeps four ints and one long picked by cases 1 to 5 of
 * SafeParcelReader.u(header), and passes them to the zbnx constructor in case order.
 */
package ocr.proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbnx;

public final class ResultCreator
                implements Parcelable.Creator
{
        @Override
        public final Object createFromParcel(final Parcel parcel) {
            final int end = SafeParcelReader.F(parcel);
            // Any value whose case never appears stays at zero, and if a case repeats, the later
            // read overwrites the earlier one.
            long fifth = 0L;
            int first = 0;
            int second = 0;
            int third = 0;
            int fourth = 0;
            while (parcel.dataPosition() < end) {
                final int header = SafeParcelReader.y(parcel);
                switch (SafeParcelReader.u(header)) {
                    default: {
                        // Headers whose case is not 1 to 5 go to SafeParcelReader.E and change
                        // none of the five values.
                        SafeParcelReader.E(parcel, header);
                        continue;
                    }
                    case 1: {
                        first = SafeParcelReader.A(parcel, header);
                        continue;
                    }
                    case 2: {
                        second = SafeParcelReader.A(parcel, header);
                        continue;
                    }
                    case 3: {
                        third = SafeParcelReader.A(parcel, header);
                        continue;
                    }
                    case 4: {
                        fourth = SafeParcelReader.A(parcel, header);
                        continue;
                    }
                    case 5: {
                        fifth = SafeParcelReader.B(parcel, header);
                        continue;
                    }
                }
            }
            // Runs once after the loop with the same end bound, before the zbnx is built.
            SafeParcelReader.t(parcel, end);
            return new zbnx(first, second, third, fourth, fifth);
        }

        @Override
        public final Object[] newArray(final int n) {
            // Returns an empty zbnx array of length n, as the Creator contract asks.
            return new zbnx[n];
        }
    }

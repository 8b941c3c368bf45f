/*
 * Parcelable creator that rebuilds an overlay info object from a parcel written as a sequence of
 * tagged fields. After the object header check, it reads until the recorded end position. Each
 * field is dispatched by id into a string, intent, binder or boolean local, and unknown ids are
 * skipped. It then finishes with an end check and passes all collected values to the constructor.
 * Fields absent from the parcel keep null or false.
 */
package com.shamanland.gamegoat;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.zzc;

public final class OverlayInfoCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // The header check yields the absolute position where this object's data ends, which
        // bounds the loop below.
        final int end = ParcelReader.validateObjectHeader(parcel);
        String first = null;
        Intent intent = null;
        IBinder binder = null;
        String second = null;
        String third = null;
        String fourth = null;
        String fifth = null;
        String sixth = null;
        String seventh = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id, while the full
            // header still goes to each reader call.
            switch ((char)header) {
                // Unknown ids are skipped rather than rejected, so a parcel carrying extra fields
                // still reads.
                default: {
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                // Ids 2 through 8 are strings and map in order to the first seven string arguments
                // of the constructor.
                case 2: {
                    first = ParcelReader.createString(parcel, header);
                    continue;
                }
                case 3: {
                    second = ParcelReader.createString(parcel, header);
                    continue;
                }
                case 4: {
                    third = ParcelReader.createString(parcel, header);
                    continue;
                }
                case 5: {
                    fourth = ParcelReader.createString(parcel, header);
                    continue;
                }
                case 6: {
                    fifth = ParcelReader.createString(parcel, header);
                    continue;
                }
                case 7: {
                    sixth = ParcelReader.createString(parcel, header);
                    continue;
                }
                case 8: {
                    seventh = ParcelReader.createString(parcel, header);
                    continue;
                }
                case 9: {
                    intent = (Intent)ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    continue;
                }
                case 10: {
                    binder = ParcelReader.readIBinder(parcel, header);
                    continue;
                }
                case 11: {
                    flag = ParcelReader.readBoolean(parcel, header);
                    continue;
                }
            }
        }
        // The end position is handed back to the reader for a final position check before the
        // object is built.
        ParcelReader.ensureAtEnd(parcel, end);
        // A repeated id is not an error; its last occurrence overwrites earlier ones.
        return new zzc(first, second, third, fourth, fifth, sixth, seventh, intent, binder, flag);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        // Typed array so that callers receive an array of the concrete class.
        return new zzc[n];
    }
}

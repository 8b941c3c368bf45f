/*
 * Parcelable creator that rebuilds a zav by reading headered fields up to the end offset. Field 1
 * is the version, 2 a binder, 3 a ConnectionResult and 4 and 5 booleans; any other id is skipped.
 */
package com.shamanland.gamegoat;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;

public final class ServiceResponseCreator
      implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      IBinder binder = null;
      ConnectionResult result = null;
      // These defaults hold for fields absent from the parcel: version 0, a null binder and
      // result, and both flags false.
      int version = 0;
      boolean firstFlag = false;
      boolean secondFlag = false;

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The char cast keeps the low 16 bits of the header as the field id.
         switch ((char) header) {
         case 1:
            version = ParcelReader.readInt(parcel, header);
            break;
         case 2:
            binder = ParcelReader.readBinder(parcel, header);
            break;
         case 3:
            result = ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
            break;
         case 4:
            firstFlag = ParcelReader.readBoolean(parcel, header);
            break;
         case 5:
            secondFlag = ParcelReader.readBoolean(parcel, header);
            break;
         default:
            ParcelReader.skipField(parcel, header);
         }
      }

      ParcelReader.checkEnd(parcel, end);
      // Field order does not matter, and a repeated id keeps the last value read.
      return new zav(version, binder, result, firstFlag, secondFlag);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zav[size];
   }
}

/*
 * Rebuilds a zag from a Parcel in the field-header format. It reads the header to find the end
 * offset, then loops over fields, taking field 1 as a string list and field 2 as a string and
 * skipping any others.
 */
package com.shamanland.gamegoat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class ListStringParcelCreator
      implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      String value = null;
      ArrayList<String> list = null;

      // Field order does not matter, and a repeated id keeps the last value read.
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The char cast keeps the low 16 bits of the header as the field id.
         char fieldId = (char) header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               ParcelReader.skipField(parcel, header);
            } else {
               value = ParcelReader.readString(parcel, header);
            }
         } else {
            list = ParcelReader.readStringList(parcel, header);
         }
      }

      ParcelReader.checkEnd(parcel, end);
      // A field that never appeared reaches zag as null.
      return new zag(list, value);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zag[size];
   }
}

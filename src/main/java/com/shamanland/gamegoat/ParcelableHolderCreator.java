/*
 * Rebuilds a zzbue from a Parcel by reading the parcel header for the end offset, then walking
 * each field up to that offset. It keeps the ParcelFileDescriptor stored in field 2 and skips
 * every other field, so unknown fields do not break reading.
 */
package com.shamanland.gamegoat;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzbue;

public final class ParcelableHolderCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      // Stays null when field 2 is absent, and zzbue is then built with a null descriptor.
      ParcelFileDescriptor descriptor = null;
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of the header hold the field id
         if ((char) header != 2) {
            ParcelReader.skipField(parcel, header);
            continue;
         }
         // If field 2 appears more than once, the last one read is the one kept.
         descriptor = ParcelReader.readParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
      }
      ParcelReader.ensureAtEnd(parcel, end);
      return new zzbue(descriptor);
   }

   @Override
   public final Object[] newArray(int size) {
      // Typed as zzbue so that Parcelable arrays of this kind hold the right element type.
      return new zzbue[size];
   }
}

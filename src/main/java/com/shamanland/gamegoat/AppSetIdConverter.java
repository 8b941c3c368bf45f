/*
 * Turns an AppSetIdInfo into an already-completed PendingResult holding an AppSetIdSignal with its
 * id and scope. A null input yields a signal with a null id and scope -1.
 */
package com.shamanland.gamegoat;

import com.google.android.gms.appset.AppSetIdInfo;

public final class AppSetIdConverter implements AsyncTransform {
   public static final AppSetIdConverter INSTANCE = new AppSetIdConverter();

   @Override
   public final PendingResult apply(Object value) {
      AppSetIdInfo info = (AppSetIdInfo)value;
      PendingResult result;
      if (info == null) {
         result = FutureUtils.immediateResult(new AppSetIdSignal(null, -1));
      } else {
         result = FutureUtils.immediateResult(new AppSetIdSignal(info.getId(), info.getScope()));
      }

      return result;
   }
}

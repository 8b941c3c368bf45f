/*
 * Turns a metadata event's parameter map into a name and a Bundle and passes them to the receiver
 * given at construction. With no receiver, events are ignored; without a convertible info value,
 * only an error is logged.
 */
package com.shamanland.gamegoat;

import android.os.Bundle;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdMetadataListener
      implements EventListener {
   public final AdMetadataReceiver receiver;

   public AdMetadataListener(AdMetadataReceiver receiver) {
      this.receiver = receiver;
   }

   @Override
   public final void onEvent(Object source, Map params) {
      if (this.receiver != null) {
         String name = (String) params.get("name");
         if (name == null) {
            AdLog.warn("Ad metadata with no name parameter.");
            // A missing name is logged and replaced with an empty string, so the event still goes
            // on to the receiver.
            name = "";
         }
         Bundle bundle = null;
         if (params.containsKey("info")) {
            // The info value must be a JSON object string; a parse failure is swallowed and leaves
            // bundle null, which ends in the error log below.
            try {
               JSONObject info = new JSONObject((String) params.get("info"));
               bundle = JsonBundleConverter.toBundle(info);
            } catch (JSONException e) {
            }
         }

         // The receiver is called only when info was present and converted, so an event with no
         // info key is also reported as a conversion failure.
         if (bundle != null) {
            this.receiver.onAdMetadata(name, bundle);
         } else {
            AdLog.error("Failed to convert ad metadata to Bundle.");
         }

      }
   }
}

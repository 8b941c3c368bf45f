/*
 * Value object pairing an iterable of EventRecord with an extras byte array, with equality,
 * hashing and a readable string over both.
 */
package com.shamanland.gamegoat;

import java.util.Arrays;

public final class BackendRequest extends BackendRequestBase {
   public final Iterable<EventRecord> events;
   public final byte[] extras;

   /**
    * Stores both references as given. The extras array is not copied, so later changes to the
    * caller's array show in equals, hashCode and getExtras.
    */
   public BackendRequest(Iterable events, byte[] extras, BackendRequestBuilder builder) {
      this.events = events;
      this.extras = extras;
   }

   @Override
   public final Iterable<EventRecord> getEvents() {
      return this.events;
   }

   @Override
   public final byte[] getExtras() {
      return this.extras;
   }

   @Override
   public final boolean equals(Object o) {
      boolean result = true;
      if (o == this) {
         return true;
      } else {
         if (o instanceof BackendRequestBase) {
            BackendRequestBase other = (BackendRequestBase)o;
            if (this.events.equals(other.getEvents())) {
               byte[] otherExtras;
               // Reads the field directly for another BackendRequest and otherwise goes through
               // getExtras. Either way Arrays.equals compares contents, so two null arrays also
               // match.
               if (other instanceof BackendRequest) {
                  otherExtras = ((BackendRequest)other).extras;
               } else {
                  otherExtras = other.getExtras();
               }

               if (Arrays.equals(this.extras, otherExtras)) {
                  return result;
               }
            }
         }

         result = false;
         return result;
      }
   }

   @Override
   public final int hashCode() {
      int eventsHash = this.events.hashCode();
      int extrasHash = Arrays.hashCode(this.extras);
      // Multiplication binds before XOR, so this is ((eventsHash ^ 1000003) * 1000003) ^
      // extrasHash, with int overflow wrapping silently. Arrays.hashCode gives 0 for a null extras
      // array.
      return (eventsHash ^ 1000003) * 1000003 ^ extrasHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = Strings.builder("BackendRequest{events=");
      builder.append(this.events);
      builder.append(", extras=");
      builder.append(Arrays.toString(this.extras));
      builder.append("}");
      return builder.toString();
   }
}

/*
 * Splits each message into a leading nonce and a body. The body is decrypted with a GcmCipher
 * built from the constructor key, together with the caller's associated data.
 */
package com.shamanland.gamegoat;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class NonceDecrypter implements AeadDecrypter {
   public final GcmCipher aead;

   public NonceDecrypter(byte[] key) throws GeneralSecurityException {
      this.aead = new GcmCipher(key);
   }

   @Override
   public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
      int length = ciphertext.length;
      // Inputs under 28 bytes are refused, so at least 16 bytes always follow the nonce. For
      // example, a 40-byte input gives a 28-byte body.
      if (length < 28) {
         throw new GeneralSecurityException("ciphertext too short");
      } else {
         // the first 12 bytes are the nonce
         byte[] nonce = Arrays.copyOf(ciphertext, 12);
         length -= 12;
         // Wraps the original array at offset 12, so the body is not copied.
         ByteBuffer body = ByteBuffer.wrap(ciphertext, 12, length);
         return this.aead.decrypt(body, nonce, associatedData);
      }
   }
}

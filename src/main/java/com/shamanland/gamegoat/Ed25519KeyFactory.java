/*
 * Builds an Ed25519Key from a KeyMessage that must be a KeyParams, using the value of its hash
 * params wrapped in a HashConfig plus the raw key bytes.
 */
package com.shamanland.gamegoat;

import java.security.GeneralSecurityException;

/**
 * <p>Creates {@link Ed25519Key}.</p>
 */
public final class Ed25519KeyFactory extends KeyFactory {

    public Ed25519KeyFactory() {
        super(KeyPrimitive.class);
    }

    @Override
    public Object createKey(final KeyMessage message) throws GeneralSecurityException {
        // A message that is not a KeyParams fails with ClassCastException, not
        // GeneralSecurityException.
        final KeyParams params = (KeyParams) message;
        return new Ed25519Key(new HashConfig(params.getHashParams().getValue()), params.getKeyData().toBytes());
    }
}

/*
 * An Error whose cause is the given Error, which may be null.
 */
package com.shamanland.gamegoat;

import javax.annotation.CheckForNull;

public final class WrappedError extends Error {
    public WrappedError(@CheckForNull Error error) {
        super(error);
    }
}

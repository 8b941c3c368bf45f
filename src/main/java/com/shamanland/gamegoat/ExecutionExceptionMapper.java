/*
 * Turns an ExecutionException into an already failed ResourceHandle holding its cause, dropping
 * the wrapper; any other input fails the cast.
 */
package com.shamanland.gamegoat;

import java.util.concurrent.ExecutionException;

public final class ExecutionExceptionMapper implements FutureTransform {
    public static final ExecutionExceptionMapper INSTANCE = new ExecutionExceptionMapper();

    @Override
    public final ResourceHandle apply(Object input) {
        return FutureUtils.immediateFailed(((ExecutionException) input).getCause());
    }
}

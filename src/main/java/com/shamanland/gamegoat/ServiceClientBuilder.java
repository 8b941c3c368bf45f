/*
 * Client builder that creates a ServiceClient from the context, looper, settings and connection
 * callbacks.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.os.Looper;

public final class ServiceClientBuilder extends ApiDefinition.ClientBuilder {
    @Override
    public final ApiDefinition.Client buildClient(Context context, Looper looper, ApiClientSettings settings, Object options, ConnectionCallbackSet callbacks, ConnectionFailureListener failureListener) {
        // The cast requires the no-options type; any other options object throws
        // ClassCastException before a client is built.
        ApiDefinition.Options.NoOptions noOptions = (ApiDefinition.Options.NoOptions) options;
        return new ServiceClient(context, looper, settings, callbacks, failureListener);
    }
}

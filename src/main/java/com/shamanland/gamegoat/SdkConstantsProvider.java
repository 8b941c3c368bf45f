/*
 * Creates an SdkConstantsLoader bound to the app context and to an engine function named
 * google.afma.sdkConstants.getSdkConstants. The function comes from the shared AdServices engine
 * loaders for this context and observer. Each get call resolves both providers again and builds a
 * new loader.
 */
package com.shamanland.gamegoat;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbzz;

import java.util.Objects;

public final class SdkConstantsProvider implements ResultSource {

    public final Provider3 contextProvider;
    public final Provider3 observerProvider;

    public SdkConstantsProvider(Provider3 contextProvider, Provider3 observerProvider) {
        this.contextProvider = contextProvider;
        this.observerProvider = observerProvider;
    }

    @Override
    public final PendingSource get() {
        Context context = ((AppContextProvider) this.contextProvider).context();
        EngineObserver observer = (EngineObserver) this.observerProvider.get();

        AdServices services = AdServices.INSTANCE;
        EngineLoader loader = services.engineLoaders.getLoader(context, zzbzz.n(), observer);
        // The same codec is passed as both value factories to createFunction.
        ValueErrorFactory argument = EngineCodecs.DEFAULT_CODEC;
        // A null result from getLoader fails here with a NullPointerException.
        Objects.requireNonNull(loader);
        EngineFunction sdkConstants = services.engineLoaders.getLoader(context, zzbzz.n(), observer).createFunction("google.afma.sdkConstants.getSdkConstants", argument, argument);
        return new SdkConstantsLoader(context, sdkConstants);
    }

}

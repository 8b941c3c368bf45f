/*
 * Serves one of two results, chosen by which constructor set kind: a feature set collected from a
 * value holder, or a new SessionRequest built from three providers.
 */
package com.shamanland.gamegoat;

import java.util.Set;

public final class ProviderFactory2 implements ResultSource {

    public final Provider3 first;
    public final Provider3 second;
    public final int kind;
    public final Object third;

    public ProviderFactory2(SharedHelpers module, Provider3 holderProvider) {
        ConstantProvider convenienceProvider
                = ProviderChecks.DEFAULT;
        // kind 0 selects the set branch in get(), with second fixed to ProviderChecks.DEFAULT.
        this.kind = 0;
        this.third = module;


        this.first = holderProvider;
        this.second = convenienceProvider;
    }

    @Override
    public final
    Object
    get() {
        switch (kind) {
            case 0: {
                ValueHolder holder =
                        (ValueHolder)
                        first.get();
                FeatureKey key = FeatureKeys.DEFAULT;
                ProviderChecks.checkNotNull(key);
                Set set = SharedHelpers
                        .collect(
                        holder, key);
                ProviderChecks.checkNotNull(
                        set);
                return
                        set;
            }

            // Any kind other than 0 lands here, and this branch builds a new SessionRequest on
            // each call.
            default: {
                RequestParams params = (RequestParams)
                        first.get();
                // second is cast to SessionSource instead of being called as a provider, so the
                // object passed as sessionSource must implement both types.
                SessionData session = ((SessionSource)
                            second).session();
                String string = (String) ((Provider3) third)
                        .get();

                return new SessionRequest(params, session, string);
            }
        }
    }
    public ProviderFactory2(Provider3 params, Provider3 sessionSource, Provider3 string) {
        this.kind = 1;
        this.first = params;
        this.second = sessionSource;
        this.third = string;
    }
}

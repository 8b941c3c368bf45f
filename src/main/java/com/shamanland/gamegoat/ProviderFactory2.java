package com.shamanland.gamegoat;

import java.util.Set;

/**
 * kind, set by the constructor used, selects the mode: 0 collects a Set and 1 builds a
 * SessionRequest.
 */
public final class ProviderFactory2 implements ResultSource {

    public final Provider3 first;
    public final Provider3 second;
    public final int kind;
    public final Object third;

    /**
     * In mode 0, get() reads only first; second is a fixed default and third holds the module.
     */
    public ProviderFactory2(SharedHelpers module, Provider3 monadProvider) {
        ConstantProvider convenienceProvider
                = ProviderChecks.DEFAULT;
        this.kind = 0;
        this.third = module;


        this.first = monadProvider;
        this.second = convenienceProvider;
    }

    @Override
    public final
    Object
    get() {
        switch (kind) {
            case 0: {
                ValueHolder a =
                        (ValueHolder)
                        first.get();
                FeatureKey b = FeatureKeys.DEFAULT;
                ProviderChecks.checkNotNull(b);
                Set set = SharedHelpers
                        .collect(
                        a, b);
                ProviderChecks.checkNotNull(
                        set);
                return
                        set;
            }

            default: {
                RequestParams params = (RequestParams)
                        first.get();
                // In mode 1, second must be a SessionSource and third a Provider3, or the casts
                // throw.
                SessionData c = ((SessionSource)
                            second).session();
                String string = (String) ((Provider3) third)
                        .get();

                return new SessionRequest(params, c, string);
            }
        }
    }
    public ProviderFactory2(Provider3 params, Provider3 legacy, Provider3 string) {
        this.kind = 1;
        this.first = params;
        this.second = legacy;
        this.third = string;
    }
}

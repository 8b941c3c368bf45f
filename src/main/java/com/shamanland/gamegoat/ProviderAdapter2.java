/*
 * A single provider class with two behaviors, chosen by the type that each constructor sets. Type
 * 0 builds a ConfiguredAd from a context, version info and a request, or returns null when the
 * request has no config. Type 1 puts three maps, a fourth provider and an AdProcessor into a new
 * ComponentRegistry. Each provide call fetches its inputs again, so nothing is cached here.
 */
package com.shamanland.gamegoat;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbwr;
import com.google.android.gms.internal.ads.zzbzz;

import java.util.Map;

public final class ProviderAdapter2 implements ResultSource {
    /**
     * The parser constructor sets 0 and the five-provider constructor sets 1. Any value other than
     * 0 takes the type-1 path.
     */
    public final int type;

    public final Provider3 firstProvider;

    public final Provider3 secondProvider;

    public final Provider3 thirdProvider;

    public final Provider3 fourthProvider;

    /**
     * For type 1 this is the fifth provider, which provide casts to ProcessorModule. For type 0 it
     * is the parser, which provide never reads.
     */
    public final Object source;

    public ProviderAdapter2(Provider3 first, Provider3 second, Provider3 third, Provider3 fourth, Provider3 fifth) {
        this.type = 1;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
        this.fourthProvider = fourth;
        this.source = fifth;
    }

    public ProviderAdapter2(QueryParamParser parser, Provider3 first, Provider3 second, Provider3 third, Provider3 fourth) {
        this.type = 0;
        this.source = parser;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
        this.fourthProvider = fourth;
    }

    @Override
    public final Object provide() {
        switch (this.type) {
            case 0:
                Context context = (Context) this.firstProvider.provide();
                // The second and third providers must be these concrete modules, because they are
                // cast instead of being called through provide.
                zzbzz versionInfo = ((VersionInfoModule) this.secondProvider).versionInfo();
                Request request = ((RequestModule) this.thirdProvider).request();
                zzbwr adConfig = request.config;
                String str = null;
                Object obj = null;
                if (adConfig != null) {
                    RequestInfo info = request.info;
                    // A missing request info leaves the id null, but the ad is still built.
                    if (info != null) {
                        String id = info.id;
                        obj = id;
                        str = id;
                    }
                    obj = new ConfiguredAd(context, versionInfo, request.config, str);
                }
                return obj;
            default:
                // The first three providers must be MapProviders. The fourth provider is passed on
                // without being resolved.
                Map firstMap = ((MapProvider) this.firstProvider).provide();
                Map secondMap = ((MapProvider) this.secondProvider).provide();
                Map thirdMap = ((MapProvider) this.thirdProvider).provide();
                Provider3 provider = this.fourthProvider;
                AdProcessor processor = ((ProcessorModule) this.source).processor();
                return new ComponentRegistry(firstMap, secondMap, thirdMap, provider, processor);
        }
    }
}

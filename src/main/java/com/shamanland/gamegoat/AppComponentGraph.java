/*
 * Wires a fixed graph of providers from four modules, all inside the constructor, and exposes them
 * as final fields. Request-scoped providers come from the RequestModule and loader-scoped ones
 * from the LoaderModule. SharedGraph supplies the signal, event and monitor providers, which are
 * gathered into set factories, and AppGraph supplies the background provider. The order of
 * construction matters, because each later provider is built from fields assigned above it. It
 * ends with resultProvider, which depends on the result component, the loader config, the loader
 * listener and the background provider.
 */
package com.shamanland.gamegoat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppComponentGraph {
    public final RequestContextProvider requestContext;
    public final RequestProvider request;
    public final ProviderSetFactory signalSet;
    public final Provider3 signalProvider;
    public final ProviderSetFactory eventSet;
    public final Provider3 eventProvider;
    public final RequestConfigProvider requestConfig;
    public final RequestOptionsProvider requestOptions;
    public final RequestPipelineProvider pipeline;
    public final Provider3 sharedProvider;
    public final ProviderSetFactory monitorSet;
    public final MonitorSetProvider monitors;
    public final ResultComponentFactory resultComponent;
    public final LoaderConfigProvider loaderConfig;
    public final LoaderListenerProvider loaderListener;
    public final Provider3 resultProvider;

    public AppComponentGraph(AppGraph module, SharedGraph module2, RequestModule dependencies, LoaderModule dependencies2) {
        this.requestContext = new RequestContextProvider(dependencies);
        this.request = new RequestProvider(dependencies);
        // Signals have no single providers, only the two set providers from SharedGraph, so the
        // individual list is empty.
        List individualSignals = Collections.emptyList();
        List signalCollections = new ArrayList<>(2);
        signalCollections.add(module2.firstSignalSetProvider);
        signalCollections.add(module2.secondSignalSetProvider);
        this.signalSet = new ProviderSetFactory(individualSignals, signalCollections);
        this.signalProvider = CachedProvider.wrap(new SignalSetProvider(this.signalSet, 0));
        // The event set mixes four single providers with three set providers. The fourth single
        // provider is added after the set providers, but it still goes into the individual list,
        // where it sits last.
        List individualEvents = new ArrayList<>(4);
        List eventCollections = new ArrayList<>(3);
        individualEvents.add(module2.firstEventProvider);
        individualEvents.add(module2.secondEventProvider);
        individualEvents.add(module2.thirdEventProvider);
        eventCollections.add(module2.firstEventSetProvider);
        eventCollections.add(module2.secondEventSetProvider);
        eventCollections.add(module2.thirdEventSetProvider);
        individualEvents.add(module2.fourthEventProvider);
        this.eventSet = new ProviderSetFactory(individualEvents, eventCollections);
        this.eventProvider = CachedProvider.wrap(new EventSetProvider(this.eventSet, 0));
        this.requestConfig = new RequestConfigProvider(dependencies);
        this.requestOptions = new RequestOptionsProvider(dependencies);
        Provider3 pipelineSettings = module2.pipelineSettingsProvider;
        Provider3 pipelineContext = module2.pipelineContextProvider;
        this.pipeline = new RequestPipelineProvider(this.request, this.requestConfig, pipelineSettings, this.requestOptions, pipelineContext);
        this.sharedProvider = CachedProvider.wrap(SharedProviders.DEFAULT_PROVIDER);
        // One single provider and one set provider feed the monitor set. Unlike signals and
        // events, the monitor provider is not wrapped by CachedProvider.
        List individualMonitors = new ArrayList<>(1);
        List monitorCollections = new ArrayList<>(1);
        monitorCollections.add(module2.monitorSetProvider);
        individualMonitors.add(module2.monitorProvider);
        this.monitorSet = new ProviderSetFactory(individualMonitors, monitorCollections);
        this.monitors = new MonitorSetProvider(this.monitorSet);
        TimingProvider timing = module2.timingProvider;
        // Collects the eight providers built so far into the factory that resultProvider draws on;
        // all of them must already be assigned at this point.
        this.resultComponent = new ResultComponentFactory(this.requestContext, this.request, this.signalProvider, this.eventProvider, timing, this.pipeline, this.sharedProvider, this.monitors);
        this.loaderConfig = new LoaderConfigProvider(dependencies2);
        this.loaderListener = new LoaderListenerProvider(dependencies2);
        Provider3 backgroundProvider = module.backgroundProvider;
        this.resultProvider = CachedProvider.wrap(new ResultProviderFactory(this.resultComponent, this.loaderConfig, this.loaderListener, backgroundProvider, 0));
    }
}

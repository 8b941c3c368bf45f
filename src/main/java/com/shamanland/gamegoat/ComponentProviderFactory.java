/*
 * Builds one of three components on each get call, chosen by kind. Kind 0 combines a context,
 * version info and a request config; kind 1 combines a context with a component dependency; any
 * other kind wraps a ComponentSource. Both of the last two use the shared default TaskExecutor.
 * The three provider fields mean different things per kind, so callers must pass objects of the
 * types that kind casts them to.
 */
package com.shamanland.gamegoat;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbzz;

// kind selects which component get() builds.
public final class ComponentProviderFactory
    implements ResultSource {

    public final int kind;

    public final Object dependency;

    public final Provider contextProvider;

    public final Provider serviceProvider;

    @Override
    public final Object get() {
        // Every call builds a new component; nothing is cached between calls.
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.contextProvider.get();
                // For kind 0, serviceProvider is cast to VersionInfoProvider and queried directly
                // instead of through get, and dependency must be a RequestConfigFactory.
                zzbzz versionInfo = ((VersionInfoProvider) this.serviceProvider).getVersionInfo();
                RequestConfigProvider requestConfig = ((RequestConfigFactory) this.dependency).getRequestConfig();
                return new VersionedRequestComponent(context, versionInfo, requestConfig);
            }
            case 1: {
                Context context = (Context) this.contextProvider.get();
                ComponentDependency componentDependency = (ComponentDependency) this.serviceProvider.get();
                TaskExecutor executor = TaskExecutors.DEFAULT;
                ProviderUtils.checkNotNull(executor);
                return new AsyncContextComponent(context, componentDependency, executor);
            }
            default: {
                // The default branch reads only contextProvider, here as a ComponentSource;
                // serviceProvider and dependency go unused.
                ComponentSource source = (ComponentSource) this.contextProvider.get();
                TaskExecutor executor = TaskExecutors.DEFAULT;
                ProviderUtils.checkNotNull(executor);
                return new AsyncComponent(source, executor);
            }
        }
    }

    /**
     * Fixes kind at 2, so get takes the default branch. The module and default provider stored
     * here are not read by that branch.
     */
    public ComponentProviderFactory(ComponentModule module, Provider contextProvider) {
        this.kind = 2;
        this.dependency = module;
        this.contextProvider = contextProvider;
        this.serviceProvider = ProviderUtils.DEFAULT_PROVIDER;
    }

    /**
     * Stores kind as given; any value other than 0 or 1 behaves like 2.
     */
    public ComponentProviderFactory(Provider contextProvider, Provider serviceProvider, Provider dependency, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.dependency = dependency;
    }
}

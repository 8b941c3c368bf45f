/*
 * Builds a ServiceController after casting the container to RestrictedContainer. From it the
 * factory takes the context, the app handle's id, a heartbeat provider, a deferred info publisher,
 * and the executor registered under the qualified type given at construction.
 */
package com.shamanland.gamegoat;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceControllerFactory implements ComponentCreator {
    public final QualifiedType executorProvider;

    public ServiceControllerFactory(final QualifiedType executorProvider) {
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object create(final ComponentContainer container) {
        final RestrictedContainer restricted = (RestrictedContainer) container;
        return new ServiceController(restricted.get(Context.class), restricted.get(AppHandle.class).getId(), restricted.getProvider(QualifiedType.of(HeartbeatSource.class)), restricted.getDeferred(InfoPublisher.class), (Executor) restricted.getQualified(executorProvider));
    }
}

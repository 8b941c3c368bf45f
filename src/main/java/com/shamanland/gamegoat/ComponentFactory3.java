/*
 * Builds one of three objects, selected by kind, from two providers; the arguments are fetched
 * afresh on each get call, so each call returns a new object.
 */
package com.shamanland.gamegoat;

import android.content.Context;

import java.util.HashSet;

public final class ComponentFactory3 implements ResultSource {

    public final int kind;

    public final Provider3 first;

    public final Provider3 second;

    public ComponentFactory3(final Provider3 first, final Provider3 second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        switch (kind) {
            // Kind 0: a Component made from the first provider's Settings and the second
            // provider's Listener.
            case 0: return new Component(
                    (Settings) first.get(),
                    (Listener) second.get()
            );

            // Kind 1: the second provider is cast to RequestProvider and asked for its request
            // rather than for get(); the Controller starts with an empty HashSet.
            case 1: return new Controller(
                    (Context) first.get(),
                    new HashSet<>(),
                    ((RequestProvider) second).getRequest()
            );

            // Any other kind builds a ConfigManager; the second provider is ignored, and the
            // default executor is checked by requireProvided before it is used.
            default: {
                final ManagerConfig config = (ManagerConfig) first.get();
                final TaskExecutor executor = Schedulers.DEFAULT;
                Checks.requireProvided(executor);
                return new ConfigManager(
                        config,
                        executor
                );
            }
        }
    }
}

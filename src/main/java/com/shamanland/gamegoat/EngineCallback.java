/*
 * Acts as a callback whose meaning depends on kind. Kind 1 installs a newly loaded JS engine into
 * its holder, and kind 2 forwards a stored source and two strings to an EventSink. The second
 * constructor takes its arguments in the order engine, webViewState, owner, kind, which differs
 * from the order the fields are declared in, so callers must match that order.
 */
package com.shamanland.gamegoat;

public final class EngineCallback implements ResultCallback, ListenerAction, ValueConsumer {

    public final int kind;
    public final Object owner;
    public final Object engine;
    public final Object webViewState;

    /**
     * Fixes kind at 1, which selects the engine-installation path.
     */
    public EngineCallback(JsEngineHolder owner, JsEngine engine, EngineState webViewState) {
        this.kind = 1;
        this.owner = owner;
        this.engine = engine;
        this.webViewState = webViewState;
    }

    public EngineCallback(Object engine, Object webViewState, Object owner, int kind) {
        super();
        this.kind = kind;
        this.engine = engine;
        this.webViewState = webViewState;
        this.owner = owner;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 1:
                SignalsResult signalsOperation = (SignalsResult) obj;
                // Every change to the holder happens under the holder's lock, so loadState,
                // currentEngine and the observer report stay consistent for other threads that use
                // the same lock.
                synchronized (((JsEngineHolder) this.owner).lock) {
                    ((JsEngineHolder) this.owner).loadState = 0;

                    // The earlier engine is marked destroyable only when one exists and differs
                    // from this engine; reloading the same engine leaves it untouched.
                    if (((JsEngineHolder) this.owner).currentEngine != null && this.engine != ((JsEngineHolder) this.owner).currentEngine) {
                        AdLog.debug("New JS engine is loaded, marking previous one as destroyable.");
                        ((JsEngineHolder) this.owner).currentEngine.markDestroyable();
                    }

                    ((JsEngineHolder) this.owner).currentEngine = (JsEngine) this.engine;

                    // The ready report goes out only when the flag is on and an observer is
                    // registered. The state is set ready before it is turned into a report, so the
                    // report carries the ready value.
                    if ((Boolean) AdFlags.ENGINE_STATE_FLAG.get()) {
                        EngineObserver observer = ((JsEngineHolder) this.owner).observer;
                        if (observer != null) {
                            EngineState webViewState = (EngineState) this.webViewState;
                            webViewState.setReady(true);
                            observer.report(webViewState.toReport());
                        }
                    }
                }
                break;

            case 2: {
                EventSource engine = (EventSource) this.engine;
                // In kind 2, webViewState and owner hold the two string arguments rather than an
                // engine state and a holder.
                String firstArgument = (String) this.webViewState;
                String secondArgument = (String) owner;
                ((EventSink) obj).onEvent(engine, firstArgument, secondArgument);
                break;
            }

            default:
                PendingResult webViewManager = (PendingResult) obj;
                break;
        }
    }
}

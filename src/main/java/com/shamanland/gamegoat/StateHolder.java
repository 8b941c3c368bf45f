/*
 * Holder of two loosely typed slots whose meaning depends on which constructor built it; each
 * method casts the slots to the types it needs. It can relay a request and response to a close
 * control, or look up per-key records copied from a sparse array. It can also read flags, or send
 * a loaded message through a validator session's messenger using a value from a map.
 */
package com.shamanland.gamegoat;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class StateHolder implements ListenerAction, LoadCallback, ValueConsumer {
    /**
     * Set by every constructor; its runtime type decides which methods can run without a
     * ClassCastException.
     */
    public final Object ClientTypeParameter;
    /**
     * Left null by the PendingAction constructor and set by all the others.
     */
    public Object ClientTypeResponse;

    @Override
    public final void accept(final Object o) {
        final EventPayload payload = (EventPayload)o;
    }

    /**
     * Requires a Request in the first slot and a Response in the second, as the Request/Response
     * constructor stores them.
     */
    @Override
    public final void deliver(final Object o) {
        ((CloseControl)o).onResult((Request)this.ClientTypeParameter, (Response)this.ClientTypeResponse);
    }

    @Override
    public final void onFailure(final Throwable t) {
    }

    public StateHolder(final Object clientTypeParameter, final Object clientTypeResponse) {
        super();
        this.ClientTypeParameter = clientTypeParameter;
        this.ClientTypeResponse = clientTypeResponse;
    }

    public StateHolder(final PendingAction clientTypeParameter) {
        super();
        this.ClientTypeParameter = clientTypeParameter;
    }

    public StateHolder(final Request clientTypeParameter, final Response clientTypeResponse) {
        super();
        this.ClientTypeParameter = clientTypeParameter;
        this.ClientTypeResponse = clientTypeResponse;
    }

    public StateHolder(final ValidatorSession clientTypeResponse, final Map clientTypeParameter) {
        super();
        this.ClientTypeResponse = clientTypeResponse;
        this.ClientTypeParameter = clientTypeParameter;
    }

    public StateHolder(final SparseBooleanKeys clientTypeParameter, final SparseArray clientTypeResponse) {
        super();
        this.ClientTypeParameter = clientTypeParameter;
        // Copies only the listed keys into a new array, so later changes to the source do not
        // affect lookups. For example, keys {3, 7} over a source with 3, 5 and 7 keep only 3 and
        // 7. A listed key without a record throws.
        final SparseArray set = new SparseArray(clientTypeParameter.size());
        for (int i = 0; i < clientTypeParameter.size(); ++i) {
            final int key = clientTypeParameter.keyAt(i);
            final EventRecord record = (EventRecord)clientTypeResponse.get(key);
            Objects.requireNonNull(record);
            set.append(key, record);
        }
        this.ClientTypeResponse = set;
    }

    /**
     * Valid only after the SparseBooleanKeys constructor; a key with no record throws
     * NullPointerException instead of returning null.
     */
    public final EventRecord getEntry(final int n) {
        final EventRecord record = (EventRecord)((SparseArray)this.ClientTypeResponse).get(n);
        Objects.requireNonNull(record);
        return record;
    }

    /**
     * Reads the flag stored for n in the key set, so it too depends on the SparseBooleanKeys
     * constructor.
     */
    public final boolean isFlagSet(final int n) {
        return ((SparseBooleanKeys)this.ClientTypeParameter).flags.get(n);
    }

    @Override
    public final void notifyValidatorLoaded(final boolean b) {
        // Requires the ValidatorSession/Map constructor. It builds a fresh map with the message
        // type and one entry copied under the same key from the source map, then sends it.
        final ValidatorSession session = (ValidatorSession)this.ClientTypeResponse;
        final Map map = (Map)this.ClientTypeParameter;
        Objects.requireNonNull(session);
        final HashMap hashMap = new HashMap();
        hashMap.put("messageType", "validatorHtmlLoaded");
        hashMap.put("", (String)map.get(""));
        session.messenger.send(hashMap);
    }
}

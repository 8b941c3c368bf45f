/*
 * notifyListeners hands the shared ListenerAction to forEachListener over the set wrapped by
 * SetBackedBase.
 */
package com.shamanland.gamegoat;

import java.util.Set;

public final class SetBackedDispatcher extends SetBackedBase {
    public SetBackedDispatcher(Set set) {
        super(set);
    }

    public final void notifyListeners() {
        forEachListener(ListenerAction.INSTANCE);
    }
}

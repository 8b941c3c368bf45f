/*
 * Carries a listener and an index as public fields; invoke casts its argument to Worker and calls
 * execute, so any other argument type throws ClassCastException.
 */
package com.shamanland.gamegoat;

public final class ActionInvoker implements ActionDispatcher.Action {

    public final Worker.Listener target;

    public final int index;

    public ActionInvoker(Worker.Listener target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void invoke(Object action) {
        Worker worker = (Worker) action;
        worker.execute();
    }
}

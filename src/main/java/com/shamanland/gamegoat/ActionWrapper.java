package com.shamanland.gamegoat;

/**
 * Wraps an action as a function that returns no result.
 */
public final class ActionWrapper extends LambdaBase implements Action {
    public final Action<VoidResult> action;

    @Override
    public final Object invoke() {
        // The action's own result is dropped; callers always get VoidResult.INSTANCE.
        action.invoke();
        return VoidResult.INSTANCE;
    }

    public ActionWrapper(Action<VoidResult> action) {
        super(0);
        this.action = action;
    }
}

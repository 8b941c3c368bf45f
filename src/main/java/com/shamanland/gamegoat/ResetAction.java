/*
 * No-argument action that resets its owner: prepare, call onReset with the stored delay, set state
 * to 1, then update, so update already sees state 1; it returns the unit value.
 */
package com.shamanland.gamegoat;

public final class ResetAction extends BaseLambda implements NoArgFunction {

    public final ResetOwner owner;
    public final long delayMillis;

    public ResetAction(ResetOwner owner, long delayMillis) {
        super(0);
        this.owner = owner;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object invoke() {
        this.owner.prepare();
        this.owner.onReset.invoke(this.delayMillis);
        this.owner.state = 1;
        this.owner.update();
        return UnitValue.INSTANCE;
    }
}

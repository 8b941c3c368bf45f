/*
 * Wraps one call to the player as a one-argument function. Invoking it ignores its argument,
 * passes the stored source, window and the from and to time expressions to updateRange, and
 * returns the unit value.
 */
package com.shamanland.gamegoat;

public final class SeekLambda extends LambdaBase implements UnaryFunction {
    public final ValueExpression<Long> fromTime;
    public final PlayerController player;
    public final PlayerSource source;
    public final ValueExpression<Long> toTime;
    public final PlaybackWindow window;

    @Override
    public final Object invoke(Object o) {
        // The expressions are handed over as they are, without being evaluated here.
        this.player.updateRange(this.source, this.window, this.fromTime, this.toTime);
        return UnitValue.INSTANCE;
    }

    public SeekLambda(PlayerController player, PlayerSource source, PlaybackWindow window, ValueExpression<Long> fromTime, ValueExpression<Long> toTime) {
        super(1);
        this.player = player;
        this.source = source;
        this.window = window;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }
}

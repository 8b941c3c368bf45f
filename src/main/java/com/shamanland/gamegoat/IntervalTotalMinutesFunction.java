/*
 * Expression function getIntervalTotalMinutes: takes one integer argument giving milliseconds and
 * returns the whole minutes it contains, truncating toward zero. Negative input raises
 * EvaluableException. Its signature and result type are fixed static values shared by all callers.
 */
package com.shamanland.gamegoat;

import java.util.Collections;
import java.util.List;

public final class IntervalTotalMinutesFunction extends ExpressionFunction {

    public static final IntervalTotalMinutesFunction INSTANCE = new IntervalTotalMinutesFunction();

    public static final List<FunctionArgument> DECLARED_ARGS;

    public static final EvaluableType RESULT_TYPE;

    public static final boolean IS_PURE = true;

    public IntervalTotalMinutesFunction() {
        super(null, 1, null);
    }

    @Override // com.shamanland.gamegoat.ExpressionFunction
    public final String getName() {
        return "getIntervalTotalMinutes";
    }

    @Override // com.shamanland.gamegoat.ExpressionFunction
    public final List<FunctionArgument> getDeclaredArgs() {
        return DECLARED_ARGS;
    }

    @Override // com.shamanland.gamegoat.ExpressionFunction
    public final EvaluableType getResultType() {
        return RESULT_TYPE;
    }

    @Override // com.shamanland.gamegoat.ExpressionFunction
    public final boolean isPure() {
        return IS_PURE;
    }

    @Override // com.shamanland.gamegoat.ExpressionFunction
    public final Object evaluate(List<? extends Object> args) throws EvaluableException {
        Object result;
        // The argument must arrive as a Long; the declared INTEGER argument type is what this
        // unboxing cast depends on.
        long timeIntervalMs = (Long) args.get(0);

        if (timeIntervalMs < 0L) {
            throw new EvaluableException(
                "Failed to evaluate [getIntervalTotalMinutes(-1)]. Expecting non-negative number of milliseconds.");
        } else {
            // Both divisions truncate: 119999 ms gives 119 s and then 1 minute, and 59999 ms gives
            // 0.
            long totalSeconds = timeIntervalMs / 1000;
            result = totalSeconds / 60;
        }
        return result;
    }

    static {
        // INSTANCE is created before this block runs, which works because the constructor reads
        // neither DECLARED_ARGS nor RESULT_TYPE.
        DECLARED_ARGS = Collections.singletonList(new FunctionArgument(EvaluableType.INTEGER, false));
        RESULT_TYPE = EvaluableType.INTEGER;
    }
}

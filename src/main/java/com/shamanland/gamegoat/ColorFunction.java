/*
 * Adapts a color component function so it can be called with a color written as a string. Kind 0
 * wraps a getter: it takes one string and returns a number. Kind 1 wraps a setter: it takes a
 * string and a number and returns a color. In both cases evaluate parses the string into an int
 * with ColorValue.parser, wraps it in a ColorValue and hands it to the wrapped function. A parse
 * failure is reported with the function name and the raw arguments.
 */
package com.shamanland.gamegoat;

import java.util.Collections;
import java.util.List;

public abstract class ColorFunction extends ExpressionFunction {

    /**
     * Set to 0 by the getter constructor and 1 by the setter constructor; evaluate uses it to
     * choose how to cast originalFn and how to read the arguments.
     */
    public final int kind;

    public final ExpressionFunction originalFn;

    public final List argTypes;

    public final EvaluableType returnType;

    public final boolean isPure;

    public ColorFunction(ColorComponentGetter originalFn) {
        super(null, 1, null);
        this.kind = 0;
        this.originalFn = originalFn;

        this.argTypes = Collections.singletonList(new FunctionArgument(EvaluableType.STRING, false));
        this.returnType = EvaluableType.NUMBER;
        this.isPure = true;
    }

    public ColorFunction(ColorComponentSetter originalFn) {
        super(null, 1, null);
        this.kind = 1;
        this.originalFn = originalFn;
        this.argTypes = ListUtils.listOf(new FunctionArgument[]{new FunctionArgument(EvaluableType.STRING, false), new FunctionArgument(EvaluableType.NUMBER, false)});
        this.returnType = EvaluableType.COLOR;
        this.isPure = true;
    }

    @Override
    public final Object evaluate(List list) {
        // Any nonzero kind takes the setter path, where the first argument is the color string and
        // the second is the number to apply.
        if (this.kind != 0) {
            String str = (String) list.get(0);
            int a;
            try {
                a = ColorValue.parser.parse(str);
            } catch (IllegalArgumentException e) {
                EvaluationErrors.report(getName(), list, "Unable to convert value to Color, expected format #AARRGGBB.", e);
                throw null;
            }
            // The setter receives the parsed color first and the untouched second argument after
            // it, in the same order as argTypes.
            return ((ColorComponentSetter) this.originalFn).apply(ListUtils.listOf(new ColorValue(a), list.get(1)));
        }
        // The getter path expects exactly one argument, matching its single-element argTypes.
        String str2 = (String) CollectionUtils.single(list);
        int a2;
        try {
            a2 = ColorValue.parser.parse(str2);
        } catch (IllegalArgumentException e2) {
            EvaluationErrors.report(getName(), list, "Unable to convert value to Color, expected format #AARRGGBB.", e2);
            throw null;
        }
        return ((ColorComponentGetter) this.originalFn).apply(Collections.singletonList(new ColorValue(a2)));
    }

    @Override
    public final List getArgumentTypes() {
        // Both branches return the same field, because each constructor already stored the values
        // for its own kind.
        switch (this.kind) {
            case 0:
                return this.argTypes;
            default:
                return this.argTypes;
        }
    }

    @Override
    public final EvaluableType getReturnType() {
        switch (this.kind) {
            case 0:
                return this.returnType;
            default:
                return this.returnType;
        }
    }

    @Override
    public final boolean isPure() {
        switch (this.kind) {
            case 0:
                return this.isPure;
            default:
                return this.isPure;
        }
    }
}

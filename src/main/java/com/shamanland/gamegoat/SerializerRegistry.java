/*
 * Builds one function registry at construction and answers lookups from it by name and argument
 * types. The constructor registers a long sequence of shared singleton functions, then six
 * functions that each receive the context passed in. resolve hands every lookup to the registry
 * and returns its answer unchanged.
 */
package com.shamanland.gamegoat;

import java.util.List;

public final class SerializerRegistry implements FunctionProvider {
    /**
     * Each SerializerRegistry owns its own FunctionRegistry. The context-bound entries added here
     * therefore belong to this instance alone.
     */
    public final FunctionRegistry registry = new FunctionRegistry();

    public SerializerRegistry(FunctionContext context) {
        // Singletons are registered through their INSTANCE fields, so every registry built here
        // holds the same objects for these entries. None of them receives the context.
        registry.register(BuiltinFunction1.INSTANCE);
        registry.register(BuiltinFunction2.INSTANCE);
        registry.register(BuiltinFunction3.INSTANCE);
        registry.register(BuiltinFunction4.INSTANCE);
        registry.register(BuiltinFunction5.INSTANCE);
        registry.register(BuiltinFunction6.INSTANCE);
        registry.register(BuiltinFunction7.INSTANCE);
        registry.register(BuiltinFunction8.INSTANCE);
        registry.register(BuiltinFunction9.INSTANCE);
        registry.register(BuiltinFunction10.INSTANCE);
        registry.register(BuiltinFunction11.INSTANCE);
        registry.register(BuiltinFunction12.INSTANCE);
        registry.register(BuiltinFunction13.INSTANCE);
        registry.register(BuiltinFunction14.INSTANCE);
        registry.register(BuiltinFunction15.INSTANCE);
        registry.register(BuiltinFunction16.INSTANCE);
        registry.register(BuiltinFunction17.INSTANCE);
        registry.register(BuiltinFunction18.INSTANCE);
        registry.register(BuiltinFunction19.INSTANCE);
        registry.register(BuiltinFunction20.INSTANCE);
        registry.register(BuiltinFunction21.INSTANCE);
        registry.register(BuiltinFunction22.INSTANCE);
        registry.register(BuiltinFunction23.INSTANCE);
        registry.register(BuiltinFunction24.INSTANCE);
        registry.register(BuiltinFunction25.INSTANCE);
        registry.register(BuiltinFunction26.INSTANCE);
        registry.register(BuiltinFunction27.INSTANCE);
        registry.register(BuiltinFunction28.INSTANCE);
        // ColorAlphaProperty is registered the same way as the numbered builtins around it,
        // through its shared INSTANCE.
        registry.register(ColorAlphaProperty.INSTANCE);
        registry.register(BuiltinFunction29.INSTANCE);
        registry.register(BuiltinFunction30.INSTANCE);
        registry.register(BuiltinFunction31.INSTANCE);
        registry.register(BuiltinFunction32.INSTANCE);
        registry.register(BuiltinFunction33.INSTANCE);
        registry.register(BuiltinFunction34.INSTANCE);
        registry.register(BuiltinFunction35.INSTANCE);
        registry.register(BuiltinFunction36.INSTANCE);
        registry.register(BuiltinFunction37.INSTANCE);
        registry.register(BuiltinFunction38.INSTANCE);
        registry.register(BuiltinFunction39.INSTANCE);
        registry.register(BuiltinFunction40.INSTANCE);
        registry.register(BuiltinFunction41.INSTANCE);
        registry.register(BuiltinFunction42.INSTANCE);
        registry.register(BuiltinFunction43.INSTANCE);
        registry.register(BuiltinFunction44.INSTANCE);
        registry.register(BuiltinFunction45.INSTANCE);
        registry.register(BuiltinFunction46.INSTANCE);
        registry.register(BuiltinFunction47.INSTANCE);
        registry.register(BuiltinFunction48.INSTANCE);
        registry.register(BuiltinFunction49.INSTANCE);
        registry.register(BuiltinFunction50.INSTANCE);
        registry.register(BuiltinFunction51.INSTANCE);
        registry.register(BuiltinFunction52.INSTANCE);
        registry.register(BuiltinFunction53.INSTANCE);
        registry.register(BuiltinFunction54.INSTANCE);
        registry.register(BuiltinFunction55.INSTANCE);
        registry.register(BuiltinFunction56.INSTANCE);
        registry.register(BuiltinFunction57.INSTANCE);
        registry.register(BuiltinFunction58.INSTANCE);
        registry.register(BuiltinFunction59.INSTANCE);
        registry.register(BuiltinFunction60.INSTANCE);
        registry.register(BuiltinFunction61.INSTANCE);
        registry.register(BuiltinFunction62.INSTANCE);
        registry.register(BuiltinFunction63.INSTANCE);
        registry.register(BuiltinFunction64.INSTANCE);
        registry.register(BuiltinFunction65.INSTANCE);
        registry.register(BuiltinFunction66.INSTANCE);
        registry.register(BuiltinFunction67.INSTANCE);
        registry.register(BuiltinFunction68.INSTANCE);
        registry.register(BuiltinFunction69.INSTANCE);
        registry.register(BuiltinFunction70.INSTANCE);
        registry.register(BuiltinFunction71.INSTANCE);
        // IntervalTotalMinutesFunction also goes in through its shared INSTANCE, in sequence with
        // the numbered builtins.
        registry.register(IntervalTotalMinutesFunction.INSTANCE);
        registry.register(BuiltinFunction72.INSTANCE);
        registry.register(BuiltinFunction73.INSTANCE);
        registry.register(BuiltinFunction74.INSTANCE);
        registry.register(BuiltinFunction75.INSTANCE);
        registry.register(BuiltinFunction76.INSTANCE);
        registry.register(BuiltinFunction77.INSTANCE);
        registry.register(BuiltinFunction78.INSTANCE);
        registry.register(BuiltinFunction79.INSTANCE);
        registry.register(BuiltinFunction80.INSTANCE);
        registry.register(BuiltinFunction81.INSTANCE);
        registry.register(BuiltinFunction82.INSTANCE);
        registry.register(BuiltinFunction83.INSTANCE);
        registry.register(BuiltinFunction84.INSTANCE);
        registry.register(BuiltinFunction85.INSTANCE);
        registry.register(BuiltinFunction86.INSTANCE);
        registry.register(BuiltinFunction87.INSTANCE);
        registry.register(BuiltinFunction88.INSTANCE);
        registry.register(BuiltinFunction89.INSTANCE);
        registry.register(BuiltinFunction90.INSTANCE);
        registry.register(BuiltinFunction91.INSTANCE);
        registry.register(BuiltinFunction92.INSTANCE);
        registry.register(BuiltinFunction93.INSTANCE);
        registry.register(BuiltinFunction94.INSTANCE);
        registry.register(BuiltinFunction95.INSTANCE);
        registry.register(BuiltinFunction96.INSTANCE);
        registry.register(BuiltinFunction97.INSTANCE);
        registry.register(BuiltinFunction98.INSTANCE);
        registry.register(BuiltinFunction99.INSTANCE);
        registry.register(BuiltinFunction100.INSTANCE);
        registry.register(BuiltinFunction101.INSTANCE);
        registry.register(BuiltinFunction102.INSTANCE);
        // The contextual functions are created fresh for this registry and capture the
        // constructor's context. They are the only registrations here that depend on the given
        // FunctionContext, so two registries built with different contexts differ only in these
        // six entries.
        registry.register(new ContextualFunction1(context));
        registry.register(new ContextualFunction2(context));
        registry.register(new ContextualFunction3(context));
        registry.register(new ContextualFunction4(context));
        registry.register(new ContextualFunction5(context));
        registry.register(new ContextualFunction6(context));
    }

    @Override
    public final EvaluableFunction resolve(String name, List<? extends ArgumentType> args) {
        // Passes both the name and the argument type list to the registry, so matching can depend
        // on the arguments as well as the name.
        return registry.lookup(name, args);
    }
}

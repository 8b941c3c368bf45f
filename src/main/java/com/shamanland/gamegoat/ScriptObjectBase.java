/*
 * Base for named script objects that keep their properties in a map from name to value. Numeric
 * conversion always yields NaN and boolean conversion always yields true. Equality and hashing
 * depend only on the name. Method calls other than toString go to Builtins.callMethod, and
 * subclasses supply call() for direct invocation.
 */
package com.shamanland.gamegoat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ScriptObjectBase implements ScriptValue, PropertyHolder {

    public final HashMap<String, ScriptValue> variables = new HashMap<>();

    public final String name;

    public ScriptObjectBase(final String name) {
        this.name = name;
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public ScriptValue getSelf() {
        return this;
    }

    @Override
    public final Boolean toBoolean() {
        return true;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScriptObjectBase)) {
            return false;
        }
        final ScriptObjectBase other = (ScriptObjectBase) obj;
        // A null-named object equals only itself, not another null-named one. Objects with the
        // same name are equal whatever their subclass or variables, which keeps equals consistent
        // with hashCode.
        return name != null ? name.equals(other.name) : false;
    }

    @Override
    public final int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public final boolean hasVariable(final String name) {
        return variables.containsKey(name);
    }

    @Override
    public final ScriptValue getVariable(final String name) {
        // A missing name yields UNDEFINED rather than null; setVariable never stores null, so a
        // present key always maps to a value.
        if (variables.containsKey(name)) {
            return variables.get(name);
        }
        return ScriptValue.UNDEFINED;
    }

    @Override
    public final void setVariable(final String name, final ScriptValue value) {
        // Passing null deletes the property instead of storing a null entry.
        if (value == null) {
            variables.remove(name);
        } else {
            variables.put(name, value);
        }
    }

    @Override
    public final Iterator keys() {
        return new KeyIterator(variables.keySet().iterator());
    }

    @Override
    public final ScriptValue invokeMethod(final String name, final ScriptContext context, final List list) {
        // toString is answered here with the object's name; every other name, unknown ones
        // included, is resolved by Builtins.
        if ("toString".equals(name)) {
            return new StringValue(getName());
        }
        return Builtins.callMethod(this, new StringValue(name), context, list);
    }

    public abstract ScriptValue call(ScriptContext context, List arguments);
}

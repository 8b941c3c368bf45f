/*
 * Holds a goal row: a constant plus the variables in items, each carrying nine float strengths at
 * indices 0 to 8, with index 8 the most significant. add appends a variable and sets its inSolver
 * flag, and remove takes it out and clears the flag. addDelta substitutes a row into the goal:
 * each term of the row is folded into the goal entry for its variable, creating the entry if
 * needed, and the row's own variable is then removed. pickNext returns the earliest unexcluded
 * variable whose strengths, read from index 8 down, are smallest, or null if none has a negative
 * highest nonzero strength.
 */
package com.shamanland.gamegoat;

import java.util.Arrays;

public final class ConstraintSolver extends SolverRow {

    /**
     * Scratch pointer shared by addDelta, pickNext and toString; what it holds is only meaningful
     * inside the current call.
     */
    public EntryHolder entryHolder;

    /**
     * Goal entries sit at positions 0 to size-1; the array starts with room for 128.
     */
    public SolverVariable[] items;

    public int size;

    public SolverVariable[] sortedItems;

    public final class EntryHolder {

        public SolverVariable entry;

        /**
         * Prints the entry's nine strengths, or empty brackets when the entry is null, followed by
         * the entry itself.
         */
        @Override
        public final String toString() {
            SolverVariable var = entry;
            String str = "[ ";
            if (var != null) {
                int i = 0;
                while (i < 9) {
                    str += var.values[i] + " ";
                    i++;
                }
            }
            return str + "] " + entry;
        }
    }

    public ConstraintSolver(Cache cache) {
        super(cache);
        this.size = 0;
        this.items = new SolverVariable[128];
        this.sortedItems = new SolverVariable[128];
        this.entryHolder = new EntryHolder();
    }

    public final void add(SolverVariable variable) {
        int i = size + 1;
        SolverVariable[] variableArr = items;
        SolverVariable[] variableValues;
        // Grows before writing past the end: items doubles, and sortedItems is rebuilt from the
        // new items at twice that length. E.g. adding the 129th entry makes items 256 long and
        // sortedItems 512.
        if (i > variableArr.length) {
            items = Arrays.copyOf(variableArr, variableArr.length * 2);
            variableValues = items;
            sortedItems = Arrays.copyOf(variableValues, variableValues.length * 2);
        }
        variableValues = items;
        int i4 = size;
        variableValues[i4] = variable;
        size = i4 + 1;
        if (i4 > 0 && variableValues[size - 1].id > variable.id) {
            for (int i2 = 0; i2 < size; i2++) {
                sortedItems[i2] = items[i2];
            }
            Arrays.sort(sortedItems, 0, size, new ByPriorityComparator());
            for (int i3 = 0; i3 < size; i3++) {
                items[i3] = sortedItems[i3];
            }
        }
        // addDelta relies on this flag to tell an existing goal entry from a new one; remove
        // clears it.
        variable.inSolver = true;
        variable.addToRow(this);
    }

    @Override
    public final void addDelta(LinearSystem system, SolverRow row, boolean flag) {
        // Only a row with a pivot variable is substituted; otherwise the goal is left unchanged.
        SolverVariable variable = row.variable;
        if (variable != null) {
            SolverRow.RowVariables rowVariables = row.variables;
            int count = rowVariables.size();
            for (int i = 0; i < count; i++) {
                int l;
                SolverVariable rowVariable = rowVariables.getVariable(i);
                float f1 = rowVariables.getValue(i);
                entryHolder.entry = rowVariable;
                boolean inSolver = rowVariable.inSolver;
                int k = 1;
                // Existing entry: the pivot's strengths, scaled by this term's coefficient, are
                // added to it, e.g. 0.3 + 2 * -0.15 gives 0. Results under 1e-4 in magnitude snap
                // to zero, and the entry is removed only if all nine end at zero.
                if (inSolver) {
                    l = 0;
                    while (true) {
                        if (l >= 9) {
                            break;
                        }
                        float[] values = entryHolder.entry.values;
                        float f2 = values[l];
                        values[l] = f2 + variable.values[l] * f1;
                        if (Math.abs(values[l]) < 1.0E-4F) {
                            entryHolder.entry.values[l] = 0.0F;
                        } else {
                            k = 0;
                        }
                        l++;
                    }
                    if (k != 0) {
                        remove(entryHolder.entry);
                    }
                    // Clearing k keeps an existing entry from being added a second time below.
                    k = 0;
                } else {
                    // New entry: its strengths are overwritten with the pivot's scaled strengths,
                    // small ones snapped to zero, and it is then added even if all nine are zero.
                    l = 0;
                    while (true) {
                        if (l >= 9) {
                            break;
                        }
                        float f2 = variable.values[l];
                        if (f2 != 0.0F) {
                            f2 *= f1;
                            if (Math.abs(f2) < 1.0E-4F) {
                                f2 = 0.0F;
                            }
                            entryHolder.entry.values[l] = f2;
                        } else {
                            entryHolder.entry.values[l] = 0.0F;
                        }
                        l++;
                    }
                }
                if (k != 0) {
                    add(rowVariable);
                }
                // The row's constant is folded in once per term, scaled by that term's
                // coefficient.
                constant += row.constant * f1;
            }
            // The pivot then leaves the goal; if it was never in items, remove does nothing.
            remove(variable);
        }
    }

    @Override
    public final String toString() {
        // Lists the constant, then each entry in items order, rendered through the shared holder.
        String str = "" + " goal -> (" + constant + ") : ";
        for (int i = 0; i < size; i++) {
            SolverVariable var = items[i];
            entryHolder.entry = var;
            str +=  entryHolder + " ";
        }
        return str;
    }

    @Override
    public final boolean isEmpty() {
        return size == 0;
    }

    /**
     * Searches by identity and shifts out only the first match, so the remaining entries keep
     * their order. Removing an absent variable changes nothing, including its inSolver flag.
     */
    public final void remove(SolverVariable variable) {
        for (int i = 0; i < size; i++) {
            if (items[i] == variable) {
                for (int j = i; j < size - 1; j++) {
                    SolverVariable[] variableArr = items;
                    variableArr[j] = variableArr[j + 1];
                }
                size--;
                variable.inSolver = false;
                return;
            }
        }
    }

    @Override
    public final SolverVariable pickNext(boolean[] zArr) {
        // zArr is indexed by variable id, so it must be longer than every id in items; variables
        // flagged true are skipped. i2 holds the index of the current pick, or -1 while there is
        // none.
        int i2 = -1;
        for (int i = 0; i < this.size; i++) {
            SolverVariable solverVariable = this.items[i];
            if (!zArr[solverVariable.id]) {
                this.entryHolder.entry = solverVariable;
                boolean better = false;
                // E.g. strengths of 0 at index 8 and -2 at index 7 qualify as a first pick, while
                // strengths that lead with a positive value or are all zero do not.
                if (i2 == -1) {
                    // the highest non-zero strength decides: negative wins
                    for (int nextLeavingIndex = 8; nextLeavingIndex >= 0; nextLeavingIndex--) {
                        float value = this.entryHolder.entry.values[nextLeavingIndex];
                        if (value > 0.0f) {
                            break;
                        }
                        if (value < 0.0f) {
                            better = true;
                            break;
                        }
                    }
                } else {
                    // compare with the current pick from the highest strength down
                    SolverVariable solverVariable2 = this.items[i2];
                    for (int nextLeavingIndex = 8; nextLeavingIndex >= 0; nextLeavingIndex--) {
                        float current = solverVariable2.values[nextLeavingIndex];
                        float candidate = this.entryHolder.entry.values[nextLeavingIndex];
                        if (candidate == current) {
                            continue;
                        }
                        // Only a strictly smaller value wins, so ties keep the earlier pick; e.g.
                        // -2 beats -1 at the first index where they differ.
                        if (candidate < current) {
                            better = true;
                        }
                        break;
                    }
                }
                if (better) {
                    i2 = i;
                }
            }
        }
        // Null when no unflagged variable has a negative highest nonzero strength.
        if (i2 == -1) {
            return null;
        }
        return this.items[i2];
    }
}

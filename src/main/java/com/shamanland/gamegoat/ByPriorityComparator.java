/*
 * Orders solver variables by ascending id by subtracting ids; any other argument type fails the
 * cast.
 */
package com.shamanland.gamegoat;

import java.util.Comparator;

public final class ByPriorityComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        SolverVariable va = (SolverVariable) a;
        SolverVariable vb = (SolverVariable) b;
        return va.id - vb.id;
    }
}

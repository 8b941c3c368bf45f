/*
 * Function-style adapter that passes a number's int value to the chart's setShowLineSeparators and
 * returns uk2.a.
 */
package com.shamanland.gamegoat;

public final class LineSeparatorsSetter extends jc1 implements m11 {
    public final ChartView chart;

    @Override // com.shamanland.gamegoat.m11
    public final Object invoke(Object obj) {
        int value = ((Number) obj).intValue();
        this.chart.setShowLineSeparators(value);
        return uk2.a;
    }

    public LineSeparatorsSetter(ChartView chart) {
        super(1);
        this.chart = chart;
    }
}

/*
 * On click, subtracts one from calendar.i0().z1() and, when the result is zero or more, passes
 * adapter.b of that index to calendar.k0.
 */
package com.shamanland.gamegoat;

import android.view.View;

public final class PreviousMonthClickListener implements View.OnClickListener {
  public final com.google.android.material.datepicker.b calendar;
  public final com.google.android.material.datepicker.g adapter;

  public PreviousMonthClickListener(
      com.google.android.material.datepicker.b calendar, com.google.android.material.datepicker.g adapter) {
    this.calendar = calendar;
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    final int previousMonth = calendar.i0().z1() - 1;

    // When the value is already 0, the result is -1 and the click does nothing.
    if (previousMonth >= 0) {
      calendar.k0(adapter.b(previousMonth));
    }
  }
}

package com.shamanland.gamegoat;

/** A {@link Timeline} that wraps another {@link Timeline} and replaces the given window and period UIDs. */
public final class ForwardingTimeline extends TimelineWrapper {

  public final Object windowUid;

  public final Object periodUid;

  /**
   * Creates a new forwarding timeline wrapping the given {@code timeline}.
   *
   * @param timeline The timeline to wrap.
   * @param expectedWindowUid The window UID that is reported as {@link Window#DEFAULT_UID}.
   * @param expectedPeriodUid The period UID that is reported as the placeholder UID.
   */
  public ForwardingTimeline(
      final Timeline timeline, final Object expectedWindowUid, final Object expectedPeriodUid) {

    super(timeline);
    windowUid = expectedWindowUid;
    periodUid = expectedPeriodUid;
  }

  @Override
  public int getIndexOfPeriod(final Object uid) {
    // Maps the placeholder back to the real period UID before lookup; with a null periodUid the
    // placeholder is passed on unchanged.
    return timeline.getIndexOfPeriod(PLACEHOLDER_UID.equals(uid) && periodUid != null ? periodUid : uid);
  }

  @Override
  public Period getPeriod(final int periodIndex, final Period period, final boolean setIds) {
    timeline.getPeriod(periodIndex, period, setIds);
    // Replaced only when setIds is true; otherwise the UID is left as the wrapped timeline set it.
    if (Util.areEqual(period.uid, periodUid) && setIds) {
      period.uid = PLACEHOLDER_UID;
    }
    return period;
  }

  @Override
  public Window getWindow(final int windowIndex, final Window window, final long defaultPositionMs) {
    timeline.getWindow(windowIndex, window, defaultPositionMs);
    // The window UID is replaced regardless of defaultPositionMs.
    if (Util.areEqual(window.uid, windowUid)) {
      window.uid = Window.DEFAULT_UID;
    }
    return window;
  }

  @Override
  public Object getUidOfPeriod(final int periodIndex) {
    final Object uid = timeline.getUidOfPeriod(periodIndex);
    // Matches getPeriod, so both report PLACEHOLDER_UID for the same period.
    return Util.areEqual(uid, periodUid) ? PLACEHOLDER_UID : uid;
  }

  /**
   * Creates a forwarding timeline for the given timeline with the same UIDs.
   *
   * @param timeline The timeline to wrap.
   * @return The forwarding timeline with the timeline.
   */
  public ForwardingTimeline withTimeline(final Timeline timeline) {
    // Keeps both UIDs, so the new timeline replaces the same UIDs.
    return new ForwardingTimeline(timeline, windowUid, periodUid);
  }

  /**
   * A fresh Object compared by identity, so it equals only itself.
   */
  public static final Object PLACEHOLDER_UID = new Object();
}

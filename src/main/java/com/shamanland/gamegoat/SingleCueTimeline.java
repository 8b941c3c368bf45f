package com.shamanland.gamegoat;

import java.util.Collections;
import java.util.List;

/**
 * A {@link CueTimeline} that contains at most a single cue.
 */
public final class SingleCueTimeline implements CueTimeline {

    public static final SingleCueTimeline EMPTY = new SingleCueTimeline();

    public final List<TextCue> cues;

    /**
     * Constructs a {@link CueTimeline} that contains the given {@code cue}.
     *
     * @param cue The single {@link TextCue}.
     */
    public SingleCueTimeline(TextCue cue) {
        this.cues = Collections.singletonList(cue);
    }

    public SingleCueTimeline() {
        cues = Collections.emptyList();
    }

    @Override
    public final int getNextEventIndex(long timeUs) {
        // The only event is at time 0. Before it the next event is index 0; from 0 on there is
        // none (-1).
        return (timeUs < 0) ? 0 : -1;
    }

    @Override
    public final int getEventCount() {
        // Reports one event even for EMPTY.
        return 1;
    }

    @Override
    public final long getEventTime(int eventIndex) {
        Checks.checkArgument(eventIndex == 0);
        return 0;
    }

    @Override
    public final List<TextCue> getCues(long timeUs) {
        // The cue shows from time 0 onwards. EMPTY returns an empty list at every time.
        return timeUs >= 0 ? cues : Collections.emptyList();
    }
}

/*
 * Narrows a byte range to find the position of a target timestamp in a media input.
 * startTimestampSearch must run first to create the SearchState that seek reads. seek then loops,
 * skipping short distances in place and otherwise asking the caller to reposition, while the
 * TimestampSearcher inspects each candidate and the bounds shrink until a match or a range within
 * bytesThreshold. reset clears the state and notifies the searcher.
 */
package com.shamanland.gamegoat;

import java.io.IOException;

public class SeekSearcher implements TargetConsumer {
    public Object currentSearch;
    public final int bytesThreshold;
    public final Object searchProvider;
    public final Object seekParameters;

    public SeekSearcher(TimeConverter timeConverter, TimestampSearcher searchProvider, long durationUs, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition, int threshold) {
        this.searchProvider = searchProvider;
        this.bytesThreshold = threshold;
        this.seekParameters = new SearchBounds(timeConverter, durationUs, floorTime, ceilingTime, floorPosition, ceilingPosition);
    }

    // Returns 0 when the input is already at the position, otherwise stores it and returns 1.
    public static final int seekToPosition(MediaInput input, long position, SeekPosition positionHolder) {
        if (position == input.getPosition()) {
            return 0;
        }
        // When 1 is returned, the stored position is where the input has to be moved before seek
        // continues.
        positionHolder.position = position;
        return 1;
    }

    // Skips forward when the position lies at most 256 KiB ahead of the input.
    public static final boolean skipIfNear(MediaInput input, long position) throws IOException {
        long distance = position - input.getPosition();
        // Example: input at 1000 and target 263144 gives distance 262144, which is skipped; one
        // byte further returns false. A target behind the input is never skipped.
        if (distance < 0 || distance > 262144) {
            return false;
        }
        ((DefaultMediaInput) input).skipFully((int) distance);
        return true;
    }

    @Override
    public final void consume(Object target) {
        int value = this.bytesThreshold;
        SeekTarget seekTarget = (SeekTarget) target;
        seekTarget.applyValue(value);
    }

    public final int seek(MediaInput input, SeekPosition positionHolder) throws IOException {
        while (true) {
            SearchState search = (SearchState) this.currentSearch;
            // A search must be active here; startTimestampSearch creates it and reset clears it.
            Checks.checkNotNull(search);
            long floorPosition = search.floorPosition;
            long remaining = search.ceilingPosition - floorPosition;
            long nextPosition = search.nextSearchPosition;
            // Example: floor 1000, ceiling 5000 and threshold 8000 leave 4000 bytes, so the search
            // ends at 1000, returning 0 if the input is already there.
            if (remaining <= this.bytesThreshold) {
                reset();
                return seekToPosition(input, floorPosition, positionHolder);
            }
            // Only candidates reachable by skipping forward are inspected in place; otherwise the
            // caller repositions the input and the loop resumes on the next call.
            if (!skipIfNear(input, nextPosition)) {
                return seekToPosition(input, nextPosition, positionHolder);
            }
            input.resetPeekPosition();
            SearchResult result = ((TimestampSearcher) this.searchProvider).searchForTimestamp(input, search.targetTime);
            int type = result.type;
            // -3: nothing found; -2: raise the lower bound; -1: lower the upper bound; otherwise found.
            if (type == -3) {
                reset();
                return seekToPosition(input, nextPosition, positionHolder);
            }
            // Raising the lower bound keeps the ceiling and recomputes the next candidate between
            // the new floor and the old ceiling.
            if (type == -2) {
                long timestamp = result.timestamp;
                long position = result.position;
                search.floorTime = timestamp;
                search.floorPosition = position;
                search.nextSearchPosition = SearchState.calculateNextSearchPosition(search.targetTime, timestamp, search.ceilingTime, position, search.ceilingPosition, search.approxBytesPerFrame);
            } else if (type != -1) {
                // The skip result is ignored: if the skip reached the match, seekToPosition
                // returns 0, otherwise 1 with the match stored.
                skipIfNear(input, result.position);
                reset();
                return seekToPosition(input, result.position, positionHolder);
            } else {
                long timestamp = result.timestamp;
                long position = result.position;
                search.ceilingTime = timestamp;
                search.ceilingPosition = position;
                search.nextSearchPosition = SearchState.calculateNextSearchPosition(search.targetTime, search.floorTime, timestamp, search.floorPosition, position, search.approxBytesPerFrame);
            }
        }
    }

    public final void startTimestampSearch(long timeUs) {
        SearchState search = (SearchState) this.currentSearch;
        // An existing search for the same time is kept, so repeated calls do not restart the
        // narrowing.
        if (search == null || search.seekTimeUs != timeUs) {
            SearchBounds params = (SearchBounds) this.seekParameters;
            this.currentSearch = new SearchState(timeUs,
                    params.timeConverter.toTargetTime(timeUs),
                    params.floorTime,
                    params.ceilingTime,
                    params.floorPosition,
                    params.ceilingPosition);
        }
    }

    public SeekSearcher(SeekSettings seekSettings,
                        int threshold,
                        SeekProvider seekProvider,
                        SeekProvider seekProvider2) {
        this.seekParameters = seekSettings;
        this.bytesThreshold = threshold;
        this.searchProvider = seekProvider;
        this.currentSearch = seekProvider2;
    }

    public final void reset() {
        // Clearing the state makes isSearching false and requires a new startTimestampSearch
        // before seek.
        this.currentSearch = null;
        ((TimestampSearcher) this.searchProvider).onSearchFinished();
    }

    public final boolean isSearching() {
        return ((SearchState) this.currentSearch) != null;
    }
}

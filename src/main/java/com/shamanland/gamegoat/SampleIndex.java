/*
 * Per-stream index of parallel offset and size arrays, 512 entries each at construction, plus
 * integer tags built from the stream number and type. getSeekPoint turns one entry into a
 * SeekPosition, and getSeekPoints finds the entries around a time.
 */
package com.shamanland.gamegoat;

public final class SampleIndex {
  public final SampleTrack track;
  public final long durationUs;
  public final int timescale;
  public final int codecTag;
  public final int secondaryTag;
  public long[] offsets;
  public int[] sizes;

  public int currentChunk;
  public int currentSample;
  public int currentOffset;
  public int currentSize;
  public int currentTime;

  public SampleIndex(int num, int type, long durationUs, int timescale, SampleTrack track) {
    // type must be 1 or 2, and this is checked before any field is set; only type 2 gets a
    // secondaryTag other than -1.
    final boolean isValidMeta = (type == 1) || (type == 2);
    ArgumentChecks.require(isValidMeta);

    this.durationUs = durationUs;
    this.timescale = timescale;
    this.track = track;

    final int typeModifier = (type == 2) ? 1667497984 : 1651965952;

    // Two ASCII digits of the stream number, tens digit in the low byte.
    final int fixedLow = 48;
    final int tensDigit = num / 10 + fixedLow;
    final int unitsDigit = num % 10 + fixedLow;
    // For num 3, tens is 48 and units is 51, so streamId is 51 << 8 | 48 = 13104; only num from 0
    // to 99 gives two digit characters.
    final int streamId = unitsDigit << 8 | tensDigit;

    codecTag = typeModifier | streamId;

    secondaryTag = (type == 2)? streamId | 0x62640000 : -1;

    offsets = new long[512];
    sizes = new int[512];
  }

  public final SeekPosition getSeekPoint(int index) {
    final long size = sizes[index];
    // durationUs / timescale is computed first with integer division: with 1000000 and 25 that is
    // 40000, so an entry of 10 gives 400000.
    return new SeekPosition(
        durationUs * 1 / timescale * size,
        offsets[index]
    );
  }

  public final SeekTable.Positions getSeekPoints(long timeUs) {
    final long startTime = durationUs * 1 / this.timescale;
    final int chunkIndex =
        (int) (timeUs / startTime);

    final int index = ArraySearch.binarySearch(sizes, chunkIndex, true, true);

    // An exact match returns the same point twice; otherwise the next entry is paired with it when
    // one exists.
    if (sizes[index] == chunkIndex) {
      final SeekPosition sp = getSeekPoint(index);
      return new SeekTable.Positions(sp, sp);

    } else {
      final SeekPosition sp1 = getSeekPoint(index);

      if (index+1 < offsets.length) {
        final SeekPosition sp2 = getSeekPoint(index +1);
        return new SeekTable.Positions(sp1, sp2);

      } else {
        return new SeekTable.Positions(sp1, sp1);
      }
    }
  }
}

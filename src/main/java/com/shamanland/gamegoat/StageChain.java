package com.shamanland.gamegoat;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Passes byte buffers through a list of {@link z7} stages, each stage consuming the output of the
 * previous one.
 */
public final class StageChain {
  /**
   * Stages in the order given to the constructor. Equality, hashing and transform() all use this
   * list.
   */
  public final v71<z7> stages;
  public final ArrayList<z7> activeStages;
  public ByteBuffer[] buffers;
  public boolean inputEnded;

  /** Creates a new stage chain. */
  public StageChain(v71<z7> stages) {
    this.stages = stages;
    this.activeStages = new ArrayList<>();

    this.buffers = new ByteBuffer[0];
    inputEnded = false;
  }

  public final z7.a transform(z7.a format) throws z7.b {
    // The format z7.a.e is rejected before any stage sees it.
    if (format.equals(z7.a.e)) {
      throw new z7.b(format);
    }
    for (int i = 0; i < stages.size(); i++) {
      z7 stage = stages.get(i);

      // Every stage's f() is called. Only stages for which c() is true pass their result on as the
      // input format of the next stage.
      z7.a outputFormat = stage.f(format);
      if (stage.c()) {
        d7.l(!outputFormat.equals(z7.a.e));
        format = outputFormat;
      }
    }
    return format;
  }

  public final boolean hasActiveStages() {
    return !activeStages.isEmpty();
  }

  public final boolean isComplete() {
    // Reads the last buffer and the matching activeStages entry, so at least one buffer must exist
    // once inputEnded is true.
    return inputEnded
        && activeStages.get(buffers.length - 1).b()
        && !buffers[buffers.length - 1].hasRemaining();
  }

  /**
   * Allows each of the stages in the sequence to supply their output, which is then propagated
   * through the subsequent stages and ultimately to the output buffer. Also advances the state of
   * active stages if their input is "ended".
   */
  public final void pump(ByteBuffer inputBuffer) {
    boolean progressMade = true;
    // Repeats full passes until one pass neither consumes input nor leaves output in any buffer.
    while (progressMade) {
      progressMade = false;
      for (int i = 0; i <= buffers.length - 1; i++) {
        if (!buffers[i].hasRemaining()) {
          z7 stage = activeStages.get(i);
          if (stage.b()) {
            if (!buffers[i].hasRemaining() && i < buffers.length - 1) {
              activeStages.get(i + 1).g();
            }
          } else {
            // Stage 0 reads inputBuffer, or z7.a_5 once inputBuffer is drained. Every later stage
            // reads the output buffer of the stage before it.
            ByteBuffer input =
                i > 0
                    ? buffers[i - 1]
                    : inputBuffer.hasRemaining() ? inputBuffer : z7.a_5;
            long before = input.remaining();
            stage.e(input);
            buffers[i] = stage.d();
            // Progress means bytes were taken from the input or output was left in this stage's
            // buffer.
            progressMade |= before - input.remaining() > 0 || buffers[i].hasRemaining();
          }
        }
      }
    }
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof StageChain)) {
      return false;
    }
    StageChain that = (StageChain) other;
    if (this.stages.size() != that.stages.size()) {
      return false;
    }
    // Check the same stage instances are present in the same order.
    for (int i = 0; i < stages.size(); i++) {
      if (stages.get(i) != that.stages.get(i)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return stages.hashCode();
  }
}

/*
 * Immutable step of a task chain. catching, transform and withTimeout each return a new
 * ChainedFuture that keeps owner, value, name, future and callbacks but wraps source in one more
 * async stage. build ends the chain by wrapping source in a Timing, reporting it to the owner's
 * listener and attaching completion handlers. withValue builds, then asks the owner to chain a new
 * step from the resulting Timing.
 */
package com.shamanland.gamegoat;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ChainedFuture {
  public final TaskGraph owner;
  public final Object value;
  public final String name;
  public final ResourceHandle future;
  public final List callbacks;
  public final ResourceHandle source;

  public ChainedFuture(TaskGraph owner, Object value, ResourceHandle handle, List callbacks, ResourceHandle source) {
    this(owner, value, null, handle, callbacks, source);
  }

  public ChainedFuture(TaskGraph owner, Object value, String name, ResourceHandle handle, List callbacks, ResourceHandle source) {
    this.owner = owner;
    this.value = value;
    this.name = name;
    this.future = handle;
    this.callbacks = callbacks;
    this.source = source;
  }

  public final ChainedFuture catching(Class functionType, AsyncTransform function) {
    return new ChainedFuture(owner, value, name, future, callbacks, FutureOps.catchingAsync(source, functionType, function, owner.executor));
  }

  public final ChainedFuture transform(AsyncTransform function) {
    return transformOn(function, owner.executor);
  }

  /**
   * Uses ExecutorHolder.DIRECT instead of the owner's executor that transform uses.
   */
  public final ChainedFuture transformAsync(ResourceHandle handle) {
    return transformOn(new FutureFunction(handle, 2), ExecutorHolder.DIRECT);
  }

  public final ChainedFuture transformFailure(TaskStep step) {
    return transform(new StepFunction(step, 1));
  }

  public final ChainedFuture transformOn(AsyncTransform function, Executor executor) {
    return new ChainedFuture(owner, value, name, future, callbacks, FutureOps.transformAsync(source, function, executor));
  }

  public final Timing build() {
    String taskName = name;
    // Without an explicit name, the owner must be a DefaultTaskGraph and value a TaskSpec, whose
    // name is used; otherwise a cast fails.
    if (taskName == null) {
      Objects.requireNonNull((DefaultTaskGraph) owner);
      taskName = ((TaskSpec) value).name;
    }

    final Timing timing = new Timing(value, taskName, source);

    // The listener hears that the task started before any completion listener is attached.
    owner.listener.onTaskStarted(timing);
    future.addListener(new TaskRunnable(this, timing, 1, null), ExecutorHolder.DIRECT);

    CompletionCallback futureCallback = new CompletionCallback(this, timing);

    FutureOps.addCallback(timing, futureCallback, ExecutorHolder.DIRECT);
    return timing;
  }

  /**
   * The duration is counted in seconds and enforced on the owner's scheduler.
   */
  public final ChainedFuture withTimeout(long duration) {
    return new ChainedFuture(owner, value, name, future, callbacks, FutureOps.withTimeout(source, duration, TimeUnit.SECONDS, owner.scheduler));
  }

  public final ChainedFuture withValue(Object value) {
    final Timing timing = build();
    return owner.chain(value, timing);
  }
}

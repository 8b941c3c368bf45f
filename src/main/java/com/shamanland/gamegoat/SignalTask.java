/*
 * Callable whose result is chosen by kind. Kind 0 builds a signal-generation task from a runner, a
 * signal step, a request context's key and a timeout in seconds read from a flag store. The step
 * is made from the default clock and a config. Any other kind gathers ad info, a JSON object and a
 * format string into an AdRequestInfo tagged with a fresh random id.
 */
package com.shamanland.gamegoat;

import com.google.android.gms.internal.ads.zzbzz;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class SignalTask implements ResultSource {
    public final int kind;
    public final Provider3 first;
    public final Provider3 second;
    public final Provider3 third;

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    // Each provider slot is cast to the type this branch expects, so the providers
                    // passed in must match the kind.
                    TaskRunner runner = (DefaultTaskRunner) first.call();
                    SignalSource source = (SignalSource) this.second;
                    Objects.requireNonNull(source);
                    TimeSource clock = TimeSources.DEFAULT;
                    Guard.checkNotNull(clock);
                    SignalConfig config = ((SignalConfigProvider) source.provider).call();
                    SignalStep step = new SignalStep(clock, config);
                    RequestContext context = ((RequestContextProvider) third).call();
                    TaskBuilder task = runner.newTask(TaskType.GENERATE_SIGNALS, context.getKey()).withStep(step);
                    Flag flag = Flags.SIGNAL_TIMEOUT_SECONDS;
                    // The flag value must be present as an Integer. It is widened to long and used
                    // as seconds.
                    long timeout = ((Integer) FlagStore.INSTANCE.values.get(flag)).intValue();
                    TimeUnit unit = TimeUnit.SECONDS;
                    return task.withTimeout(timeout).build();
                }
            default:
                {
                    zzbzz adInfo = ((AdInfoProvider) first).getAdInfo();
                    JSONObject object = (JSONObject) this.second.call();
                    String format = (String) third.call();
                    // Only the exact string native marks the request as native. null or any other
                    // format gives false, because equals is called on the literal.
                    boolean isNative = "native".equals(format);
                    String requestId = UUID.randomUUID().toString();
                    return new AdRequestInfo(requestId, adInfo, format, object, isNative);
                }
        }
    }

    public SignalTask(Provider3 first, Provider3 second, Provider3 third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

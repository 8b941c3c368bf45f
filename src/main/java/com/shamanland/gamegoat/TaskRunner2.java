/*
 * Runs one of three jobs chosen by taskType, with first and second holding that job's two inputs.
 * Type 0 adds signals to a click URL and dispatches it. Type 1 sends the outcome of a future to a
 * ResultCallback. Any other type reads the app set id from shared preferences, makes and stores a
 * new one when none exists or it has expired, and completes a TaskCompletionSource. toString shows
 * the callback only for type 1.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class TaskRunner2 implements Runnable
{
    public final Object first, second;

    public final int taskType;

    public TaskRunner2(Object first, Object second, int taskType)
    {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run()
    {
        switch (this.taskType)
        {
            // first is the tagging interface and second is the click URL.
            case 0:
                TaggingJsInterface jsInterface = ((TaggingJsInterface) first);
                String url = (String) second;

                Objects.requireNonNull(jsInterface);

                Uri uri = Uri.parse(url);

                try
                {
                    // If appending the signals throws, uri keeps the parsed original, so the click
                    // is still dispatched without signals.
                    uri = jsInterface.signalCollector.appendSignals(uri, jsInterface.context, jsInterface.webView, null);
                }
                catch (SignalException e)
                {
                    Services.instance.crashReporter.report(e, "TaggingLibraryJsInterface.recordClick");
                }

                jsInterface.eventDispatcher.dispatch(uri.toString(), null);
                break;
            // first is the future and second is the callback that receives its outcome.
            case 1:
                ResultCallback callback = (ResultCallback) second;
                Future future = (Future) first;

                Throwable failure;
                // A failure already recorded in an InternalFuture is delivered directly, without
                // reading the future.
                if ((future instanceof InternalFuture) && (failure = ((InternalFuture) future).getFailure()) != null)
                {
                    callback.onFailure(failure);
                }
                else
                {
                    Object result = null;

                    try
                    {
                        result = FutureUtils.getDone(future);
                    }
                    catch (ExecutionException e)
                    {
                        // The wrapped cause is passed on instead of the ExecutionException, so the
                        // callback sees the task's own error.
                        callback.onFailure(e.getCause());
                        return;
                    }
                    catch (RuntimeException | Error e)
                    {
                        callback.onFailure(e);
                        return;
                    }

                    // onSuccess runs outside the try, so an exception thrown by the callback is
                    // not turned into a second call to onFailure.
                    callback.onSuccess(result);
                }
                break;
            default:
                // first is the id store and second is the completion source that receives the id
                // or the error.
                AppSetIdStore store = (AppSetIdStore) first;
                TaskCompletionSource<AppSetIdInfo> taskCompletionSource = (TaskCompletionSource<AppSetIdInfo>) second;

                String fid = AppSetIdStore.getPreferences(store.context).getString("app_set_id", null);

                // The id is regenerated once the current time passes this stored value.
                long creationTime = store.getExpirationTime();

                try
                {
                    // A missing id and an expired id are handled the same way, and both produce a
                    // fresh random UUID.
                    if (fid == null || System.currentTimeMillis() > creationTime)
                    {
                        fid = UUID.randomUUID().toString();

                        Context idContext = store.context;

                        // commit writes synchronously and returns false on failure. The failure
                        // becomes an AppSetIdException, which the catch below passes to the
                        // completion source.
                        if (!AppSetIdStore.getPreferences(idContext).edit().putString("app_set_id", fid).commit())
                        {
                            String packageName = String.valueOf(idContext.getPackageName());
                            if (packageName.length() != 0)
                            {
                                "Failed to store app set ID generated for App ".concat(packageName);
                            }
                            throw new AppSetIdException("Failed to store the app set ID.");
                        }

                        // The TTL is renewed only after the new id has been saved.
                        AppSetIdStore.updateTtl(idContext);

                        Context context = store.context;

                        SharedPreferences preferences = AppSetIdStore.getPreferences(context);

                        long currentTimeMillis = System.currentTimeMillis();

                        // The creation time is recorded after the id is stored. If this write
                        // fails, the new id stays saved but the task still fails.
                        if (!preferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit())
                        {
                            String packageName = String.valueOf(context.getPackageName());
                            if (packageName.length() != 0)
                            {
                                "Failed to store app set ID creation time for App ".concat(packageName);
                            }
                            throw new AppSetIdException("Failed to store the app set ID creation time.");
                        }
                    }
                    else
                    {
                        // A valid stored id is kept and only its TTL is renewed.
                        AppSetIdStore.updateTtl(store.context);
                    }

                    // Reached only when every write needed has succeeded, so a failed write never
                    // sets a result as well.
                    taskCompletionSource.setResult(new AppSetIdInfo(fid, 1));
                }
                catch (AppSetIdException e)
                {
                    taskCompletionSource.setException(e);
                }
                break;
        }
    }

    @Override
    public final String toString()
    {
        switch (this.taskType)
        {
            // Only the future callback task shows extra detail. It links a new entry holding the
            // callback onto the tail of the builder's chain.
            case 1:
                ToStringBuilder toStringHelper = new ToStringBuilder(TaskRunner2.class.getSimpleName());
                ResultCallback callback = (ResultCallback) second;

                ValueEntry entry = new ValueEntry();

                ((ValueEntry) toStringHelper.tail).next = entry;
                toStringHelper.tail = entry;
                entry.value = callback;

                return toStringHelper.toString();
            default:
                return super.toString();
        }
    }
}

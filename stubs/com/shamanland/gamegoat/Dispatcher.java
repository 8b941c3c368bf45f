// Stand-in for the df80 network SDK's interstitial (the SDK is not served): a load never fills;
// show runs the listeners' start and end at once.
package com.shamanland.gamegoat;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Dispatcher {
    public interface LoadListener {
        void onLoaded(Dispatcher loaded);
    }

    public final List<MetadataDecoder2> listeners = new ArrayList<>();

    public static void load(Context context, String unitId, LoadListener listener) {
        listener.onLoaded(null);
    }

    public void addListener(MetadataDecoder2 listener) {
        listeners.add(listener);
    }

    public void show(Activity activity) {
        for (MetadataDecoder2 listener : listeners) {
            listener.onStart();
            listener.onEnd();
        }
    }
}

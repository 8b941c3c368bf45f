// Stand-in for the df80 network SDK's show callbacks (the SDK is not served).
package com.shamanland.gamegoat;

public abstract class MetadataDecoder2 {
    public abstract void onStart();

    public abstract void onEnd();
}

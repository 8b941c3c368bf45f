/*
 * Parcelable pair of a MIME type and a local file path; BowActivity picks video or image playback
 * by the type prefix and loads the file from the path. Both fields are written and read in the
 * same order.
 */
package com.shamanland.ad.bow;

import android.os.Parcel;
import android.os.Parcelable;

public class BowAdFile implements Parcelable {

    public static final Creator<BowAdFile> CREATOR =
            new Creator<BowAdFile>() {
                @Override
                public final BowAdFile createFromParcel(Parcel source) {
                    return new BowAdFile(source);
                }

                @Override
                public final BowAdFile[] newArray(int size) {
                    return new BowAdFile[size];
                }
            };

    public final String mimeType;

    public final String filePath;

    public BowAdFile(String mimeType, String filePath) {
        this.mimeType = mimeType;
        this.filePath = filePath;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public BowAdFile(final Parcel source) {
        mimeType = source.readString();
        filePath = source.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mimeType);
        dest.writeString(filePath);
    }
}

/*
 * Parcelable ad bundle with a name, a label and an ordered list of files that BowActivity shows by
 * index. writeToParcel and the Parcel constructor must use the same order: two strings, then the
 * typed file list. The list is wrapped read-only in both constructors.
 */
package com.shamanland.ad.bow;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

public class BowAdContent implements Parcelable {

    public static final Creator<BowAdContent> CREATOR =
            new Creator<BowAdContent>() {
                @Override
                public final BowAdContent createFromParcel(Parcel source) {
                    return new BowAdContent(source);
                }

                @Override
                public final BowAdContent[] newArray(int size) {
                    return new BowAdContent[size];
                }
            };

    public final String contentName;

    public final String contentLabel;

    public final List<BowAdFile> files;

    public BowAdContent(String contentName, String contentLabel, List<BowAdFile> files) {
        this.contentName = contentName;
        this.contentLabel = contentLabel;
        // A read-only view over the caller's list; changes to that list still show through.
        this.files = Collections.unmodifiableList(files);
    }

    public BowAdContent(final Parcel source) {
        contentName = source.readString();
        contentLabel = source.readString();
        // Reads in the same order writeToParcel writes.
        files = Collections.unmodifiableList(source.createTypedArrayList(BowAdFile.CREATOR));
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentName);
        dest.writeString(contentLabel);
        dest.writeTypedList(files);
    }
}

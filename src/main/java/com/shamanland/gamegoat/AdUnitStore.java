package com.shamanland.gamegoat;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.shamanland.ad.bow.BowAdContent;
import com.shamanland.ad.bow.BowAdFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The own ad units kept in app storage: unit u is the folder files/bow/u, its files shown in name
 * order.
 */
public final class AdUnitStore {
    public final File root;

    public AdUnitStore(Context context) {
        root = new File(context.getFilesDir(), "bow");
    }

    /**
     * Throws FileNotFoundException for a unit with no files.
     */
    public final BowAdContent load(AdUnit config) throws FileNotFoundException {
        File[] names = new File(root, config.unit).listFiles();
        if (names == null || names.length == 0) {
            throw new FileNotFoundException(config.unit);
        }
        Arrays.sort(names);
        List<BowAdFile> files = new ArrayList<>();
        for (File file : names) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            files.add(new BowAdFile(mimeType != null ? mimeType : "", file.getPath()));
        }
        return new BowAdContent(config.unit, config.unit, files);
    }
}

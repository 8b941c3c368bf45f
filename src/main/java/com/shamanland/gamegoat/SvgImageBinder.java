package com.shamanland.gamegoat;

import android.widget.ImageView;
import android.widget.TextView;

import com.shamanland.gamegoat.main.MainActivity;

import java.io.ByteArrayInputStream;

public final class SvgImageBinder implements ValueObserver {

    public final TextView titleView;
    public final SvgSource svgLoader;
    public final ImageView imageView;

    public SvgImageBinder(TextView titleView, SvgSource svgLoader, ImageView imageView) {
        this.titleView = titleView;
        this.svgLoader = svgLoader;
        this.imageView = imageView;
    }

    /**
     * Binds an ItemModel: the title text, then the SVG stored under imageKey.
     */
    @Override
    public final void onValue(Object obj) {
        TextView title = titleView;
        SvgSource loader = svgLoader;
        ImageView v = imageView;
        ItemModel svgModel = (ItemModel) obj;

        int i = MainActivity.DEFAULT_INT;
        // The title is set first, so it shows even when the image fails.
        title.setText(svgModel.title);
        try {
            String svg = loader.load(svgModel.imageKey);
            // getBytes uses the platform default charset.
            SvgDocument document = new SvgParser().parse(new ByteArrayInputStream(svg.getBytes()));
            v.setImageDrawable(new SvgDrawable(document));
        } catch (Throwable e) {
            // an image that fails to load leaves the view unchanged
        }
    }
}

package com.shamanland.gamegoat;

import android.widget.ImageView;
import android.widget.TextView;

import com.caverock.androidsvg.SVG;

import java.io.ByteArrayInputStream;

public final class SvgImageBinder implements ValueObserver {

    public final TextView titleView;
    public final AvatarRepository svgLoader;
    public final ImageView imageView;

    public SvgImageBinder(TextView titleView, AvatarRepository svgLoader, ImageView imageView) {
        this.titleView = titleView;
        this.svgLoader = svgLoader;
        this.imageView = imageView;
    }

    /**
     * Binds a PlayerProfile: the name, then the SVG of its avatar.
     */
    @Override
    public final void onValue(Object obj) {
        PlayerProfile profile = (PlayerProfile) obj;

        // The title is set first, so it shows even when the image fails.
        titleView.setText(profile.name);
        try {
            String svg = svgLoader.getSvg(profile.avatarId);
            // getBytes uses the platform default charset.
            SVG document = SVG.getFromInputStream(new ByteArrayInputStream(svg.getBytes()));
            imageView.setImageDrawable(new SvgDrawable(document));
        } catch (Throwable e) {
            // an image that fails to load clears the view, so no earlier avatar stays beside the name
            imageView.setImageDrawable(null);
        }
    }
}

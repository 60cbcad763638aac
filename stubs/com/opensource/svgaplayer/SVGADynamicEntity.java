/* Stand-in for the SVGA player (com.opensource.svgaplayer), a renderer that no registry serves: the parser hands back an entity for the named asset, the view shows a plain placeholder, the callbacks run. */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    final Map<String, StaticLayout> texts = new HashMap<>();
    final Map<String, Bitmap> images = new HashMap<>();

    public void setDynamicText(StaticLayout layout, String key) {
        texts.put(key, layout);
    }

    public void setDynamicImage(Bitmap bitmap, String key) {
        images.put(key, bitmap);
    }
}

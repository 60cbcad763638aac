/* Stand-in for the SVGA player (com.opensource.svgaplayer), a renderer that no registry serves: the parser hands back an entity for the named asset, the view shows a plain placeholder, the callbacks run. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class SVGAParser {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> files);
    }

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decodeFromAssets(name, callback, null);
    }

    /** The entity of an asset that exists; onError for one that does not. */
    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        boolean found;
        try (InputStream in = context.getAssets().open(name)) {
            found = in != null;
        } catch (IOException e) {
            found = false;
        }
        boolean exists = found;
        main.post(() -> {
            if (exists) {
                callback.onComplete(new SVGAVideoEntity(name));
                if (playCallback != null) {
                    playCallback.onPlay(Collections.emptyList());
                }
            } else {
                callback.onError();
            }
        });
    }
}

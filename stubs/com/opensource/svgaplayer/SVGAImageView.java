/* Stand-in for the SVGA player (com.opensource.svgaplayer), a renderer that no registry serves: the parser hands back an entity for the named asset, the view shows a plain placeholder, the callbacks run. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Shows its drawable; an animation of N loops "plays" one second per loop, then finishes. */
public class SVGAImageView extends AppCompatImageView {
    private int loops;
    private SVGACallback callback;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        if (loops > 0 && callback != null) {
            postDelayed(() -> {
                if (callback != null) {
                    callback.onStep(1, 1.0);
                    callback.onFinished();
                }
            }, 1000L * loops);
        }
    }
}

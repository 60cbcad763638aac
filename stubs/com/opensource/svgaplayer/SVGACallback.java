/* Stand-in for the SVGA player (com.opensource.svgaplayer), a renderer that no registry serves: the parser hands back an entity for the named asset, the view shows a plain placeholder, the callbacks run. */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}

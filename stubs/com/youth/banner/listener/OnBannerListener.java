/* Stand-in for the Banner library 1.4 (com.youth.banner), which no registry serves: a plain pager of images with auto-play and a click listener. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

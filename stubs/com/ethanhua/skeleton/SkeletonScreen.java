/* Stand-in for the Skeleton library (com.ethanhua.skeleton), which no registry serves: it shows the given skeleton layout over the view and hides it again. */
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}

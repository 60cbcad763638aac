/* Stand-in for the Skeleton library (com.ethanhua.skeleton), which no registry serves: it shows the given skeleton layout over the view and hides it again. */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Skeleton {

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }

    /** Puts the skeleton layout in the place of the view in its parent while shown. */
    public static class ViewSkeletonScreen implements SkeletonScreen {
        private final View view;
        private final int layout;
        private View skeleton;

        ViewSkeletonScreen(View view, int layout) {
            this.view = view;
            this.layout = layout;
        }

        @Override
        public void show() {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent == null || skeleton != null) {
                return;
            }
            skeleton = LayoutInflater.from(view.getContext()).inflate(layout, parent, false);
            int index = parent.indexOfChild(view);
            parent.addView(skeleton, index, view.getLayoutParams());
            view.setVisibility(View.GONE);
        }

        @Override
        public void hide() {
            if (skeleton != null) {
                ((ViewGroup) skeleton.getParent()).removeView(skeleton);
                skeleton = null;
            }
            view.setVisibility(View.VISIBLE);
        }

        public static class Builder {
            private final View view;
            private int layout;

            Builder(View view) {
                this.view = view;
            }

            public Builder load(int layout) {
                this.layout = layout;
                return this;
            }

            /**
             * shimmer, duration, color and angle are all ignored, so the skeleton stays still in
             * this stub, unlike the library, which wraps the skeleton in a shimmering layout when
             * shimmer is on.
             */
            public Builder shimmer(boolean shimmer) {
                return this;
            }

            public Builder duration(int duration) {
                return this;
            }

            public Builder color(int color) {
                return this;
            }

            public Builder angle(int angle) {
                return this;
            }

            public ViewSkeletonScreen show() {
                ViewSkeletonScreen screen = new ViewSkeletonScreen(view, layout);
                screen.show();
                return screen;
            }
        }
    }
}

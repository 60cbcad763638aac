/*
 * Static helpers that hand an ImageView and a URL to Glide, each with its own request setup:
 * centre crop, a 0.3 thumbnail preview, a fixed decode size with automatic disk caching, a
 * rounded-corner transform, or a circle crop with a default head image. All but loadCornersImage
 * catch exceptions thrown while building or starting the request and only print them.
 */
package com.pritania.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.pritania.R;

public class ImageUtils {
    //加载网络图片
    public static void loadImgByUrl(ImageView view, String url) {
        try {
            Glide.with(view.getContext())
                    .load(url)
                    .centerCrop()
                    .into(view);
        } catch (Exception e) {
            // Failures are only printed and never reach the caller.
            e.printStackTrace();
        }
    }
    //加载网络图片
    public static void loadImg(ImageView view, String url) {
        try {
            // thumbnail(0.3f) first shows a copy at 30% of the full size while the full image
            // loads.
            Glide.with(view.getContext())
                    .load(url)
                    .thumbnail(0.3f)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载网络图片
    public static void loadImg(ImageView view, String url, int widthPixel, int heightPixel) {
        try {
            // override decodes to the given size instead of the view's, so passing 200 and 200
            // loads a 200 by 200 bitmap.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .override(widthPixel, heightPixel);
            Glide.with(view.getContext())
                    .load(url)
                    .apply(options)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadCornersImage(ImageView imageView, String url, int roundingRadius) {
        // Unlike the other helpers this is not wrapped in try/catch, so an exception from Glide
        // here reaches the caller.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideRoundTransform(roundingRadius));
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .thumbnail(0.3f)
                .into(imageView);
    }

    public static void loadRoundHead(ImageView view, String url) {
        try {
            // The default head image is shown while loading and again if the load fails.
            Glide.with(view.getContext())
                    .load(url)
                    .placeholder(R.mipmap.ic_default_head)
                    .error(R.mipmap.ic_default_head)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

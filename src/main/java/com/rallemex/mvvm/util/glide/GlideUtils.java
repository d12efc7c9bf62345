/*
 * Static helpers that load an image model into an ImageView through Glide, tying each request to
 * that view's lifecycle. Each helper builds a RequestOptions with a scaling mode and a fallback
 * drawable, then runs with(view).load(obj).apply(options).into(view). The two-argument overloads
 * delegate to the three-argument ones with the launcher icon as the fallback, and no state is kept
 * between calls.
 */
package com.rallemex.mvvm.util.glide;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.rallemex.mvvm.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

@SuppressLint("CheckResult")
public class GlideUtils {

    /**
     * Decodes to a Bitmap, center-crops it, and caches both the source and the transformed result
     * on disk; a failed load shows the launcher icon.
     */
    public static void loadImageAsBitmap(Object obj, ImageView view) {
        Glide.with(view)
                .asBitmap()
                .load(obj)
                .apply(new RequestOptions().centerCrop().error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(view);
    }


    //FitCenter展示
    public static void loadImageOfFitCenter(Object obj, ImageView view) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher)
                .fitCenter();

        Glide.with(view)
                .load(obj)
                .apply(options)
                .into(view);
    }


    public static void loadImage(Object obj, ImageView view) {
        loadImage(obj, view, R.mipmap.ic_launcher);
    }

    public static void loadImage(Object obj, ImageView view, int resId) {
        RequestOptions options = new RequestOptions()
                .error(resId)
                .centerCrop();

        Glide.with(view).load(obj).apply(options).into(view);
    }


    public static void loadImageCircleCrop(Object obj, ImageView view) {
        loadImageCircleCrop(obj, view, R.mipmap.ic_launcher);
    }


    public static void loadImageCircleCrop(Object obj, ImageView view, int placeholderResId) {

        // The same resource is both the placeholder while loading and the error image, so a failed
        // load keeps showing it.
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(placeholderResId)
                .error(placeholderResId);

        Glide.with(view)
                .load(obj)
                .apply(options)
                .into(view);
    }


}

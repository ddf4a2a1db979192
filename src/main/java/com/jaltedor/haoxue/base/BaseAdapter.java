/*
 * Gives every RecyclerView adapter one image loader, so list covers share caching and placeholder
 * rules.
 */
package com.jaltedor.haoxue.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * RecyclerView adapter with the image loading that the lists share.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The same drawable serves as placeholder and error image.
     */
    protected void setImage(Context context, String url, ImageView imageView, int placeholder) {
        // ALL keeps both the downloaded source and the resized result on disk, so rebinding a row
        // after scrolling reuses the cached image.
        RequestOptions options = new RequestOptions().error(placeholder).placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}

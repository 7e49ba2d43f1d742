/*
 * RequestManager subclass that hands out GlideRequest builders instead of plain RequestBuilders
 * and stores option objects as the app's GlideRequestOptions type. u builds each new GlideRequest
 * itself from the inherited fields a and b plus this manager; the other typed methods call the
 * superclass and cast its result, relying on it returning builders created as GlideRequest. t and
 * W are synchronized on the manager and return it cast back, so option calls on the manager can be
 * chained.
 */
package com.zenraria.common.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequestManager extends RequestManager {

    /**
     * The instanceof check keeps an options object that already is a GlideRequestOptions from
     * being copied again; only other RequestOptions take the else branch.
     */
    @Override
    protected void Y(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof GlideRequestOptions){
            super.Y(requestOptions);
        }
        else {
            // Plain options are wrapped in the app's own options type first
            super.Y(new GlideRequestOptions().a(requestOptions));
        }
    }

    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public GlideRequestManager s(RequestListener<Object> listener) {
        return (GlideRequestManager) super.s(listener);
    }

    /**
     * synchronized on this manager, as is W, so two threads changing options on the same manager
     * take turns; the cast keeps chaining on GlideRequestManager.
     */
    @NonNull
    @Override
    public synchronized GlideRequestManager t(@NonNull RequestOptions requestOptions) {
        return (GlideRequestManager) super.t(requestOptions);
    }

    /**
     * The only method here that constructs a builder instead of casting one: it passes the
     * inherited fields a and b, this manager and the requested class to GlideRequest's
     * four-argument constructor.
     */
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> u(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    /**
     * Casts whatever builder the superclass returns; a ClassCastException here would mean it was
     * not created as a GlideRequest.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> v() {
        return (GlideRequest<Bitmap>) super.v();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> w() {
        return (GlideRequest<Drawable>) super.w();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> x() {
        return (GlideRequest<File>) super.x();
    }


    @NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> y() {
        return (GlideRequest<GifDrawable>) super.y();
    }

    /**
     * The nullable model is forwarded as is and the result cast to a File-typed request.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> B(@Nullable Object model) {
        return (GlideRequest<File>) super.B(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> C() {
        return (GlideRequest<File>) super.C();
    }


    /**
     * Each model overload from here to f returns a Drawable-typed request, whatever the model's
     * own type.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> i(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.i(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> h(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.h(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> e(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.e(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> g(@Nullable File file) {
        return (GlideRequest<Drawable>) super.g(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> m(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.m(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> l(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.l(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> r(@Nullable String string) {
        return (GlideRequest<Drawable>) super.r(string);
    }

    @CheckResult
    @Deprecated
    @Override
    public GlideRequest<Drawable> d(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.d(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> f(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.f(model);
    }

    /**
     * Synchronized and cast back in the same way as t.
     */
    @NonNull
    @Override
    public synchronized GlideRequestManager W(@NonNull RequestOptions requestOptions) {
        return (GlideRequestManager) super.W(requestOptions);
    }
}

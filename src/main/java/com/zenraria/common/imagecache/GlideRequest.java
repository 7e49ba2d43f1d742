/*
 * Subclass of Glide's RequestBuilder whose overrides keep the builder's static type as
 * GlideRequest, so a chain of option calls started from GlideRequestManager stays on this type to
 * the end. Every override but f1 passes its arguments unchanged to the superclass method of the
 * same name and casts the returned builder back to GlideRequest<TranscodeType>; no field is
 * declared here. Each cast holds only while the superclass returns the receiver or another object
 * created as a GlideRequest; otherwise a ClassCastException surfaces at the call site. Instances
 * come from the two package-private constructors: GlideRequestManager.u uses the four-argument
 * one, and f1 uses the copying one to switch the result to File.
 */
package com.zenraria.common.imagecache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * TranscodeType is fixed at construction by the Class passed in and carried through every cast
 * below; GlideRequestManager's typed methods hand out GlideRequest<Bitmap>,
 * GlideRequest<Drawable>, GlideRequest<File> and GlideRequest<GifDrawable>.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copying constructor that takes its settings from another builder while setting a new result
     * class; f1 calls it with File.class and this builder. Being package-private, only code in
     * this package can create a GlideRequest this way.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Fresh-builder constructor, called by GlideRequestManager.u with the manager's inherited
     * fields, the manager itself and the requested class.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Pattern for all cast overrides that follow: delegate to super, then narrow the returned
     * RequestBuilder. Without such an override, a chained call would give back a plain
     * RequestBuilder and every later call in the chain would lose the GlideRequest return type.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> r0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.r0(transformation);
    }

    /**
     * Y ties the resource class to the transformation's type, so pairing, for example,
     * Bitmap.class with a transformation of another type fails at compile time instead of reaching
     * super.t0.
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> t0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.t0(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> u0(int timeout) {
        return (GlideRequest<TranscodeType>) super.u0(timeout);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> v0(int width, int height) {
        return (GlideRequest<TranscodeType>) super.v0(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> w0(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.w0(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> x0(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.x0(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> y0(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.y0(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> E0(@NonNull Option<Y> option, @NonNull Y value) {
        // Y links the option to its value, so a value of the wrong type for the option is rejected
        // by the compiler.
        return (GlideRequest<TranscodeType>) super.E0(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> F0(@NonNull Key signature) {
        return (GlideRequest<TranscodeType>) super.F0(signature);
    }

    /**
     * The 0.0 to 1.0 range is an androidx annotation that lint checks; nothing here checks it at
     * runtime, so an out-of-range float reaches super.G0 unchanged.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> G0(@FloatRange(from = 0.0, to = 1.0) float alpha) {
        return (GlideRequest<TranscodeType>) super.G0(alpha);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> H0(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.H0(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> T0(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.T0(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> I0(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.I0(theme);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.a(requestOptions);
    }

    @NonNull
    @CheckResult
    @Deprecated
    @Override
    public GlideRequest<TranscodeType> G1(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.G1(sizeMultiplier);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> b() {
        return (GlideRequest<TranscodeType>) super.b();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> H1(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.H1(thumbnailRequest);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> c() {
        return (GlideRequest<TranscodeType>) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> I1(@Nullable List<RequestBuilder<TranscodeType>> thumbnailRequests) {
        return (GlideRequest<TranscodeType>) super.I1(thumbnailRequests);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> j() {
        return (GlideRequest<TranscodeType>) super.j();
    }

    @SafeVarargs
    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> J1(@Nullable RequestBuilder<TranscodeType>... requests) {
        return (GlideRequest<TranscodeType>) super.J1(requests);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> k() {
        return (GlideRequest<TranscodeType>) super.k();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> J0(@IntRange(from = 0) int value) {
        return (GlideRequest<TranscodeType>) super.J0(value);
    }

    /**
     * Returns the copy made by RequestBuilder's clone, narrowed like every other result; it is a
     * separate builder object from this one.
     */
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> K0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.K0(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> o(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.o(resourceClass);
    }

    /**
     * Same compile-time pairing of resource class and transformation type as t0.
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> N0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.N0(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> p() {
        return (GlideRequest<TranscodeType>) super.p();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> P0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.P0(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> q(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.q(strategy);
    }

    /**
     * Kept deprecated on this subtype so the warning reaches callers, as with G1.
     */
    @NonNull
    @CheckResult
    @Deprecated
    @Override
    public GlideRequest<TranscodeType> Q0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.Q0(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> s() {
        return (GlideRequest<TranscodeType>) super.s();
    }

    /**
     * The ? super TranscodeType bound accepts options written for a supertype of the result; a
     * GlideRequest<BitmapDrawable> can, for example, take a TransitionOptions whose second type is
     * Drawable.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> K1(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.K1(transitionOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> t() {
        return (GlideRequest<TranscodeType>) super.t();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> R0(boolean flag) {
        return (GlideRequest<TranscodeType>) super.R0(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> u(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.u(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> S0(boolean flag) {
        return (GlideRequest<TranscodeType>) super.S0(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> v(@NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideRequest<TranscodeType>) super.v(compressFormat);
    }

    /**
     * The 0 to 100 range is again an annotation for lint only; values outside it are not clamped
     * here.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> w(@IntRange(from = 0, to = 100) int quality) {
        return (GlideRequest<TranscodeType>) super.w(quality);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> x(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.x(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> y(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.y(drawable);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> d1(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
        return (GlideRequest<TranscodeType>) super.d1(requestBuilder);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> e1(Object o) {
        return (GlideRequest<TranscodeType>) super.e1(o);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> z(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.z(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> A(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.A(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> B() {
        return (GlideRequest<TranscodeType>) super.B();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> C(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.C(format);
    }

    /**
     * frameTimeMicros should be 0 or more per the annotation, unchecked at runtime in this class.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> D(@IntRange(from = 0) long frameTimeMicros) {
        return (GlideRequest<TranscodeType>) super.D(frameTimeMicros);
    }

    /**
     * Unlike the other overrides, this does not cast super's result: it builds a new
     * GlideRequest<File> from this builder through the copying constructor, then passes the
     * inherited field u0 to a, whose override above already returns GlideRequest<File>. The result
     * is File-typed whatever this builder's TranscodeType is.
     */
    @NonNull
    @CheckResult
    @Override
    protected GlideRequest<File> f1() {
        return new GlideRequest<>(File.class, this).a(u0);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> p1(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.p1(requestListener);
    }


    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> i(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.i(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> h(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.h(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> e(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.e(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> g(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.g(file);
    }

    /**
     * The Integer may be null and carries both drawable and raw resource annotations, so either
     * kind of resource id passes lint.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> m(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.m(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> l(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.l(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> r(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.r(string);
    }

    /**
     * Deprecated URL overload, again kept deprecated on the subtype; the nullable URL is forwarded
     * as is.
     */
    @CheckResult
    @Deprecated
    @Override
    public GlideRequest<TranscodeType> d(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.d(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> f(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.f(model);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> k0() {
        return (GlideRequest<TranscodeType>) super.k0();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> l0(boolean isRequired) {
        return (GlideRequest<TranscodeType>) super.l0(isRequired);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> m0() {
        return (GlideRequest<TranscodeType>) super.m0();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> n0() {
        return (GlideRequest<TranscodeType>) super.n0();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> o0() {
        return (GlideRequest<TranscodeType>) super.o0();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> p0() {
        return (GlideRequest<TranscodeType>) super.p0();
    }
}

package app.annotation2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.annotation.MetaMarker;
import app.annotation.MetaRetention;
import app.annotation.MetaTarget;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Source-only field marker: the compiler drops it, so reflection never sees it. Keep the Kotlin
 * retention and target values matching.
 */
@Documented
@MetaMarker
@Retention(RetentionPolicy.SOURCE)
@MetaRetention(AnnotationRetention.SOURCE)
@Target(ElementType.FIELD)
@MetaTarget(allowedTargets = {AnnotationTarget.FIELD})
public @interface SourceFieldTarget {
}

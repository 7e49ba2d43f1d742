/*
 * Defines a marker annotation for fields, set up alike for Java and Kotlin, documented, and kept
 * only in source code, so reflection never sees it at run time.
 */
package app.annotation2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Documented
@kotlin.annotation.MustBeDocumented
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Target(ElementType.FIELD)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FIELD})
public @interface SourceFieldTarget {
}

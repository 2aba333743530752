/*
 * Qualifier that sits directly below LocalTypeRef and has no default locations of its own, so it
 * is never inferred here.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(LocalTypeRef.class)
public @interface TypeRef {
    // Class the annotation refers to; Object when left unset.
    Class<?> value() default Object.class;
}

/*
 * Qualifier that the Checker Framework applies by default to implicit upper and lower bounds and
 * to exception parameters. Through DefaultQualifierInHierarchy it is also the fallback for
 * unannotated locations that no other default rule covers.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.TypeUseLocation;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultFor({
        // These defaults apply only where no qualifier is written; an explicit annotation on such
        // a location overrides them.
        TypeUseLocation.IMPLICIT_UPPER_BOUND,
        TypeUseLocation.IMPLICIT_LOWER_BOUND,
        TypeUseLocation.EXCEPTION_PARAMETER
})
@SubtypeOf(LocalTypeRef.class)
    @DefaultQualifierInHierarchy
    public @interface ImplicitBounds {
}

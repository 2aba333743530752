/*
 * Top qualifier of this Checker Framework hierarchy, since it declares no supertypes. It is
 * applied by default to local variables and try-with-resources variables.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeUseLocation;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultFor({ TypeUseLocation.LOCAL_VARIABLE, TypeUseLocation.RESOURCE_VARIABLE })
@SubtypeOf({})
public @interface LocalTypeRef {
    // Class carried by the qualifier; Object when the annotation gives none.
    Class<?> value() default Object.class;
}

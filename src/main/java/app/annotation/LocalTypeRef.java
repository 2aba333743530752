package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import v5.f0_2;
import v5.i0_2;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@v5.e_2({ i0_2.LOCAL_VARIABLE, i0_2.RESOURCE_VARIABLE })
@f0_2({})
public @interface LocalTypeRef {
    Class<?> value() default Object.class;
}

package app.typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.qualifiers.AllowedLocations;
import app.qualifiers.DefaultForLocation;
import app.qualifiers.QualifierParents;
import app.qualifiers.TypeLocation;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@DefaultForLocation(TypeLocation.LOWER_BOUND)
@QualifierParents(Nullable2.class)
@AllowedLocations({TypeLocation.EXPLICIT_LOWER_BOUND, TypeLocation.EXPLICIT_UPPER_BOUND})
public @interface TypeBounds {}

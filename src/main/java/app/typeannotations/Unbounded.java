package app.typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.qualifiers.HierarchyDefault;
import app.qualifiers.QualifierMarker;
import app.qualifiers.QualifierParents;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@QualifierParents({})
@HierarchyDefault
@QualifierMarker
public @interface Unbounded {}

package net.sf.lorvomex.jdbc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a public field or setter to a column. alias wins over name, and exclude leaves the member
 * out.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Column {

	String name() default "";

	String alias() default "";

	int index() default 0;

	boolean exclude() default false;
}

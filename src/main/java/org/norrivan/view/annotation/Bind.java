/*
 * Runtime-retained field annotation that reflection can read, carrying a required int and a
 * parentId that defaults to 0.
 */
package org.norrivan.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Bind标签
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Bind {
    int value();
    int parentId() default 0;
}

/*
 * Runtime-retained annotation with a required int and a parentId that defaults to 0; with no
 * @Target, it is not limited to fields.
 */
package org.norrivan.view.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Bind标签
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface BindAdapter {
    int value();
    int parentId() default 0;
}

/*
 * Runtime-retained annotation holding one int value, visible to reflection.
 */
package fine.fragment.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 布局 注解
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Layout {
	int value();
}

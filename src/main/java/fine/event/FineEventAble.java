package fine.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标注这个是一个Event事件
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FineEventAble {

}

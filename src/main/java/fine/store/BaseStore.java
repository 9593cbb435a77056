/*
 * Holds render callbacks keyed by a bind name and passes the store itself to them; registering a
 * name again replaces its earlier callback.
 */
package fine.store;

import java.util.Collection;
import java.util.HashMap;

/**
 * 基础数据存储容器
 */
public class BaseStore<E extends BaseStore> {
    //渲染数据观察者
    HashMap<String, Render<E>> map = new HashMap();

    public void addObserve(String bindName, Render<E> render) {
        map.put(bindName, render);
    }

    /**
     * 通知多个渲染
     */
    public void notifyRender() {
        Collection<Render<E>> values = map.values();
        // Callbacks run in HashMap iteration order, not registration order.
        for (Render<E> render : values) {
            ((Render) render).render(this);
        }
    }

    /**
     * 通知单个渲染
     */
    public void notifyRender(String bindName) {
        // An unregistered name yields null, and the render call then throws.
        Render<E> render = map.get(bindName);
        ((Render) render).render(this);
    }

}

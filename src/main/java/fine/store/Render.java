/*
 * Callback that a BaseStore invokes with itself on notification.
 */
package fine.store;

/**
 * 渲染接口
 */
public interface Render<E extends BaseStore> {

    void render(E store);
}

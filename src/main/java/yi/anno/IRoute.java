package yi.anno;

/**
 * 路由接口，direct() 执行跳转
 */
public interface IRoute {

    /**
     * Implementations hold their own target, so calling this needs no arguments.
     */
    void direct();
}

/*
 * Generic single-method callback that receives one value of type T and returns nothing.
 */
package fine;

public interface Complete2<T> {
    void complete(T t);
}

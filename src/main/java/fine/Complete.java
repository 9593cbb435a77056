/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package fine;

public interface Complete {
    void complete();
}

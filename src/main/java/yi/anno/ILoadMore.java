/*
 * Single-method callback interface; implementers respond to onLoadMore.
 */
package yi.anno;

public interface ILoadMore {

    void onLoadMore();
}

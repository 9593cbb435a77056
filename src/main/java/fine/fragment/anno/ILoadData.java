package fine.fragment.anno;

/**
 * 动态加载 数据 或者做其他的事情
 * 
 */
public interface ILoadData {

	/**
	 * Takes and returns nothing, so implementers keep any loaded results themselves.
	 */
	void onLoadData();
}

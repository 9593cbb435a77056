/*
 * Serializable event holding a payload and an int code that stays 0 with the one-argument
 * constructor.
 */
package fine.jump;

import java.io.Serializable;

/**
 * <p>
 * data : 事件携带的数据, Serializable
 */
public class MyEvent implements Serializable {
	public MyEvent(Serializable data) {
		this.data = data;
	}

	public MyEvent(int what, Serializable data) {
		this.what = what;
		this.data = data;
	}

	private int what;
	private Serializable data;

	/**
	 * Unchecked cast: the receiving variable's type picks E.
	 */
	@SuppressWarnings("unchecked")
	public <E> E getData() {
		return (E) data;
	}
}

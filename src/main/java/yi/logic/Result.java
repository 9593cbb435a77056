/*
 * Generic outcome holder with a status, a message and a payload. A new Result has action 0, which
 * equals FAIL, so fail() is true until action is set to SUCCESS.
 */
package yi.logic;

public class Result<E> {

    public static final int FAIL    = 0;
    public static final int SUCCESS = 1;

    public int    action;
    public String msg;
    public E      data;

    public Result() {
    }


    public boolean fail() {
        return action == FAIL;
    }

    @Override
    public String toString() {
        return "Result{" +
                "action=" + action +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}

package fine;

import java.io.Serializable;

/**
 * A named value sent by the server ({"name": ..., "value": ...}): the name is shown, the value is
 * submitted.
 */
public class BaseValue<T> implements Serializable {

    private String name;
    private T value;

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }
}

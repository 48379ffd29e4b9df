package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures the generic type argument of an anonymous subclass, such as List&lt;X&gt;, which Gson
 * needs to fill a typed list. The bridges read it from the public field {@code type}.
 */
public class TypeToken<T> {

    public final Type type;

    protected TypeToken() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}

package unnamed;

import com.es.ease.EaseResponse;
import com.google.gson.reflect.TypeToken;

/**
 * The response type of a request, keeping the class of its data so that String data can be read as raw text.
 */
public class DataTypeToken<T> extends TypeToken<EaseResponse<T>> {

    private final Class<T> dataType;

    public DataTypeToken(Class<T> dataType) {
        this.dataType = dataType;
    }

    public Class<T> getDataType() {
        return dataType;
    }
}

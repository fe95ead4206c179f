package stark.common.base;

import androidx.annotation.Nullable;

/** The result of a request: success, a message and the data. */
public interface ResultCallback {
    void onResult(boolean success, String msg, @Nullable Object data);
}

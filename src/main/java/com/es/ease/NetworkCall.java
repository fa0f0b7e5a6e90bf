/*
 * A request that can be started with a Context or cancelled.
 */
package com.es.ease;

import android.content.Context;

public interface NetworkCall<T> {

    void cancel();

    EaseRequest<T> execute(Context context);
}

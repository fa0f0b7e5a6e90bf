package com.es.ease;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public interface EaseCallbacks<T>
{
    /**
     *
     * @param request This is the instance of request which is sent to the server.
     * @param response type is [EaseResponse] which will contains server response.
     */
    void onSuccess(@NonNull EaseRequest<T> request, EaseResponse<T> response);

    /**
     *
     * @param request This is the instance of request which is sent to the server.
     * @param response type is [EaseResponse] which will contain server error response.
     */
    void onFailure(@NonNull EaseRequest<T> request, EaseResponse<T> response);
    /**
     * Called when the request ends in an exception rather than a server response, so only the
     * exception is passed.
     */
    void onError(@NonNull EaseRequest<T> request, @NonNull EaseException exception);
}

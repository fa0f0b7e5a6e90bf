/*
 * Checked exception whose getMessage never returns null: a fixed text replaces a missing message,
 * as from the no-argument constructor.
 */
package com.es.ease;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unused")
public class EaseException extends Exception
{
    public EaseException(){}

    public EaseException(Throwable cause){
        super(cause);
    }

    public EaseException(String message){
        super(message);
    }

    @Nullable @Override public synchronized Throwable getCause()
    {
        return super.getCause();
    }

    @NonNull @Override public String getMessage()
    {
        return super.getMessage() == null ? "No exception message is available." : super.getMessage();
    }
}

/*
 * Contract for a loading dialog: init with a context, then show or hide.
 */
package com.es.ease;

import android.content.Context;

public interface EaseDialog
{
    void show();
    EaseDialog init(Context c);
    void hide();
}

/*
 * Shows a progress dialog titled with the constructor's message; init builds it once per instance,
 * and show and hide act only when its visibility would change.
 */
package com.es.ease;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
                   public class DefaultEaseDialog implements EaseDialog
{

    public ProgressDialog dialog;
    public CharSequence title;

    public DefaultEaseDialog(@NonNull CharSequence msg) {
        title = msg;
    }

    public static DefaultEaseDialog newDialog(@NonNull CharSequence msg) {
        return new DefaultEaseDialog(msg);
    }

    @Override public void show()
    {
        if(!dialog.isShowing())
            dialog.show();
    }

    @Override public EaseDialog init(Context context)
    {
        // show and hide need init to have run first, since dialog stays null until then; later
        // init calls reuse the first dialog and ignore their context.
        if(dialog == null){
            dialog = new ProgressDialog(context);
            dialog.setTitle(title);
        }
        return this;
    }

    @Override public void hide()
    {
        if(dialog.isShowing())
            dialog.dismiss();
    }
}

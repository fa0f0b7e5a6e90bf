/*
 * Progress dialog for the EaseDialog interface. init creates one non-cancelable ProgressDialog
 * showing the loading text, and show and hide then act on that instance. init must run before
 * show, since show and hide do nothing while no dialog exists.
 */
package com.es.b2bbakcell.widgets.dialogwidgets

import android.app.ProgressDialog
import android.content.Context

import com.es.b2bbakcell.R
import com.es.ease.EaseDialog

class BakcellProgressDialog private constructor(private val titleResId: Int) : EaseDialog
{
    private var progressDialog: ProgressDialog? = null

    override fun hide()
    {
        try
        {
            // The isShowing check means repeated hide calls dismiss only once. Any exception from
            // dismiss is dropped without logging.
            if (progressDialog != null && progressDialog!!.isShowing)
            {
                progressDialog!!.dismiss()
            }
        }
        catch (ex: Exception)
        {
        }

    }

    override fun init(context: Context): EaseDialog
    {
        try
        {
            // Only the first init creates a dialog. Later calls keep the first context and message
            // and just return this for chaining.
            if (progressDialog == null)
            {
                progressDialog = ProgressDialog(context)

                //set message
                progressDialog!!.setMessage(context.getString(titleResId))

                //set cancelable
                progressDialog!!.setCanceledOnTouchOutside(false)
                progressDialog!!.setCancelable(false)
            }
        }
        catch (ex: Exception)
        {
        }

        return this
    }

    override fun show()
    {
        try
        {
            if (progressDialog != null && !progressDialog!!.isShowing)
            {
                progressDialog!!.show()
            }
        }
        catch (ex: Exception)
        {
        }

    }

    companion object
    {
        fun newDialog(): BakcellProgressDialog
        {
            return BakcellProgressDialog(R.string.loading)
        }
    }
}

/*
 * Shows the terms-and-conditions HTML held in UserDataManager's predefinedData inside a WebView.
 * If that data is null, or its content has no value according to TextCheckerTool.hasValue, the
 * noDataFound view is shown instead.
 */
package com.es.b2bbakcell.fragments.termsconditionsfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.es.b2bbakcell.R
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager

class TermsAndConditionFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_termscondtions, container, false)

        // The data is read on each view creation, so the page reflects whatever predefinedData
        // holds at that moment.
        val predefinedData = UserDataManager.Singleton.instance.predefinedData

        if (predefinedData != null) {
            if(TextCheckerTool.hasValue(predefinedData.content)){

                val webView = v.findViewById<WebView>(R.id.htmlView)
                webView.settings.javaScriptEnabled = true
                // The content string is loaded directly as HTML in UTF-8 rather than fetched from
                // a URL, and scripts in it can run because JavaScript was enabled just above.
                webView.loadDataWithBaseURL("","${predefinedData.content}","text/html","UTF-8","")


                // Only this branch shows contentLayout. Both fallback branches hide it and show
                // noDataFound in the same way.
                v.findViewById<LinearLayout>(R.id.contentLayout).visibility = View.VISIBLE
                v.findViewById<View>(R.id.noDataFound).visibility = View.GONE
            }else{
                v.findViewById<LinearLayout>(R.id.contentLayout).visibility = View.GONE
                v.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
            }
        }else{
            v.findViewById<LinearLayout>(R.id.contentLayout).visibility = View.GONE
            v.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
        }

        return v
    }

}

/*
 * Shows FAQs grouped by category, with a spinner of categories and an expandable list of that
 * category's questions. On view creation it binds both widgets to adapters over empty lists and
 * registers a search listener with the BakcellRootValues singleton. It then requests the FAQs with
 * the stored login's msisdn and customer type. A successful reply is parsed with Gson, and its
 * category list and first category's items are handed to listeners from the singleton before a
 * fresh FAQAdapter is attached. Any error hides the content layout, shows the no-data view and,
 * except for a logout result code, a dialog.
 */
package com.es.b2bbakcell.fragments.faqfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ExpandableListView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.es.b2bbakcell.R
import com.es.b2bbakcell.adapters.expandablelistviewadpters.FAQAdapter
import com.es.b2bbakcell.adapters.spinneradapters.SpinnerAdapterFAQ
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.interfaces.FaqSearchEvents
import com.es.b2bbakcell.models.gsonmodels.faqmodels.FaqCategory
import com.es.b2bbakcell.models.gsonmodels.faqmodels.FaqModel
import com.es.b2bbakcell.models.gsonmodels.faqmodels.Faqs
import com.es.b2bbakcell.models.gsonmodels.loginapimodels.LoginData
import com.es.b2bbakcell.tools.KeyBoardShowHideTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.faqwebservice.FAQWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.GsonBuilder

import java.util.ArrayList

class FAQFragment : Fragment() {

    internal var faqAdapter: FAQAdapter? = null
    internal var spinnerAdapter: SpinnerAdapterFAQ? = null
    internal var rootView: View? = null
    internal var faqModel: FaqModel? = null
    /**
     * Reassigning this field in showFaqModel does not change the list reference the spinner
     * adapter was built with, so new categories reach the spinner only through the singleton's
     * spinner listener.
     */
    internal var faqCategories: ArrayList<FaqCategory>? = null
    /**
     * Holds the items of the currently shown category; onItemSelected and showFaqModel replace it.
     */
    internal var faqItems: ArrayList<Faqs>? = null
    var searchListener: FaqSearchEvents? = null
    var screenTag = "faqs"
    var className = "FAQFragment"


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_faqs, container, false)
        // Like the other activity!! and context!! calls here, this throws if the fragment is not
        // attached.
        KeyBoardShowHideTool.hideKeyboard(activity!!)
        // Adapters must exist before the search listener and the request run, because the search
        // listener dereferences faqAdapter with !!.
        setupAdapters()
        setupSearchListener()
        // Without stored login data no request is made; only a toast is shown and the views stay
        // as inflated.
        if(UserDataManager.Singleton.instance.loginData!=null) {
            loadFaqsForUser(UserDataManager.Singleton.instance.loginData!!)
        }else{
            Toast.makeText(activity!!,R.string.error_message_no_customer_data,Toast.LENGTH_SHORT).show()
        }

        // Spinner fires a selection for its initial position once laid out; while faqCategories is
        // still empty the size check below skips that call.
        rootView!!.findViewById<Spinner>(R.id.sp_faq).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (spinnerAdapter != null) {
                    // The selected position is recorded on the adapter, and the adapter is
                    // notified both before and after isOpened is cleared.
                    spinnerAdapter!!.lastSelectedPos = position
                    spinnerAdapter!!.notifyDataSetChanged()
                    spinnerAdapter!!.isOpened = false
                    spinnerAdapter!!.notifyDataSetChanged()
                }
                // Bounds guard: with 3 categories, position 2 loads the third category's items,
                // while a stale position 3 is ignored.
                if (faqCategories != null && faqCategories!!.size > position) {
                    faqItems = faqCategories!![position].getFaqlist()
                    if (faqItems != null)
                        BakcellRootValues.Singleton.instance.getFaqListener().callRefereshList(faqItems!!)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        return rootView
    }

    /**
     * Builds the request arguments, keeping msisdn and customer_type only when they are non-null
     * and TextCheckerTool accepts them; otherwise an empty string is sent in their place.
     */
    private fun loadFaqsForUser(currentUserData: LoginData) {
        var usersMsisdn=""
        if (currentUserData.msisdn!=null&&TextCheckerTool.hasValue(currentUserData.msisdn)){
            usersMsisdn = currentUserData.msisdn!!
        }

        var userType=""
        if (currentUserData.customer_type!=null&& TextCheckerTool.hasValue(currentUserData.customer_type))
            userType= currentUserData.customer_type!!


        fetchFaqs(usersMsisdn,userType)
    }

    /**
     * Binds the views to adapters before any data arrives; showFaqModel later replaces the FAQ
     * list adapter.
     */
    private fun setupAdapters() {
        faqCategories = ArrayList()
        spinnerAdapter = SpinnerAdapterFAQ(context!!, faqCategories!!)
        rootView!!.findViewById<Spinner>(R.id.sp_faq).adapter = spinnerAdapter

        faqItems = ArrayList()
        faqAdapter = FAQAdapter(context!!, activity!!, faqItems!!)
        rootView!!.findViewById<ExpandableListView>(R.id.faqExpandableListView).setAdapter(faqAdapter)
    }

    private fun setupSearchListener() {
        searchListener = object : FaqSearchEvents {
            override fun onSearchDone(searchKey: String) {
                // faqAdapter is read on every search, so after showFaqModel swaps adapters the
                // filter applies to the new one.
                faqAdapter!!.filter.filter(searchKey)
            }
        }
        // Registering with the singleton lets search input raised outside this fragment reach this
        // listener.
        BakcellRootValues.Singleton.instance.setFaqSearchListener(searchListener!!)
    }


    private fun fetchFaqs(msisdn: String,customerType: String) {
        // The callbacks run after the request completes, so each one first checks that the
        // activity still exists and is not finishing before touching views or showing dialogs.
        FAQWebService.newInstance(activity!!,RequestIds.FAQ_SERVICE_ID)
                .execute(msisdn,customerType,object : EaseCallbacks<String>{
                    override fun onError(request: EaseRequest<String>, e: EaseException) {
                        if (activity != null && !activity!!.isFinishing) {
                            rootView!!.findViewById<RelativeLayout>(R.id.contentLayout).visibility = View.GONE
                            rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                            BakcellLogger.logE(screenTag, "onError:::$e", className, "getUserInformationData")
                            BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                        }
                    }

                    override fun onSuccess(r: EaseRequest<String>, result: EaseResponse<String>?) {
                        if (activity != null && !activity!!.isFinishing) {
                            BakcellLogger.logE(screenTag, "onSuccess", className, "getUserInformationData")

                            // Only a non-blank result code equal to "00" (case-insensitive) is
                            // parsed; any other code, or a blank code, shows the no-data view with
                            // the server description or a generic failure dialog.
                            if (TextCheckerTool.hasValue(result!!.resultCode))
                                if (result.resultCode.equals("00", ignoreCase = true)) {

                                    val gson = GsonBuilder().serializeNulls().create()
                                    // Gson's fromJson returns null for null input, which the null
                                    // check below routes to the no-data view.
                                    faqModel = gson.fromJson(result.data, FaqModel::class.java)


                                    if (faqModel != null) {

                                        rootView!!.findViewById<RelativeLayout>(R.id.contentLayout).visibility = View.VISIBLE
                                        rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.GONE

                                        showFaqModel(faqModel!!)
                                    } else {
                                        rootView!!.findViewById<RelativeLayout>(R.id.contentLayout).visibility = View.GONE
                                        rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                                    }
                                } else {
                                    rootView!!.findViewById<RelativeLayout>(R.id.contentLayout).visibility = View.GONE
                                    rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE

                                    if (TextCheckerTool.hasValue(result.description))
                                        BakcellPopUpDialog.showMessageDialog(context!!, activity!!, getString(R.string.bakcell_error_title), result.description!!.toString())
                                    else
                                        BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                                }
                            else {
                                rootView!!.findViewById<RelativeLayout>(R.id.contentLayout).visibility = View.GONE
                                rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                                if (TextCheckerTool.hasValue(result.description))
                                    BakcellPopUpDialog.showMessageDialog(context!!, activity!!, getString(R.string.bakcell_error_title), result.description!!.toString())
                                else
                                    BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)
                            }
                        }
                    }

                    override fun onFailure(r: EaseRequest<String>, e: EaseResponse<String>?) {
                                if (activity != null && !activity!!.isFinishing) {
                                    // Result code "7" logs the user out and returns at once,
                                    // skipping the dialog and the visibility changes below.
                                    if (e != null && TextCheckerTool.hasValue(e.toString()) && e.resultCode != null && TextCheckerTool.hasValue(e.resultCode))
                                        if (e.resultCode.equals("7", ignoreCase = true)) {
                                            LogOutHelperTool.logOut(context!!, activity!!, false)
                                            return
                                        }
                                    // The else two lines down belongs to this if: a description is
                                    // logged and shown in a dialog; otherwise a generic failure
                                    // dialog appears. The visibility change after it runs in both
                                    // cases.
                                    if (e != null && TextCheckerTool.hasValue(e.description)){
                                        BakcellLogger.logE(screenTag, "onFailure:::" + e.description!!, className,
                                    "getUserInformationData")
                                        BakcellPopUpDialog.showMessageDialog(context!!, activity!!, getString(R.string.bakcell_error_title), e.description!!.toString())
                                    }
                            else
                            BakcellPopUpDialog.apiFailureMessage(context!!, activity!!)

                            rootView!!.findViewById<RelativeLayout>(R.id.contentLayout).visibility = View.GONE
                            rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                        }
                    }

            })

    }

    /**
     * Content is made visible up front and hidden again below if the model carries no categories.
     */
    private fun showFaqModel(faqModel: FaqModel) {
        rootView!!.findViewById<View>(R.id.contentLayout).visibility = View.VISIBLE
        rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.GONE

        // Example: with 2 categories, the spinner listener receives both, and the first category's
        // items go to the FAQ listener. With an empty list, the listener still receives it, but
        // the no-data view is shown.
        faqCategories = faqModel.getFaqlista()
        if (faqCategories != null)
            BakcellRootValues.Singleton.instance.getFaqSpinnerAdapterListener().onRefreshList(faqCategories!!)

        if (faqCategories != null && faqCategories!!.size > 0) {
            rootView!!.findViewById<View>(R.id.contentLayout).visibility = View.VISIBLE
            rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.GONE

            // Index 0 is safe because the size check above requires at least one category.
            faqItems = faqCategories!![0].getFaqlist()

            if (faqItems != null)
                BakcellRootValues.Singleton.instance.getFaqListener().callRefereshList(faqItems!!)

        } else {
            rootView!!.findViewById<View>(R.id.contentLayout).visibility = View.GONE
            rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
        }



        // Runs whether or not categories were found. If there were none, faqItems keeps its
        // earlier value, so the new adapter may be built over the old items or over an empty list
        // when faqItems is null.
        faqAdapter = FAQAdapter(context!!, activity!!, faqItems ?: ArrayList())
        rootView!!.findViewById<ExpandableListView>(R.id.faqExpandableListView).setAdapter(faqAdapter)
    }

}

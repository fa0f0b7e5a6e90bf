/*
 * Shows a contact screen. On creation it fetches contact details for the logged-in number from a
 * web service, parses the JSON into a ContactUsModel, fills the text views and sets click
 * listeners that open the dialer, an email chooser, a share sheet or a browser. The two location
 * entry points need coarse location permission first. If it is missing they request it under their
 * own request code, and onRequestPermissionsResult resumes the same navigation once it is granted.
 * The parsed model is kept in a field shared by the network callbacks, the location handlers and
 * the permission callback, so the location paths show a toast until a successful response has
 * stored it.
 */
package com.es.b2bbakcell.fragments.contactusfragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment

import com.es.b2bbakcell.R
import com.es.b2bbakcell.globals.BakcellWebServicesConstants.RequestIds
import com.es.b2bbakcell.interfaces.FragmentToActivityEvents
import com.es.b2bbakcell.models.gsonmodels.contactusmodels.ContactUsModel
import com.es.b2bbakcell.models.gsonmodels.storelocatormodels.StoreLocator
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.contactuswebservices.ContactUsWebService
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.GsonBuilder

class ContactUsFragment : Fragment() {

    /**
     * Set in onCreateView and kept so that callbacks arriving later (network responses, permission
     * results) can still find views; they dereference it with !!.
     */
    private var rootView: View? = null
    /**
     * Stays null until a successful response is parsed. The location handlers and
     * onRequestPermissionsResult check it before navigating, and fall back to a toast while it is
     * null.
     */
    private var contactUsModel: ContactUsModel? = null
    /**
     * Assigned only when the host activity implements FragmentToActivityEvents. Every navigation
     * call dereferences it with !!, so the host is expected to implement the interface.
     */
    private var activityEvents: FragmentToActivityEvents? = null
    /**
     * Tag passed to every logger call in this class, together with logClassName below and the name
     * of the calling method.
     */
    private var logTag = "contactUs"
    private var logClassName = "ContactUsFragment"
    /**
     * Request codes tell onRequestPermissionsResult which click asked for the permission. 12
     * resumes the head-office path, which carries a prefilled StoreLocator; 13 resumes the offices
     * path, which carries none.
     */
    private val storeLocatorRequestCode = 12
    private val officesRequestCode = 13

    /**
     * Keeps a reference to the host for navigation, but only when it implements the event
     * interface; any other host leaves the field null.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is FragmentToActivityEvents) {
            activityEvents = activity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_contact_us, container, false)
        rootView = root

        // The request is sent only when login data exists and its msisdn has a value. Both other
        // cases show the same toast, leave the inflated layout as it is, and leave contactUsModel
        // null.
        if (UserDataManager.Singleton.instance.loginData != null) {
            if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)) {
                val msisdn = UserDataManager.Singleton.instance.loginData!!.msisdn
                // The !! is backed by the hasValue check just above.
                requestContactUsApi(msisdn!!)
            } else {
                Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT)
                .show()
        }

        // The head-office icon opens the store locator with this office preselected; the offices
        // row below opens it with no store selected.
        root.findViewById<ImageView>(R.id.HeadOfficeLocationIcon).setOnClickListener {
            openStoreLocatorWithLocation(this, root, it)
        }

        root.findViewById<LinearLayout>(R.id.officesLayout).setOnClickListener {
            openStoreLocator(this, it)
        }


        return root
    }

    /**
     * Opens the store locator focused on the head office. Without coarse location permission it
     * only requests it under storeLocatorRequestCode and returns, and the navigation continues in
     * onRequestPermissionsResult. With the permission granted and a model loaded, it builds a
     * StoreLocator, puts it in a bundle and asks the host to load the store locator menu entry;
     * with no model it shows a toast.
     */
    private fun openStoreLocatorWithLocation(
        contactUsFragment: ContactUsFragment,
        root: View,
        it: View
    ) {

        // Uses !!, so the fragment must be attached when the icon is clicked.
        val activity = contactUsFragment.activity!!

        // Permission is not granted, request it
        if ((ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            // Uses the fragment's requestPermissions so that the result comes back to this
            // fragment's onRequestPermissionsResult together with the request code.
            contactUsFragment.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                contactUsFragment.storeLocatorRequestCode
            )
        } else {
            // Permission already granted
            if (contactUsFragment.contactUsModel != null) {


                val storeLocator =
                    StoreLocator()
                // The store name comes from the head-office title shown on screen, not from the
                // model, so it matches whatever text the layout displays.
                storeLocator.setStore_namea((root.findViewById<BakcellTextViewNormal>(R.id.headOfferTitle)).text.toString())
                // Address, latitude and longitude are all dereferenced with !!, so a loaded model
                // must carry all three values for this path to run.
                storeLocator.setAddressa(contactUsFragment.contactUsModel!!.address!!)
                storeLocator.setLatitudea(contactUsFragment.contactUsModel!!.addressLat!!)
                storeLocator.setLongitudea(contactUsFragment.contactUsModel!!.addressLong!!)

                val bundle = Bundle()
                // The offices path stores null under this same key, so the two navigations differ
                // only in this bundle value.
                bundle.putParcelable("key.from.contact.us", storeLocator)
                contactUsFragment.activityEvents!!.loadFragmentFromOutSideActivity(
                    "menu_type_store_locator",
                    bundle
                )
            } else {
                Toast.makeText(
                    contactUsFragment.context,
                    R.string.error_message_no_customer_data,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * Same permission flow as openStoreLocatorWithLocation, but it uses officesRequestCode and
     * sends no preselected store. The model is still required to be non-null even though none of
     * its fields are read here.
     */
    private fun openStoreLocator(contactUsFragment: ContactUsFragment, it: View) {

        val activity = contactUsFragment.activity!!

        // Permission is not granted, request it
        if ((ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            contactUsFragment.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                contactUsFragment.officesRequestCode
            )
        } else {
            // Permission already granted
            if (contactUsFragment.contactUsModel != null) {

                val bundle = Bundle()
                // putParcelable with null stores the key with a null value, so the key is present
                // in the bundle but empty.
                bundle.putParcelable("key.from.contact.us", null)
                contactUsFragment.activityEvents!!.loadFragmentFromOutSideActivity(
                    "menu_type_store_locator",
                    bundle
                )
            } else {
                Toast.makeText(
                    contactUsFragment.context,
                    R.string.error_message_no_customer_data,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }


    /**
     * Resumes the navigation that was interrupted by the permission request. Only grantResults[0]
     * is checked because each request asks for a single permission. An empty array, which Android
     * delivers when the request is interrupted, counts as not granted, and a denial does nothing
     * at all: no toast and no navigation.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This branch repeats the granted branch of openStoreLocatorWithLocation, but it reads
        // views through the rootView field, because the result arrives outside the click that
        // started it.
        if (requestCode == storeLocatorRequestCode) {
            // Check if the permission was granted
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // Permission granted
                if (contactUsModel != null) {

                    val storeLocator =
                        StoreLocator()
                    // rootView!! requires the view to still exist when the permission result
                    // arrives.
                    storeLocator.setStore_namea((rootView!!.findViewById<BakcellTextViewNormal>(R.id.headOfferTitle)).text.toString())
                    storeLocator.setAddressa(contactUsModel!!.address!!)
                    storeLocator.setLatitudea(contactUsModel!!.addressLat!!)
                    storeLocator.setLongitudea(contactUsModel!!.addressLong!!)

                    val bundle = Bundle()
                    bundle.putParcelable("key.from.contact.us", storeLocator)
                    activityEvents!!.loadFragmentFromOutSideActivity(
                        "menu_type_store_locator",
                        bundle
                    )
                } else {
                    Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        // This is a separate if rather than else-if, but the two codes differ (12 and 13), so at
        // most one branch runs.
        if (requestCode == officesRequestCode) {
            // Check if the permission was granted
            if (((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED))) {
                // Permission granted
                if (contactUsModel != null) {

                    // Same bundle as openStoreLocator: the key is present with a null value.
                    val bundle = Bundle()
                    bundle.putParcelable("key.from.contact.us", null)
                    activityEvents!!.loadFragmentFromOutSideActivity(
                        "menu_type_store_locator",
                        bundle
                    )
                } else {
                    Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }


    }


    private fun openGoogleLink(contactUsModel: ContactUsModel, contactUsFragment: ContactUsFragment, it: View) {
        if (TextCheckerTool.hasValue(contactUsModel.googleLink)) {
            val googleLink = contactUsModel.googleLink!!
            contactUsFragment.openBrowser(googleLink.trim().toUri())
        } else {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same pattern as openGoogleLink, using the youtubeLink field.
     */
    private fun openYoutubeLink(contactUsModel: ContactUsModel, contactUsFragment: ContactUsFragment, it: View) {

        if (TextCheckerTool.hasValue(contactUsModel.youtubeLink)) {
            val youtubeLink = contactUsModel.youtubeLink!!
            contactUsFragment.openBrowser(youtubeLink.trim().toUri())
        } else {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same pattern as openGoogleLink, using the linkedinLink field.
     */
    private fun openLinkedinLink(contactUsModel: ContactUsModel, contactUsFragment: ContactUsFragment, it: View) {
        if (TextCheckerTool.hasValue(contactUsModel.linkedinLink)) {
            val linkedinLink = contactUsModel.linkedinLink!!
            contactUsFragment.openBrowser(linkedinLink.trim().toUri())
        } else {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same pattern as openGoogleLink, using the instagram field.
     */
    private fun openInstagramLink(contactUsModel: ContactUsModel, contactUsFragment: ContactUsFragment, it: View) {
        if (TextCheckerTool.hasValue(contactUsModel.instagram)) {
            val instagram = contactUsModel.instagram!!
            contactUsFragment.openBrowser(instagram.trim().toUri())
        } else {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Builds a tel: Uri from the raw field without trimming it, so "12345" becomes tel:12345.
     * ACTION_DIAL only opens the dialer with the number filled in; the user must place the call,
     * so no call permission is needed.
     */
    private fun callCustomerCare(contactUsModel: ContactUsModel, contactUsFragment: ContactUsFragment, it: View) {
        if (TextCheckerTool.hasValue(contactUsModel.customerCareNo)) {
            val customerCareNo = Uri.parse("tel:" + contactUsModel.customerCareNo)
            contactUsFragment.openDialer(customerCareNo)
        } else {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same dial flow as callCustomerCare, using the phone field. That field is only dialed here
     * and is never written to a text view in populateViews.
     */
    private fun callPhone(contactUsModel: ContactUsModel, contactUsFragment: ContactUsFragment, it: View) {

        if (TextCheckerTool.hasValue(contactUsModel.phone)) {
            val phone = Uri.parse("tel:" + contactUsModel.phone)
            contactUsFragment.openDialer(phone)
        } else {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * The fax number is also handed to the dialer as a tel: Uri.
     */
    private fun callFax(contactUsModel: ContactUsModel, contactUsFragment: ContactUsFragment, it: View) {

        if (TextCheckerTool.hasValue(contactUsModel.fax)) {
            val fax = Uri.parse("tel:" + contactUsModel.fax)
            contactUsFragment.openDialer(fax)
        } else {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Passes a one-element address array and an empty subject to composeEmail.
     */
    private fun emailCustomer(contactUsModel: ContactUsModel, contactUsFragment: ContactUsFragment, it: View) {

        if (TextCheckerTool.hasValue(contactUsModel.email)) {
            val email = contactUsModel.email!!
            contactUsFragment.composeEmail(arrayOf(email), "")
        } else {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT)
                .show()
        }
    }


    /**
     * Shares the invite text through a chooser of apps that accept ACTION_SEND with text/plain.
     * The subject comes from a string resource and the body from the model. When the text has no
     * value nothing happens and no toast is shown.
     */
    private fun shareInvite(contactUsModel: ContactUsModel, contactUsFragment: ContactUsFragment, it: View) {
        if (TextCheckerTool.hasValue(contactUsModel.inviteFriendText)) {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                getString(R.string.contact_us_invite_label)
            )
            sharingIntent.putExtra(
                Intent.EXTRA_TEXT,
                contactUsModel.inviteFriendText
            )
            startActivity(
                Intent.createChooser(
                    sharingIntent,
                    getString(R.string.contact_us_social_media_label)
                )
            )
        }
    }


    private fun openWebsite(contactUsModel: ContactUsModel, contactUsFragment: ContactUsFragment, it: View) {

        if (TextCheckerTool.hasValue(contactUsModel.website)) {
            val website = contactUsModel.website!!
            contactUsFragment.openBrowser("https://${website.trim()}".toUri())
        } else {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same pattern as openGoogleLink, using the facebookLink field.
     */
    private fun openFacebookLink(contactUsModel: ContactUsModel, contactUsFragment: ContactUsFragment, it: View) {

        if (TextCheckerTool.hasValue(contactUsModel.facebookLink)) {
            val facebookLink = contactUsModel.facebookLink!!
            contactUsFragment.openBrowser(facebookLink.trim().toUri())
        } else {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same pattern as openGoogleLink, using the twitterLink field.
     */
    private fun openTwitterLink(contactUsModel: ContactUsModel, contactUsFragment: ContactUsFragment, it: View) {

        if (TextCheckerTool.hasValue(contactUsModel.twitterLink)) {
            val twitterLink = contactUsModel.twitterLink!!
            contactUsFragment.openBrowser(twitterLink.trim().toUri())
        } else {
            Toast.makeText(context, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT)
                .show()
        }
    }


    /**
     * Opens the Uri with ACTION_VIEW. A null Uri returns silently. Any exception from
     * startActivity, including the one thrown when no installed app can handle the link, is caught
     * and logged, so the screen stays as it is.
     */
    private fun openBrowser(link: Uri?) {
        if (link == null) {
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, link)
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            BakcellLogger.logE(logTag, "error:::" + e.message, logClassName, "openBrowser")
        }
    }

    /**
     * Same guard as openBrowser, for ACTION_DIAL: failures are logged and the user sees nothing.
     */
    private fun openDialer(number: Uri) {
        try {
            val intent = Intent(Intent.ACTION_DIAL, number)
            startActivity(intent)
        } catch (ex: java.lang.Exception) {
            BakcellLogger.logE(logTag, "error:::" + ex.message, logClassName, "openDialer")

        }
    }

    /**
     * Sends the contact request for the given number and handles the three outcomes. onSuccess
     * parses and shows the data or shows an error. onFailure may log the user out or shows an
     * error. onError always shows an error. Each callback first checks that the fragment is still
     * attached and that its activity is not finishing, because the reply can arrive after the user
     * has left the screen.
     */
    private fun requestContactUsApi(msisdn: String) {
        val contactUsWebService =
            ContactUsWebService.newInstance(activity!!, RequestIds.CONTACT_US_SERVICE_ID)
        contactUsWebService.execute(msisdn, object : EaseCallbacks<String> {

            override fun onSuccess(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (activity != null) {
                    if (requireActivity().isFinishing) return
                    // response!! means a success callback is expected to always carry a response
                    // object.
                    val responseBody = response!!.data
                    BakcellLogger.logE(logTag, "onSuccess" + responseBody, logClassName, "requestContactUsAPI")
                    // A missing result code, or any code other than "00" (compared ignoring case),
                    // switches to the no-data view and shows either the server description or a
                    // generic failure dialog. Only "00" reaches the parsing below.
                    if (TextCheckerTool.hasValue(response.resultCode)
                    ) {
                        if (!response.resultCode.equals("00", ignoreCase = true)) {
                            if (activity != null) {
                                if (requireActivity().isFinishing) return
                                rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                                rootView!!.findViewById<ScrollView>(R.id.contentLayout).visibility = View.GONE
                                if (TextCheckerTool.hasValue(response.description)) {
                                    BakcellPopUpDialog.showMessageDialog(
                                        requireContext(),
                                        requireActivity(),
                                        getString(R.string.bakcell_error_title),
                                        response.description.toString()
                                    )
                                } else {
                                    BakcellPopUpDialog.apiFailureMessage(requireContext(), requireActivity())
                                }
                            }
                            return
                        }
                        // If data is null, toString() gives the text "null", which Gson parses to
                        // a null model; the null check below handles that case.
                        val responseData = response.data.toString()
                        val gson = GsonBuilder().serializeNulls().create()
                        // The parsed model is stored in the field so that the location handlers
                        // and onRequestPermissionsResult can use it later.
                        contactUsModel = gson.fromJson(
                            responseData,
                            ContactUsModel::class.java
                        )
                        if (contactUsModel == null) {
                            if (activity != null) {
                                if (requireActivity().isFinishing) return
                                rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                                rootView!!.findViewById<ScrollView>(R.id.contentLayout).visibility = View.GONE
                                BakcellPopUpDialog.apiFailureMessage(requireContext(), requireActivity())
                            }
                            return
                        }
                        // The views are filled before the visibility switch, so the content is
                        // shown with its values already set.
                        populateViews(contactUsModel!!)
                        rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.GONE
                        rootView!!.findViewById<ScrollView>(R.id.contentLayout).visibility = View.VISIBLE
                    } else {
                        if (activity != null) {
                            if (requireActivity().isFinishing) return
                            rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                            rootView!!.findViewById<ScrollView>(R.id.contentLayout).visibility = View.GONE
                            if (TextCheckerTool.hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(
                                    requireContext(),
                                    requireActivity(),
                                    getString(R.string.bakcell_error_title),
                                    response.description.toString()
                                )
                            } else {
                                BakcellPopUpDialog.apiFailureMessage(requireContext(), requireActivity())
                            }
                        }
                    }
                }

            }

            // A non-null response whose result code equals "7" (ignoring case) logs the user out
            // with false as the third argument and skips the error view. Every other failure,
            // including a null response, shows the no-data view, followed by the server
            // description when one exists or the generic failure dialog otherwise.
            override fun onFailure(request: EaseRequest<String>, response: EaseResponse<String>?) {
                if (activity != null) {
                    if (requireActivity().isFinishing) return
                    if (response != null) {
                        if (TextCheckerTool.hasValue(response.toString())) {
                            if (response.resultCode != null) {
                                if (TextCheckerTool.hasValue(response.resultCode)) {
                                    if (response.resultCode.equals(
                                            "7",
                                            ignoreCase = true
                                        )
                                    ) {
                                        LogOutHelperTool.logOut(requireContext(), requireActivity(), false)
                                        return
                                    }
                                }
                            }
                        }
                    }
                    // Reached by every failure that does not end in logout.
                    rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                    rootView!!.findViewById<ScrollView>(R.id.contentLayout).visibility = View.GONE
                    if (response != null && TextCheckerTool.hasValue(response.description)) {
                        BakcellLogger.logE(logTag, "onFailure:::" + response, logClassName, "requestContactUsAPI")
                        BakcellPopUpDialog.showMessageDialog(
                            requireContext(),
                            requireActivity(),
                            getString(R.string.bakcell_error_title),
                            response.description.toString()
                        )
                    } else {
                        BakcellPopUpDialog.apiFailureMessage(requireContext(), requireActivity())
                    }
                }
            }

            // Transport-level errors carry no server message, so the generic failure dialog is
            // always used and the exception is only logged.
            override fun onError(request: EaseRequest<String>, e: EaseException) {
                if (activity != null) {
                    if (requireActivity().isFinishing) return
                    rootView!!.findViewById<View>(R.id.noDataFound).visibility = View.VISIBLE
                    rootView!!.findViewById<ScrollView>(R.id.contentLayout).visibility = View.GONE
                    BakcellPopUpDialog.apiFailureMessage(requireContext(), requireActivity())
                    BakcellLogger.logE(logTag, "onError:::" + e, logClassName, "requestContactUsAPI")
                }
            }

        })
    }


    /**
     * Send an email message through a chooser of email apps.
     */
    private fun composeEmail(addresses: Array<String>, subject: String) {
        // ACTION_SENDTO with mailto: data limits the candidates to email apps, and the chooser
        // title comes from a string resource. If startActivity fails it is logged and nothing is
        // shown to the user.
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = "mailto:".toUri() // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, addresses)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.contact_us_send_label)
                )
            )
        } catch (e: java.lang.Exception) {
            BakcellLogger.logE(logTag, "error:::" + e.message, logClassName, "composeEmail")

        }
    }

    /**
     * populate views and values for contact us
     */
    private fun populateViews(contactUsModel: ContactUsModel) {
        // Each text field falls back to an empty string when the value is missing, so the view is
        // cleared instead of keeping its layout text or a null.
        val address = if (TextCheckerTool.hasValue(contactUsModel.address)) contactUsModel.address!! else ""
        rootView!!.findViewById<BakcellTextViewNormal>(R.id.addressTxt).text = address
        val website = if (TextCheckerTool.hasValue(contactUsModel.website)) contactUsModel.website!! else ""
        rootView!!.findViewById<BakcellTextViewNormal>(R.id.websiteTxt).text = website
        val email = if (TextCheckerTool.hasValue(contactUsModel.email)) contactUsModel.email!! else ""
        rootView!!.findViewById<BakcellTextViewNormal>(R.id.emailTxt).text = email
        val fax = if (TextCheckerTool.hasValue(contactUsModel.fax)) contactUsModel.fax!! else ""
        rootView!!.findViewById<BakcellTextViewNormal>(R.id.faxNotxt).text = fax
        rootView!!.findViewById<BakcellTextViewNormal>(R.id.customerCareNoTxt).text = if (TextCheckerTool.hasValue(contactUsModel.customerCareNo)) contactUsModel.customerCareNo!! else ""

        // Set click listeners for views
        rootView!!.findViewById<LinearLayout>(R.id.customerCareNoLayout).setOnClickListener {
            callCustomerCare(
                contactUsModel,
                this,
                it
            )
        }
        rootView!!.findViewById<LinearLayout>(R.id.phoneLayout).setOnClickListener {
            callPhone(
                contactUsModel,
                this,
                it
            )
        }
        rootView!!.findViewById<LinearLayout>(R.id.faxLayout).setOnClickListener {
            callFax(
                contactUsModel,
                this,
                it
            )
        }
        rootView!!.findViewById<LinearLayout>(R.id.emailLayout).setOnClickListener {
            emailCustomer(
                contactUsModel,
                this,
                it
            )
        }
        rootView!!.findViewById<BakcellButtonNormal>(R.id.btn_send).setOnClickListener {
            shareInvite(
                contactUsModel,
                this,
                it
            )
        }
        rootView!!.findViewById<LinearLayout>(R.id.websiteLayout).setOnClickListener {
            openWebsite(
                contactUsModel,
                this,
                it
            )
        }
        rootView!!.findViewById<RelativeLayout>(R.id.facebookLayout).setOnClickListener {
            openFacebookLink(
                contactUsModel,
                this,
                it
            )
        }
        rootView!!.findViewById<RelativeLayout>(R.id.twitterLayout).setOnClickListener {
            openTwitterLink(
                contactUsModel,
                this,
                it
            )
        }
        rootView!!.findViewById<RelativeLayout>(R.id.googleLayout).setOnClickListener {
            openGoogleLink(
                contactUsModel,
                this,
                it
            )
        }
        rootView!!.findViewById<RelativeLayout>(R.id.youtubeLayout).setOnClickListener {
            openYoutubeLink(
                contactUsModel,
                this,
                it
            )
        }
        rootView!!.findViewById<RelativeLayout>(R.id.linkedinLayout).setOnClickListener {
            openLinkedinLink(
                contactUsModel,
                this,
                it
            )
        }
        rootView!!.findViewById<RelativeLayout>(R.id.instaLayout).setOnClickListener {
            openInstagramLink(
                contactUsModel,
                this,
                it
            )
        }
    }
}

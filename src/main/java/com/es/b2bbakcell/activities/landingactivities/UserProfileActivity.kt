/*
 * Shows a user's profile from a JSON string passed in the "user_info_json" extra. onCreate parses
 * it with Gson and starts loading the profile picture. It then copies fields of the customer info
 * into text views, using an empty string for each field the TextCheckerTool check rejects. Picasso
 * fetches the picture into a held Target, which sets the bitmap on the round image view. The extra
 * must be present, because after loadProfileImage onCreate dereferences the parsed model and its
 * customer info with non-null assertions.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.models.gsonmodels.userinformationmodels.CustomerInfo
import com.es.b2bbakcell.models.gsonmodels.userinformationmodels.UserInformationModel
import com.es.b2bbakcell.tools.DateFormatterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.google.gson.Gson
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import de.hdodenhof.circleimageview.CircleImageView

class UserProfileActivity : BakcellBaseActivity() {

    /**
     * Null until onCreate parses the extra; loadProfileImage reads it, so parsing has to run
     * first.
     */
    var userInformation: UserInformationModel? = null
    /**
     * Kept as a field because Picasso holds its Target only weakly, so a local object could be
     * collected before the bitmap arrives.
     */
    var profileImageTarget: Target? = null

    fun initProfileImageTarget() {
        profileImageTarget = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, loadedFrom: Picasso.LoadedFrom?) {
                // Exceptions raised while setting the bitmap are logged rather than thrown.
                try {
                    findViewById<CircleImageView>(R.id.profile_image).setImageBitmap(bitmap)
                } catch (ex: Exception) {
                    BakcellLogger.logE("picasso","error:::$ex","UserProfileActivity","onBitmapLoaded")
                }
            }

            // A failed load leaves whatever image the layout already shows.
            override fun onBitmapFailed(errorDrawable: Drawable?) {

            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)

        showBackArrow()
        hideNotificationsAndMenu()

        findViewById<BakcellTextViewNormal>(R.id.pageTitle).text =
            resources.getString(R.string.user_profile_title_label)

        if (intent.extras != null) {
            val userInfo = intent.extras!!.getString("user_info_json")
            userInformation = parseUserInformation(userInfo!!)
        }

        loadProfileImage()

        // Both the parsed model and its customerInfo must be non-null here, or the assertions
        // throw.
        val customerInfo: CustomerInfo = userInformation!!.customerInfo!!
        val ulduzumStatus = if (TextCheckerTool.hasValue(customerInfo.loyaltySegment)) {
            customerInfo.loyaltySegment!!
        } else {
            ""
        }
        findViewById<BakcellTextViewNormal>(R.id.ulduzumStatusValue).text = ulduzumStatus

        // Selecting these views is what lets text views set to marquee ellipsizing scroll long
        // text; the layout decides whether they are set that way.
        findViewById<BakcellTextViewNormal>(R.id.smsIvrEtcLabel).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.smsIvrEtcValue).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.activationDateValue).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.activationDateLabel).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.pukLabel).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.pukValue).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.pinLabel).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.pinValue).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.iccdLabel).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.iccdValue).isSelected = true

        findViewById<BakcellTextViewNormal>(R.id.ulduzumStatusLabel).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.ulduzumStatusValue).isSelected = true

        // Map the billing language code to its display name
        var billingLanguage = ""
        // Code "3" gives "English", and codes "4" and "2" give names built from the character
        // codes below. Each code is checked on its own; any other code, or no code, leaves an
        // empty string.
        if (TextCheckerTool.hasValue(customerInfo.billingLanguage)) {
            val billingLanguageCode = customerInfo.billingLanguage!!
                BakcellLogger.logE("billingLanguageCode","code:::$billingLanguageCode","user profile","setting data")
                if (billingLanguageCode.equals("3", ignoreCase = true)) {
                    billingLanguage = "English"
                }

                if (billingLanguageCode.equals("4", ignoreCase = true)) {
                    billingLanguage = "Az" + 0x259.toChar() + "rbaycan"
                }
                if (billingLanguageCode.equals("2", ignoreCase = true)) {
                    billingLanguage =
                        "P" + 0x443.toChar() + 0x301.toChar() + "с" + 0x441.toChar() + "к" + 0x438.toChar() + 0x439.toChar()
                }
        }
        findViewById<BakcellTextViewNormal>(R.id.smsIvrEtcValue).text = billingLanguage

        val iccd = if (TextCheckerTool.hasValue(customerInfo.simNumber)) {
            customerInfo.simNumber!!
        } else {
            ""
        }
        findViewById<BakcellTextViewNormal>(R.id.iccdValue).text = iccd

        val pin = if (TextCheckerTool.hasValue(customerInfo.pinCode)) {
            customerInfo.pinCode!!
        } else {
            ""
        }
        findViewById<BakcellTextViewNormal>(R.id.pinValue).text = pin

        val puk = if (TextCheckerTool.hasValue(customerInfo.pukCode)) {
            customerInfo.pukCode!!
        } else {
            ""
        }
        findViewById<BakcellTextViewNormal>(R.id.pukValue).text = puk

        val activationDate: String
        if (TextCheckerTool.hasValue(customerInfo.effectiveDate)) {
            BakcellLogger.logE("UserActivationDate","actual date:::" + customerInfo.effectiveDate,"user profile date","set date")
            // Only the part before the first space is kept and reformatted, so a date followed by
            // a time loses the time. A value that starts with a space yields an empty first token
            // and so an empty result.
            val actualDate = customerInfo.effectiveDate!!.split(" ")
            activationDate = if(TextCheckerTool.hasValue(actualDate[0])){
                DateFormatterTool.changeDateFormatForIndividualUser(actualDate[0])
            }else{
                ""
            }
        } else {
            activationDate = ""
        }
        findViewById<BakcellTextViewNormal>(R.id.activationDateValue).text = activationDate


        val userEmail = if (TextCheckerTool.hasValue(customerInfo.email)) {
            customerInfo.email!!
        } else {
            ""
        }
        findViewById<BakcellTextViewNormal>(R.id.emailValue).text = userEmail

        val firstName = if (TextCheckerTool.hasValue(customerInfo.firstName)) {
            customerInfo.firstName!!
        } else {
            ""
        }

        val lastName = if (TextCheckerTool.hasValue(customerInfo.lastName)) {
            customerInfo.lastName!!
        } else {
            ""
        }

        // Joins the names with one space only when both are present. With first name "A" and no
        // last name the result is "A"; with neither name it is empty.
        val userName = if (TextCheckerTool.hasValue(firstName)) {
            if (TextCheckerTool.hasValue(lastName)) {
                "$firstName $lastName"
            } else {
                firstName
            }
        } else {
            lastName
        }

        findViewById<BakcellTextViewBold>(R.id.userProfileName).text = userName

        val userNumber = if (TextCheckerTool.hasValue(customerInfo.msisdn)) {
            customerInfo.msisdn!!
        } else {
            ""
        }
        findViewById<BakcellTextViewNormal>(R.id.userNumberValue).text = userNumber

        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener { onBackPressed() }
    }

    /**
     * Gson maps the JSON fields onto UserInformationModel; malformed JSON makes fromJson throw,
     * and the exception propagates out of onCreate.
     */
    fun parseUserInformation(userInfo: String): UserInformationModel {
        return Gson().fromJson(userInfo, UserInformationModel::class.java)
    }

    fun showBackArrow() {
        findViewById<RelativeLayout>(R.id.backArrowLayout).visibility = View.VISIBLE
    }

    fun hideNotificationsAndMenu() {
        findViewById<RelativeLayout>(R.id.notificationsLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.hamburgerMenuLayout).visibility = View.GONE
    }

    fun loadProfileImage() {

        // Returns without loading when there is no parsed model, which happens when the activity
        // starts without extras.
        if (userInformation == null) {
            return
        }

        val customerInfo = userInformation!!.customerInfo!!

        // Without an image URL no request is made, so the default image stays.
        if (TextCheckerTool.hasValue(customerInfo.imageURL)) {
            val imageUrl = customerInfo.imageURL

            BakcellLogger.logE("profileImageX","url:::$imageUrl","UserProfileActivity","loadProfileImage")

            // A new Target is created before each load and replaces the one held in the field.
            initProfileImageTarget()

            profileImageTarget?.let {
                // The NO_CACHE policies skip the memory cache lookup and HTTP cache reads, so the
                // picture is downloaded again each time onCreate runs.
                Picasso.with(this)
                    .load(imageUrl)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(it)
            }
        }
    }
}

/*
 * Shows the signed-in customer's account fields, taken from the login data singleton, and manages
 * their profile picture. On create it loads any stored picture URL through a Picasso target, fills
 * the text views, and wires the back arrow and the picture to a picker dialog whose rows lead to
 * the gallery, the camera or a remove request, asking for storage permission first when needed and
 * resuming from onRequestPermissionsResult. Gallery and camera results come back through
 * onActivityResult, go through the cropper, and the cropped file is JPEG-encoded to base 64 and
 * sent with action type 1. Removal sends an empty image with action type 3. A successful upload
 * stores the returned URL under the preference key that loadSavedProfileImage reads on the next
 * start, and a successful removal clears that key.
 */
package com.es.b2bbakcell.activities.landingactivities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.es.b2bbakcell.R
import com.es.b2bbakcell.activities.utilactivities.BakcellBaseActivity
import com.es.b2bbakcell.globals.BakcellConstants.RequestCodeConstants
import com.es.b2bbakcell.models.gsonmodels.loginapimodels.LoginData
import com.es.b2bbakcell.models.gsonmodels.profilepictureuploadermodels.ProfilePictureUploadModel
import com.es.b2bbakcell.tools.DpToPixelConversionTool
import com.es.b2bbakcell.tools.LogOutHelperTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.tools.preferences.BakcellPreferences
import com.es.b2bbakcell.userdatamanager.UserDataManager
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.profilepictureuploader.ProfilePictureUploaderWebService
import com.es.b2bbakcell.widgets.dialogwidgets.BakcellPopUpDialog
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewBold
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal
import com.es.ease.EaseCallbacks
import com.es.ease.EaseException
import com.es.ease.EaseRequest
import com.es.ease.EaseResponse
import com.google.gson.GsonBuilder
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.theartofdev.edmodo.cropper.CropImage

import de.hdodenhof.circleimageview.CircleImageView

import java.io.ByteArrayOutputStream

/**
 * Shows the user's PIC profile details and lets them upload or remove their
 * profile picture.
 */
class PICProfileActivity : BakcellBaseActivity() {

    /**
     * Holds the last parsed upload response; it is replaced on each successful "00" upload and
     * read only inside that same callback.
     */
    private var profileUploadModel: ProfilePictureUploadModel? = null

    /**
     * Log tag passed, together with className, to BakcellLogger by both the upload and the remove
     * callbacks.
     */
    private var uploadLogTag = "profilePictureUpload"
    private var className = "PICProfileActivity"

    /**
     * Kept in a field so the target stays strongly referenced while a load is pending, because
     * Picasso holds targets only weakly; createPicassoTarget replaces it before every load.
     */
    private var profileTarget: Target? = null

    /**
     * Request codes for the storage permission prompt; onRequestPermissionsResult compares against
     * them to decide whether the gallery (14) or the camera (15) opens once permission is granted.
     */
    private val galleryPermissionCode = 14
    private val cameraPermissionCode = 15

    /**
     * Called when the activity is created for the first time.
     *
     * @param savedInstanceState
     * the saved instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below, including those inside
        // showBackArrow and hideMenuLayouts.
        setContentView(R.layout.activity_pic_profile)

        showBackArrow()
        hideMenuLayouts()

        findViewById<BakcellTextViewNormal>(R.id.pageTitle).text = resources
                .getString(R.string.pic_profile_title_label)

        // Starts the picture load before the text fields are filled; the bitmap arrives later,
        // asynchronously, through profileTarget.onBitmapLoaded.
        loadSavedProfileImage()

        // Prepopulate customer data.
        if (UserDataManager.Singleton.instance.loginData != null) {
            populateUserData(UserDataManager.Singleton.instance.loginData!!)
        } else {
            // Without login data, populateUserData is skipped, so every field keeps whatever text
            // the layout gives it and only this toast explains why.
            Toast.makeText(this, R.string.error_message_no_customer_data,
                    Toast.LENGTH_SHORT).show()
        }

        // Captured so the click lambdas below can pass the activity to the handler methods
        // explicitly.
        val activity = this

        findViewById<RelativeLayout>(R.id.backArrowLayout).setOnClickListener { v ->
            onBackArrowClicked(activity, v)
        }

        findViewById<CircleImageView>(R.id.profile_image).setOnClickListener { v ->
            onProfileImageClicked(activity, v)
        }
    }

    /**
     * Shows the user their customer account details on the page.
     *
     * @param userData
     * the user data.
     */
    private fun populateUserData(userData: LoginData) {
        // Selecting the text views lets long text scroll beyond their limits.
        findViewById<BakcellTextViewNormal>(R.id.veonLable).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.veonValue).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.pinOfIDLable).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.serialNumberLable).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.pinOfIDValue).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.serialNumberValue).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.contactLable).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.contactValue).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.companyLable).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.companyValue).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.sureNameLable).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.sureNameValue).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.nameLable).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.nameValue).isSelected = true

        // Builds the header name. Both first and last names present are joined with one space,
        // otherwise whichever one has a value is used, otherwise the result is empty. For example,
        // first "X" and last "Y" gives "X Y", while first empty and last "Y" gives "Y".
        var userFirstName = if (TextCheckerTool.hasValue(userData.firstname)) userData.firstname else ""
        val userLastName = if (TextCheckerTool.hasValue(userData.lastname)) userData.lastname else ""

        if (TextCheckerTool.hasValue(userFirstName)) {
            if (TextCheckerTool.hasValue(userLastName)) {
                userFirstName += " $userLastName"
            }
        } else {
            userFirstName = userLastName
        }

        // Separate values for the name and surname fields; those fields are only written when a
        // value exists, so a missing name leaves the view's existing text instead of blanking it.
        val firstName = if (TextCheckerTool.hasValue(userData.firstname)) userData.firstname else ""
        val lastName = if (TextCheckerTool.hasValue(userData.lastname)) userData.lastname else ""

        if (TextCheckerTool.hasValue(firstName)) {
            findViewById<BakcellTextViewNormal>(R.id.nameValue).text = firstName
        }

        if (TextCheckerTool.hasValue(lastName)) {
            findViewById<BakcellTextViewNormal>(R.id.sureNameValue).text = lastName
        }

        // Unlike the name and surname fields, the remaining fields are always written, with an
        // empty string standing in for any missing value.
        findViewById<BakcellTextViewBold>(R.id.userProfileName).text = userFirstName
        findViewById<BakcellTextViewNormal>(R.id.companyValue).text = if (TextCheckerTool.hasValue(userData.company_name)) userData.company_name
        else ""
        findViewById<BakcellTextViewNormal>(R.id.emailValue).isSelected = true
        findViewById<BakcellTextViewNormal>(R.id.emailValue).text = if (TextCheckerTool.hasValue(userData.email)) userData.email else ""
        findViewById<BakcellTextViewNormal>(R.id.contactValue).text = if (TextCheckerTool.hasValue(userData.contact_number)) userData.contact_number
        else ""
        findViewById<BakcellTextViewNormal>(R.id.serialNumberValue).text = if (TextCheckerTool.hasValue(userData.pic_serial_no)) userData.pic_serial_no else ""
        // The role line shows the MSISDN read again from the singleton rather than from userData;
        // with no login data or no MSISDN it is set to empty.
        if (UserDataManager.Singleton.instance.loginData != null) {
            if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.msisdn)) {
                findViewById<BakcellTextViewNormal>(R.id.userRole).text = UserDataManager.Singleton.instance.loginData!!.msisdn
            } else {
                findViewById<BakcellTextViewNormal>(R.id.userRole).text = ""
            }
        } else {
            findViewById<BakcellTextViewNormal>(R.id.userRole).text = ""
        }

        findViewById<BakcellTextViewNormal>(R.id.pinOfIDValue).text = if (TextCheckerTool.hasValue(userData.pic_pin)) userData.pic_pin else ""
        findViewById<BakcellTextViewNormal>(R.id.veonValue).text = if (TextCheckerTool.hasValue(userData.pic_veon)) userData.pic_veon else ""
    }

    /**
     * Closes the activity when called.
     *
     * @param activity
     * the activity.
     * @param view
     * the view clicked on.
     */
    private fun onBackArrowClicked(activity: PICProfileActivity, view: View) {
        // Routes through onBackPressed so the on-screen back arrow behaves the same as the system
        // back button.
        activity.onBackPressed()
    }

    /**
     * Brings the picture picker dialog up when the profile picture or the
     * default icon is clicked on.
     *
     * @param activity
     * the activity.
     * @param view
     * the view clicked on.
     */
    private fun onProfileImageClicked(activity: PICProfileActivity, view: View) {
        activity.showPicturePickerDialog()
    }

    /*
	 * **********************************************************************
	 * PICTURE HANDLING
	 * **********************************************************************
	 */

    /**
     * Shows the Image Picker Dialog.
     */
    @SuppressLint("InflateParams")
    private fun showPicturePickerDialog() {

        // Inflated with a null parent because the AlertDialog supplies the container, which is why
        // the InflateParams lint warning is suppressed on this method.
        val alert = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(
                R.layout.profile_picture_picker_dialog, null)
        alert.setView(dialogView)
        val dialog = alert.create()
        // A transparent window background lets only the inflated layout's own background show
        // around the rows.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val activity = this

        val galleryPickerRow = dialogView
                .findViewById<RelativeLayout>(R.id.galleryPickerRow)
        val cameraPickerRow = dialogView
                .findViewById<RelativeLayout>(R.id.cameraPickerRow)
        val removePictureRow = dialogView
                .findViewById<RelativeLayout>(R.id.removePictureRow)

        // Places the dialog near the top of the screen.

        val wlp = dialog.window!!.attributes

        // With TOP gravity the y offset is measured down from the top edge, so the dialog sits 400
        // pixels below the top and is centred horizontally.
        wlp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        wlp.y = 400
        dialog.window!!.attributes = wlp
        dialog.show()

        val displayWidth = DpToPixelConversionTool.convertDpToPixel(200,
                activity)
        val displayHeight = ViewGroup.LayoutParams.WRAP_CONTENT

        // Applied after show() so this size is the one left on the window. The width is 200 dp
        // converted to pixels for the current screen density, and the height wraps the rows.
        dialog.window!!.setLayout(displayWidth, displayHeight)

        // Each row handler dismisses the dialog itself. The gallery and camera handlers check
        // permission before opening anything, while the remove handler sends its request at once.
        galleryPickerRow.setOnClickListener { v -> Companion.onGalleryRowClicked(dialog, activity, v) }

        cameraPickerRow.setOnClickListener { v -> Companion.onCameraRowClicked(dialog, activity, v) }

        removePictureRow.setOnClickListener { v -> Companion.onRemoveRowClicked(activity, dialog, v) }

    }

    /**
     * Processes a result from an activity.
     *
     * @param requestCode
     * the request code.
     * @param resultCode
     * the result code.
     * @param data
     * data retrieved from the calling activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Three independent checks follow, one per request code: gallery pick, crop result and
        // camera capture. A gallery or camera result starts the cropper, whose own result
        // re-enters this method under the crop request code.
        super.onActivityResult(requestCode, resultCode, data)

        // Gallery result: the chooser returns the selected image's content URI in data.data, and
        // that URI is handed to the cropper.
        if (requestCode == RequestCodeConstants.PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            // data.getData returns the content URI for the selected Image
            val `val` = data.data
            if (`val` != null) {
                CropImage.activity(`val`).start(this)
            }
        }

        // Crop result: only RESULT_OK continues to handleCroppedUri; a missing result or any other
        // result code leaves the current picture unchanged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (result != null) {
                if (resultCode == Activity.RESULT_OK) {
                    val resultUri = result.uri
                    handleCroppedUri(resultUri)
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    val error = result.error
                }
            }
        }

        // Camera result: ACTION_IMAGE_CAPTURE without an output URI returns a small thumbnail
        // bitmap in the "data" extra. It is written to the media store to obtain a URI that the
        // cropper can open.
        if (data != null && data.extras != null) {
            if (requestCode == RequestCodeConstants.TAKE_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
                val bitmap = data.extras!!.get("data")
                // getImageUri returns null when the media store insert fails; in that case no crop
                // starts and the picture stays as it was.
                val tempUri = getImageUri(this, bitmap as Bitmap)
                if (tempUri != null) {
                    CropImage.activity(tempUri).start(this)
                }
            }
        }
    }

    /**
     * Handles the Uri of the selected image for editing.
     *
     * @param uri
     * the uri of the selected image.
     */
    private fun handleCroppedUri(uri: Uri) {
        // A null result means decoding or compressing failed and has already been logged, so
        // nothing is uploaded.
        val imageBase64 = encodeImageToBase64(uri)
        // Sent as ".jpg" with action type 1, matching the JPEG compression in encodeImageToBase64.
        if (imageBase64 != null) uploadProfilePicture(imageBase64, ".jpg", 1)
    }

    /**
     * Uploads the image to the server.
     *
     * @param imageBase64
     * the base-64 image.
     * @param imgExt
     * the image extension type.
     * @param actionType
     * whether this action is an upload (1) or a remove (3).
     */
    private fun uploadProfilePicture(imageBase64: String, imgExt: String,
                                     actionType: Int) {

        // Request code handed to the service factory; removeProfilePicture passes the same value.
        val requestCode = 40
        val apiTag = "uploadImageToServer"
        val webServiceWrapper = ProfilePictureUploaderWebService
                .newInstance(this, requestCode)

        // Outcome handling: a "00" result code, compared without regard to case, together with a
        // non-empty imageURL stores and shows the new picture. A "00" response without an
        // imageURL, a non-"00" code and a missing code each show response.description in an error
        // dialog, or the generic API failure message when there is no description.
        webServiceWrapper.execute(imageBase64, imgExt, actionType,
                object : EaseCallbacks<String> {

                    override fun onSuccess(
                            request: EaseRequest<String>,
                            response: EaseResponse<String>?) {

                        // Check if the user is still viewing the activity.
                        if (isFinishing) {
                            return
                        }

                        BakcellLogger
                                .logE(uploadLogTag,
                                        "onSuccess" + response!!
                                                .data,
                                        className, apiTag)

                        if (TextCheckerTool
                                        .hasValue(response.resultCode)) {

                            if (response.resultCode.equals(
                                            "00", true)) {

                                // serializeNulls affects only serialisation; here Gson is used
                                // just to parse response.data's JSON text into
                                // ProfilePictureUploadModel.
                                val gson = GsonBuilder()
                                        .serializeNulls().create()

                                profileUploadModel = gson
                                        .fromJson(
                                                response.data
                                                        .toString(),
                                                ProfilePictureUploadModel::class.java)

                                // A null model, which Gson returns for blank input, skips every
                                // branch below.
                                if (profileUploadModel != null) {

                                    if (TextCheckerTool
                                                    .hasValue(profileUploadModel!!.imageURL)) {

                                        val url = profileUploadModel!!.imageURL
                                        if (TextCheckerTool.hasValue(url)) {
                                            BakcellLogger.logE(
                                                    "profileImageX",
                                                    "url:::$url",
                                                    className,
                                                    apiTag)
                                            // The URL is written under the same preference key
                                            // that loadSavedProfileImage reads on the next start,
                                            // then read back and loaded, so the picture shown
                                            // matches the stored value.
                                            BakcellPreferences
                                                    .addString(this@PICProfileActivity, "key.pic.profile.picture.path", url!!)
                                            loadImageFromUrl(BakcellPreferences.getString(this@PICProfileActivity, "key.pic.profile.picture.path", "")!!)
                                        } else {
                                            // Check if the user is still
                                            // viewing the activity.
                                            if (isFinishing) {
                                                return
                                            }

                                            if (TextCheckerTool
                                                            .hasValue(response.description)) {
                                                BakcellPopUpDialog
                                                        .showMessageDialog(applicationContext, this@PICProfileActivity, resources
                                                                .getString(R.string.bakcell_error_title), response.description
                                                                .toString())
                                            } else {
                                                BakcellPopUpDialog
                                                        .apiFailureMessage(applicationContext, this@PICProfileActivity)
                                            }
                                        }
                                    } else {
                                        // Check if the user is still viewing the
                                        // activity.
                                        if (isFinishing) {
                                            return
                                        }

                                        // A "00" response that carries no imageURL is treated as
                                        // an error and reported through the same dialog choice as
                                        // the other error paths.
                                        if (TextCheckerTool
                                                        .hasValue(response.description)) {
                                            BakcellPopUpDialog
                                                    .showMessageDialog(applicationContext, this@PICProfileActivity, resources
                                                            .getString(R.string.bakcell_error_title), response.description
                                                            .toString())
                                        } else {
                                            BakcellPopUpDialog
                                                    .apiFailureMessage(applicationContext, this@PICProfileActivity)
                                        }
                                    }
                                }
                            } else {
                                // Check if the user is still viewing the
                                // activity.
                                if (isFinishing) {
                                    return
                                }

                                // Non-"00" result code: the server's description is shown when
                                // present, otherwise the generic API failure message.
                                if (TextCheckerTool
                                                .hasValue(response.description)) {
                                    BakcellPopUpDialog.showMessageDialog(applicationContext, this@PICProfileActivity, resources
                                            .getString(R.string.bakcell_error_title), response.description
                                            .toString())
                                } else {
                                    BakcellPopUpDialog
                                            .apiFailureMessage(applicationContext, this@PICProfileActivity)
                                }
                            }
                        } else {
                            // Check if the user is still viewing the
                            // activity.
                            if (isFinishing) {
                                return
                            }

                            // No result code at all: the same description-or-generic dialog choice
                            // as above.
                            if (TextCheckerTool
                                            .hasValue(response.description)) {
                                BakcellPopUpDialog.showMessageDialog(applicationContext, this@PICProfileActivity, resources
                                        .getString(R.string.bakcell_error_title), response.description
                                        .toString())
                            } else {
                                BakcellPopUpDialog
                                        .apiFailureMessage(applicationContext, this@PICProfileActivity)
                            }
                        }
                    }

                    override fun onFailure(
                            request: EaseRequest<String>,
                            response: EaseResponse<String>?) {

                        // Check if the user is still viewing the activity.
                        if (isFinishing) {
                            return
                        }
                        // Result code "7" hands control to LogOutHelperTool.logOut and returns
                        // without any dialog; the other conditions only make sure there is a code
                        // to compare.
                        if (response != null) {
                            if (TextCheckerTool
                                            .hasValue(response.toString())
                                    && response.resultCode != null
                                    && TextCheckerTool
                                            .hasValue(response.resultCode)
                                    && response.resultCode
                                            .equals("7", true)) {
                                LogOutHelperTool.logOut(applicationContext, this@PICProfileActivity, false)
                                return
                            }
                        }
                        // Any other failure is logged only when it carries a description, which is
                        // then shown; otherwise the generic API failure message appears.
                        if (response != null && TextCheckerTool.hasValue(response.description)) {
                            BakcellLogger.logE(uploadLogTag,
                                    "onFailure:::$response", className,
                                    apiTag)
                            BakcellPopUpDialog.showMessageDialog(applicationContext, this@PICProfileActivity, resources
                                    .getString(R.string.bakcell_error_title), response.description
                                    .toString())
                        } else {
                            BakcellPopUpDialog.apiFailureMessage(applicationContext, this@PICProfileActivity)
                        }
                    }

                    override fun onError(request: EaseRequest<String>,
                                         e: EaseException) {

                        // Check if the user is still viewing the activity.
                        if (isFinishing) {
                            return
                        }

                        // Every EaseException gets the generic failure message, and the exception
                        // is logged after the dialog is opened.
                        BakcellPopUpDialog
                                .apiFailureMessage(applicationContext, this@PICProfileActivity)

                        BakcellLogger.logE(uploadLogTag, "onError:::$e",
                                className, apiTag)
                    }

                }

        )
    }

    /**
     * Requests the storage read and write permissions.
     *
     * @param permissionType
     * the permission request code.
     */
    private fun requestStoragePermissions(permissionType: Int) {
        // Checks both storage permissions and requests both together when either one is missing.
        // When both are already granted, nothing happens and no permission result arrives.
        val readPermission = ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE)
        val writePermission = ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // permissionType is echoed back as requestCode in onRequestPermissionsResult, which uses
        // it to open either the gallery or the camera.
        if (readPermission != PackageManager.PERMISSION_GRANTED
                || writePermission != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted; request it.
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    permissionType)
        }
    }

    /**
     * Opens the gallery to select a picture.
     */
    private fun openGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, getString(R.string.lbl_select_pic)), RequestCodeConstants.PICK_IMAGE_REQUEST)
    }

    /**
     * Opens the camera to take a picture.
     */
    private fun openCamera() {
        // No EXTRA_OUTPUT is supplied, so the camera app returns only a thumbnail bitmap in the
        // result extras, which onActivityResult then handles.
        val camera_intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        startActivityForResult(camera_intent, RequestCodeConstants.TAKE_IMAGE_REQUEST)
    }

    /**
     * Converts an Image from their Uri to a base-64 String.
     *
     * @param uri
     * the Uri of the Image to convert.
     */
    private fun encodeImageToBase64(uri: Uri): String? {
        try {
            // uri.path is read as a plain file path. decodeFile returns null when that path cannot
            // be decoded, and the exception raised by compress on the null bitmap is caught below,
            // so the method returns null.
            val bitmap = BitmapFactory.decodeFile(uri.path)

            val outputStream = ByteArrayOutputStream()
            // Quality 100 keeps full JPEG quality. Base 64 turns every 3 bytes into 4 characters,
            // so a 300 KB JPEG becomes about 400 KB of text, and Base64.DEFAULT also inserts line
            // breaks every 76 characters.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            return Base64.encodeToString(outputStream.toByteArray(),
                    Base64.DEFAULT)
        } catch (e: Exception) {
            BakcellLogger.logE("profilePic", "error:::$e", "PICProfileActivity", "convertImageToBase64")
            return null
        }

    }

    /**
     * Loads the user's profile image, whether the image is a default settings
     * icon or a custom profile picture.
     */
    private fun loadSavedProfileImage() {
        // If there is a profile picture saved in preferences, use it.
        if (TextCheckerTool.hasValue(BakcellPreferences.getString(this, "key.pic.profile.picture.path", ""))) {
            // The same key is written by the upload and removal success callbacks and by the
            // login-data branch below.
            val url = BakcellPreferences.getString(this,
                    "key.pic.profile.picture.path", "")
            BakcellLogger.logE("profileImageX", "url:::$url", className,
                    "loadProfileImage")
            // A fresh target replaces any earlier one before the load starts, so only the newest
            // target is referenced by the field.
            createPicassoTarget()
            if (profileTarget != null) {
                // NO_CACHE on both the network and memory policies forces a fresh download each
                // time, so a picture replaced on the server under the same URL still shows its new
                // content.
                Picasso.with(this).load(url)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE).into(profileTarget)
            }
        } else if (UserDataManager.Singleton.instance.loginData != null) {
            // If the user account has a custom profile picture we use it
            if (TextCheckerTool.hasValue(UserDataManager.Singleton.instance.loginData!!.custom_profile_image)) {
                // Used when no URL is stored but the login data has a custom_profile_image. The
                // URL is stored and the method calls itself once; because the key now has a value,
                // that call takes the first branch and loads the picture.
                BakcellPreferences.addString(this,
                        "key.pic.profile.picture.path",
                        UserDataManager.Singleton.instance.loginData!!.custom_profile_image!!)
                loadSavedProfileImage()
            }
        }
    }

    /**
     * Loads the user's profile image from the given URL.
     *
     * @param url
     * the image URL.
     */
    private fun loadImageFromUrl(url: String) {
        // Performs the same uncached Picasso load as loadSavedProfileImage, but for a given URL.
        // When the URL has no value, no load starts and the current image stays.
        BakcellLogger.logE("profileImageX", "url:::$url", className,
                "loadProfileImage")
        createPicassoTarget()
        if (profileTarget != null && TextCheckerTool.hasValue(url)) {
            Picasso.with(this).load(url)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).into(profileTarget)
        }
    }

    /**
     * Shows the image fetched by the Picasso Target onto the screen.
     */
    private fun createPicassoTarget() {
        // Only onBitmapLoaded acts. A failed load or the placeholder phase leaves whatever image
        // is currently shown.
        profileTarget = object : Target {

            override fun onBitmapLoaded(bitmap: Bitmap?,
                                        from: Picasso.LoadedFrom?) {
                // An error from the view lookup or from setting the bitmap is logged here rather
                // than thrown back into Picasso's delivery of the image.
                try {
                    findViewById<CircleImageView>(R.id.profile_image).setImageBitmap(bitmap)
                } catch (e: Exception) {
                    BakcellLogger.logE("picasso", "error:::$e", className, "onBitmapLoaded")
                }
            }

            override fun onBitmapFailed(errorDrawable: Drawable?) {

            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

            }
        }
    }

    /**
     * Saves the bitmap to the media store and returns its Uri.
     *
     * @param context
     * the context.
     * @param inImage
     * the bitmap image.
     */
    private fun getImageUri(context: Context?, inImage: Bitmap?): Uri? {
        // insertImage writes the bitmap into the shared image collection, titled with the
        // profile_picture string, and returns its content URL as a string or null on failure. A
        // null input, a null URL or an exception each give a null Uri.
        if (context != null && inImage != null) {
            try {
                val url = MediaStore.Images.Media.insertImage(
                        context.contentResolver, inImage,
                        getString(R.string.profile_picture), null) ?: return null
                return Uri.parse(url)
            } catch (e: Exception) {
                BakcellLogger.logE("getImageUri", "error:::" + e.message, "userProfileActivity", "getImageUri")
                return null
            }

        } else {
            return null
        }

    }

    /**
     * Opens the gallery or the camera once the storage permissions are
     * granted.
     *
     * @param requestCode
     * the request code.
     * @param permissions
     * the permissions to request.
     * @param grantResults
     * the permission grant results from calling the activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {

        // An empty grantResults means the request was interrupted, so nothing opens.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only grantResults[0] is checked. For requests made through requestStoragePermissions
        // that entry is READ_EXTERNAL_STORAGE, the first permission in the array built there.
        if (requestCode == galleryPermissionCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery()
        }

        if (requestCode == cameraPermissionCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        }

    }

    /**
     * Turns off the visibility of the menu buttons.
     */
    private fun hideMenuLayouts() {
        findViewById<RelativeLayout>(R.id.notificationsLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.hamburgerMenuLayout).visibility = View.GONE
    }

    /**
     * Turns on the visibility of the back arrow.
     */
    private fun showBackArrow() {
        findViewById<RelativeLayout>(R.id.backArrowLayout).visibility = View.VISIBLE
    }

    /**
     * The row click handlers live in the companion and take the activity as a parameter; being
     * inside the class, they can still call its private members such as openGallery and
     * requestStoragePermissions.
     */
    companion object {

        /**
         * Closes the Dialog and opens the Gallery when the Gallery Row is
         * clicked on.
         *
         * @param dialog
         * the Dialog.
         * @param activity
         * the Activity.
         * @param view
         * the view clicked on.
         */
        private fun onGalleryRowClicked(dialog: AlertDialog,
                                        activity: PICProfileActivity, view: View) {
            // The dialog closes before any permission prompt or picker appears, so it is not left
            // behind when the user returns.
            dialog.dismiss()
            // Only READ_EXTERNAL_STORAGE is checked here. When it is missing, both storage
            // permissions are requested under galleryPermissionCode, and a grant then opens the
            // gallery from onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                activity.openGallery()
            } else {
                activity.requestStoragePermissions(activity.galleryPermissionCode)
            }
        }

        /**
         * Closes the Dialog and opens the Camera when the Camera Row is clicked
         * on.
         *
         * @param dialog
         * the Dialog.
         * @param activity
         * the Activity.
         * @param view
         * the view clicked on.
         */
        private fun onCameraRowClicked(dialog: AlertDialog,
                                       activity: PICProfileActivity, view: View) {
            dialog.dismiss()
            // Follows the gallery handler's permission check, but passes cameraPermissionCode, so
            // a later grant opens the camera instead.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                activity.openCamera()
            } else {
                activity.requestStoragePermissions(activity.cameraPermissionCode)
            }
        }

        /**
         * Closes the Dialog and removes the profile picture when the Remove
         * Picture Row is clicked on.
         *
         * @param activity
         * the Activity.
         * @param dialog
         * the Dialog.
         * @param view
         * the view clicked on.
         */
        private fun onRemoveRowClicked(activity: PICProfileActivity,
                                       dialog: AlertDialog, view: View) {
            // User clicks to remove profile picture.
            activity.removeProfilePicture("", ".jpg", 3)
            // The remove request has already been sent when the dialog closes; its outcome arrives
            // later in removeProfilePicture's callbacks.
            dialog.dismiss()
        }

    }

    /**
     * Makes a request to the server to remove the user's custom profile
     * picture.
     *
     * @param imageBase64
     * an empty string.
     * @param imgExt
     * the image extension.
     * @param actionType
     * whether this action is an upload (1) or a remove (3).
     */
    private fun removeProfilePicture(imageBase64: String, imgExt: String,
                                     actionType: Int) {

        // Uses the same service and request code as uploads. Action type 3 with an empty image
        // string is the remove request described in the doc comment above.
        val requestCode = 40
        val webServiceWrapper = ProfilePictureUploaderWebService
                .newInstance(this, requestCode)

        // On "00" the stored URL is cleared, a success dialog shows the server description and the
        // default icon replaces the picture. Every other outcome uses the same dialogs as
        // uploadProfilePicture, including logout on failure code "7".
        webServiceWrapper.execute(imageBase64, imgExt, actionType,
                object : EaseCallbacks<String> {

                    override fun onSuccess(
                            request: EaseRequest<String>,
                            response: EaseResponse<String>?) {

                        // Check if the user is still viewing the activity.
                        if (isFinishing) {
                            return
                        }

                        if (TextCheckerTool.hasValue(response!!.resultCode)) {

                            if (response.resultCode.equals(
                                            "00", true)) {

                                // Clearing the key means loadSavedProfileImage will not reload the
                                // old picture on the next start, unless the login data still
                                // supplies a custom_profile_image.
                                BakcellPreferences
                                        .addString(this@PICProfileActivity, "key.pic.profile.picture.path", "")

                                // createPicassoTarget inside this call replaces profileTarget
                                // before the default icon is set below.
                                loadImageFromUrl(
                                        BakcellPreferences.getString(this@PICProfileActivity,
                                                "key.pic.profile.picture.path",
                                                "")!!
                                )

                                BakcellPopUpDialog
                                        .showMessageDialog(applicationContext,
                                                this@PICProfileActivity,
                                                resources
                                                        .getString(R.string.dialog_title_successful),
                                                response.description.toString())
                                // The default icon is set directly on the view, so the removal is
                                // visible without loading any image.
                                findViewById<CircleImageView>(R.id.profile_image).setImageDrawable(resources
                                        .getDrawable(R.drawable.icon_profilesettings))
                            } else {
                                // Check if the user is still viewing the
                                // activity.
                                if (isFinishing) {
                                    return
                                }

                                if (TextCheckerTool
                                                .hasValue(response.description)) {
                                    BakcellPopUpDialog
                                            .showMessageDialog(applicationContext, this@PICProfileActivity,
                                                    resources
                                                    .getString(R.string.bakcell_error_title),
                                                    response.description
                                                            .toString())
                                } else {
                                    BakcellPopUpDialog
                                            .apiFailureMessage(applicationContext, this@PICProfileActivity)
                                }
                            }
                        } else {
                            // Check if the user is still viewing the
                            // activity.
                            if (isFinishing) {
                                return
                            }

                            if (TextCheckerTool
                                            .hasValue(response.description)) {
                                BakcellPopUpDialog
                                        .showMessageDialog(applicationContext, this@PICProfileActivity, resources
                                                .getString(R.string.bakcell_error_title), response.description
                                                .toString())
                            } else {
                                BakcellPopUpDialog
                                        .apiFailureMessage(applicationContext, this@PICProfileActivity)
                            }
                        }
                    }

                    override fun onFailure(
                            request: EaseRequest<String>,
                            response: EaseResponse<String>?) {

                        // Check if the user is still viewing the activity.
                        if (isFinishing) {
                            return
                        }

                        // Same logout rule as the upload failure path: result code "7" calls
                        // LogOutHelperTool.logOut and returns without a dialog.
                        if (response != null) {
                            if (TextCheckerTool
                                            .hasValue(response.toString())
                                    && response.resultCode != null
                                    && TextCheckerTool
                                            .hasValue(response.resultCode)
                                    && response.resultCode
                                            .equals("7", true)) {
                                LogOutHelperTool
                                        .logOut(applicationContext, this@PICProfileActivity,
                                                false
                                        )
                                return
                            }
                        }

                        // Failures with a description are logged and shown; all others get the
                        // generic API failure message.
                        if (response != null && TextCheckerTool
                                        .hasValue(response.description)) {
                            BakcellLogger.logE(
                                    uploadLogTag,
                                    "onFailure:::$response",
                                    className,
                                    "uploadImageToServer")
                            BakcellPopUpDialog
                                    .showMessageDialog(applicationContext, this@PICProfileActivity, resources
                                            .getString(R.string.bakcell_error_title), response.description
                                            .toString())
                        } else {
                            BakcellPopUpDialog
                                    .apiFailureMessage(applicationContext, this@PICProfileActivity)
                        }
                    }

                    override fun onError(request: EaseRequest<String>,
                                         e: EaseException) {

                        // Check if the user is still viewing the activity.
                        if (isFinishing) {
                            return
                        }

                        // Every EaseException gets the generic failure message, and the exception
                        // is logged after the dialog is opened.
                        BakcellPopUpDialog.apiFailureMessage(
                                applicationContext, this@PICProfileActivity)
                        BakcellLogger.logE(uploadLogTag,
                                "onError:::$e", className,
                                "uploadImageToServer")
                    }
                }

        )
    }

}

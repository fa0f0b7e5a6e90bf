package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels.TariffPlanModel
import com.es.b2bbakcell.tools.TextCheckerTool.Companion.hasValue
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal

/**
 * Adapter for the list of tariff plans held in tariffPlanModel. Rows index tariffPlanModel.data by
 * adapter position, so the model and its data must be non-null while rows are bound.
 */
class TariffsRecyclerAdapter

 (var tariffPlanModel: TariffPlanModel?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Must be set before a row with a subscribable value is bound, because the button colours are
    // resolved through context!!.
    var context: Context? = null

    // Holds one tariff row. headerLayout and actionButton must be filled in before setHeader runs,
    // since every view access is asserted non-null.
    inner class CinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var headerLayout: HeaderLayout = HeaderLayout()
        var actionButton: BakcellButtonNormal? = null


        // Fills the header and detail views of one tariff row and sets up its subscribe button.
        fun setHeader(position: Int) {
            // Holders are recycled, so each text is cleared first. A field missing from this row
            // must not show the previous row's value.
            headerLayout.cin_title_txt!!.text = ""
            headerLayout.bonus_txt!!.text = ""
            headerLayout.tv_bonus_text!!.text = ""

            headerLayout.tv_call_lbl!!.text = ""
            headerLayout.tv_call_value!!.text = ""
            headerLayout.tv_internet_lbl!!.text = ""
            headerLayout.tv_internet_value!!.text = ""
            headerLayout.tv_InternetSubTitleValue!!.text = ""
            headerLayout.tv_InternetSubTitle!!.text = ""

            headerLayout.tv_sms_lbl!!.text = ""
            headerLayout.tv_sms_value!!.text = ""



            // The null check comes before hasValue because the name is force-unwrapped in the
            // second operand.
            if (tariffPlanModel!!.data!![position].header!!.name != null &&
                    hasValue(tariffPlanModel!!.data!![position].header!!.name!!)) {
                headerLayout.cin_title_txt!!.text = tariffPlanModel!!.data!![position].header!!.name!!
                headerLayout.cin_title_txt!!.isSelected = true
            }

            if (tariffPlanModel!!.data!![position].header!!.bonusTitle != null &&
                    hasValue(tariffPlanModel!!.data!![position].header!!.bonusTitle!!)) {
                headerLayout.bonus_txt!!.text = tariffPlanModel!!.data!![position].header!!.bonusTitle!! + ":"
                // A measure call with zero specs means UNSPECIFIED in both directions, which gives
                // the label its natural size before the description is placed.
                headerLayout.bonus_txt!!.measure(0, 0)
            } else {
                headerLayout.bonus_txt!!.visibility = View.GONE
            }

            if (tariffPlanModel!!.data!![position].header!!.bonusDescription != null) {

                // Runs after the current bind pass ends. position is captured now, so the callback
                // uses it even if the holder is rebound first.
                headerLayout.bonus_txt!!.postDelayed({
                    postBonusDescription(this, this@TariffsRecyclerAdapter, position)
                }, 1)
            }

            if (tariffPlanModel!!.data!![position].header!!.call != null) {

                // A missing or blank template becomes "", so such rows never count as double
                // titles.
                val priceTemplate =
                        if (tariffPlanModel!!.data!![position].header!!.call!!.priceTemplate != null &&
                                hasValue(tariffPlanModel!!.data!![position].header!!.call!!.priceTemplate!!)) {
                            tariffPlanModel!!.data!![position].header!!.call!!.priceTemplate!!
                        } else {
                            ""
                        }
                var doubleTemplate = false
                // Only the case-insensitive "double titles" template shows the left value.
                // Otherwise the view is INVISIBLE rather than GONE, so it still keeps its space.
                if (priceTemplate.equals("double titles", ignoreCase = true)) {
                    doubleTemplate = true
                    headerLayout.tv_call_left_value!!.visibility = LinearLayout.VISIBLE

                } else {
                    headerLayout.tv_call_left_value!!.visibility = LinearLayout.INVISIBLE

                }

                if (tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight != null &&
                        hasValue(tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight!!)) {
                    headerLayout.tv_call_value!!.text = tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight!!
                } else {
                    headerLayout.tv_call_value!!.text = ""
                }

                if (tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft != null) {
                    if (hasValue(tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft!!)) {
                        headerLayout.tv_call_left_value!!.text = tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft!!
                    }
                } else {
                    headerLayout.tv_call_left_value!!.text = ""
                }

                // The separator appears only when the template is double and both values are
                // non-null and non-blank. The null checks come first, so the later !! calls are
                // reached only for non-null values.
                if (tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft == null ||
                        tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight == null ||
                        !doubleTemplate ||
                        !hasValue(tariffPlanModel!!.data!![position].header!!.call!!.titleValueLeft!!) ||
                        !hasValue(tariffPlanModel!!.data!![position].header!!.call!!.titleValueRight!!)
                ) {
                    headerLayout.seperator!!.visibility = View.GONE
                } else {
                    headerLayout.seperator!!.visibility = View.VISIBLE

                }
                if (tariffPlanModel!!.data!![position].header!!.call!!.title != null &&
                        hasValue(tariffPlanModel!!.data!![position].header!!.call!!.title!!)) {
                    headerLayout.tv_call_lbl!!.text = tariffPlanModel!!.data!![position].header!!.call!!.title!!
                    headerLayout.tv_call_lbl!!.isSelected = true

                }


                if (tariffPlanModel!!.data!![position].header!!.call!!.attributes != null) {
                    // The old attribute rows are removed at once, before the delayed repopulation.
                    // This keeps rebinds from stacking rows from earlier positions.
                    headerLayout.call_content_layout!!.removeAllViews()
                    // A Handler built with no arguments uses the current thread's looper, which
                    // here is the UI thread that binds rows.
                    Handler().postDelayed({
                        populateAttributes(this@TariffsRecyclerAdapter, position, priceTemplate, this)
                    }, 10)

                }
            }

            if (tariffPlanModel!!.data!![position].header!!.sms != null) {
                if (tariffPlanModel!!.data!![position].header!!.sms!!.title != null) {
                    headerLayout.tv_sms_lbl!!.text = tariffPlanModel!!.data!![position].header!!.sms!!.title!!
                    headerLayout.tv_sms_lbl!!.isSelected = true

                }
                if (tariffPlanModel!!.data!![position].header!!.sms!!.titleValue != null) {
                    headerLayout.tv_sms_value!!.text = tariffPlanModel!!.data!![position].header!!.sms!!.titleValue!!
                }
                if (tariffPlanModel!!.data!![position].header!!.sms!!.attributes != null) {
                    postLayoutUpdate(headerLayout.sms_content_layout!!, position)
                }
            }

            if (tariffPlanModel!!.data!![position].header!!.internet != null) {
                if (tariffPlanModel!!.data!![position].header!!.internet!!.title != null) {
                    headerLayout.tv_internet_lbl!!.text = tariffPlanModel!!.data!![position].header!!.internet!!.title!!
                    headerLayout.tv_internet_lbl!!.isSelected = true
                }
                if (tariffPlanModel!!.data!![position].header!!.internet!!.titleValue != null) {
                    headerLayout.tv_internet_value!!.text = tariffPlanModel!!.data!![position].header!!.internet!!.titleValue!!

                }
                if (tariffPlanModel!!.data!![position].header!!.internet!!.attributes != null) {
                    postLayoutRefresh(headerLayout.internet_content_layout!!, position)
                }
                if (hasValue(tariffPlanModel!!.data!![position].header!!.internet!!.subTitle!!)) {
                    headerLayout.tv_InternetSubTitle!!.text = tariffPlanModel!!.data!![position].header!!.internet!!.subTitle!!
                }
                if (hasValue(tariffPlanModel!!.data!![position].header!!.internet!!.subTitleValue!!)) {
                    headerLayout.tv_InternetSubTitleValue!!.text = tariffPlanModel!!.data!![position].header!!.internet!!.subTitleValue!!
                }
            }
            // Codes are matched as strings. "0" and any unknown code disable the button and keep
            // its current label. "2" shows subscribed and disables it. "3" shows renew and enables
            // it. "1" shows subscribe and enables it.
            if (tariffPlanModel!!.data!![position].header!!.subscribable != null) {

                if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals("0", ignoreCase = true)) {
                    actionButton!!.isEnabled=false
                    actionButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                } else if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals("2", ignoreCase = true)) {
                    actionButton!!.setText(R.string.subscribed_lbl)
                    actionButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    actionButton!!.isEnabled=false
                } else if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals("3", ignoreCase = true)) {
                    actionButton!!.setText(R.string.renew_lbl)
                    actionButton!!.isEnabled=true
                    actionButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                } else if (tariffPlanModel!!.data!![position].header!!.subscribable!!.equals("1", ignoreCase = true)) {
                    actionButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlack))
                    actionButton!!.setText(R.string.subscribe_lbl)
                    actionButton!!.isEnabled=true
                } else {
                    actionButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    actionButton!!.isEnabled=false
                }
                // A TextView with marquee ellipsizing scrolls only while it is selected, which is
                // also why the titles above are selected.
                actionButton!!.isSelected=true
            }

        }
    }

}

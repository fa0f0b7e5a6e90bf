package com.es.b2bbakcell.adapters.recyclerviewadapters

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.gsonmodels.tariffmodels.Header
import com.es.b2bbakcell.tools.TariffsIconsSetterTool
import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.widgets.buttonwidgets.BakcellButtonNormal
import net.cachapa.expandablelayout.ExpandableLayout

class TariffsRecyclerAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This must be set before binding, because button colours use context!!. A null context throws
     * when subscribable is present.
     */
    var context: Context? = null


    // Holder for individual tariffs: binds a header's call, SMS and internet values and the subscribe button state.
    inner class IndividualViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every view here is force-unwrapped in setHeader, so all must be assigned before the
         * first bind.
         */
        internal var headerLayout = HeaderLayout()
        internal var expandableLayout: ExpandableLayout? = null
        internal var subscribeButton: BakcellButtonNormal? = null

        /**
         * Fills one row from a header. The call, SMS and internet sections are each hidden when
         * their object is null.
         */
        fun setHeader(header: Header) {

            // The holder is recycled across rows, so every field is cleared first. Otherwise a
            // header lacking a value would show the previous row's text.
            headerLayout.cin_title_txt!!.setText("")
            headerLayout.tv_call_lbl!!.setText("")
            headerLayout.tv_call_value!!.setText("")
            headerLayout.tv_internet_lbl!!.setText("")
            headerLayout.tv_internet_value!!.setText("")
            headerLayout.tv_sms_lbl!!.setText("")
            headerLayout.tv_sms_value!!.setText("")
            headerLayout.tv_InternetSubTitleValue!!.setText("")
            headerLayout.tv_InternetSubTitle!!.setText("")
            headerLayout.creditValueTxt!!.setText("")
            headerLayout.tv_price_label!!.setText("")

            // The sign stays hidden unless the internet titleValue is present.
            headerLayout.tv_sign!!.setVisibility(View.INVISIBLE)

            // Each icon becomes visible only when its section has a non-empty title.
            headerLayout.sms_icon!!.setVisibility(View.INVISIBLE)
            headerLayout.call_icon!!.setVisibility(View.INVISIBLE)

            headerLayout.internet_icon!!.setVisibility(View.INVISIBLE)


            /*CIN Offer Title*/
            if (header.name != null && TextCheckerTool.hasValue(header.name!!))
            {
                headerLayout.cin_title_txt!!.setText(header.name!!)
                // Selecting the text view lets a marquee-ellipsized label scroll.
                headerLayout.cin_title_txt!!.setSelected(true)
            }
            if (header.priceLabel != null && TextCheckerTool.hasValue(header.priceLabel!!))
            {
                headerLayout.tv_price_label!!.setSelected(true)
                // Produces "label: " with the value shown separately in creditValueTxt, e.g.
                // "Price" becomes "Price: ".
                headerLayout.tv_price_label!!.setText(header.priceLabel!! + ": ")
            }
            if (header.priceValue != null && TextCheckerTool.hasValue(header.priceValue!!))
            {
                headerLayout.creditValueTxt!!.setText(header.priceValue!!)
            }



            /*Call Value Load*/
            if (header.call != null)
            {
                // iconName is force-unwrapped, so a call object without an icon name throws before
                // the section is shown.
                TariffsIconsSetterTool.setTariffsIcons(header.call!!.iconName!!,headerLayout.call_icon,context)
                headerLayout.call_layout!!.setVisibility(View.VISIBLE)

                if (header.call!!.title != null && TextCheckerTool.hasValue(header.call!!.title!!))
                {

                    headerLayout.tv_call_lbl!!.setText(header.call!!.title!!)
                    headerLayout.tv_call_lbl!!.setSelected(true)
                    headerLayout.call_icon!!.setVisibility(View.VISIBLE)
                }


                if (header.call!!.priceTemplate != null
                    && TextCheckerTool.hasValue(header.call!!.priceTemplate!!))
                {

                    var canLoadTwoValues = false
                    // The template match ignores case, so "Double Titles" also enables the left
                    // value. Any other non-empty template hides the left value but still sets the
                    // right one.
                    if(TextCheckerTool.hasValue(header.call!!.priceTemplate!!) &&
                        header.call!!.priceTemplate!!.equals("double titles",true))
                    {
                        canLoadTwoValues=true

                        headerLayout.tv_call_left_value!!.setVisibility(View.VISIBLE)
                    }
                    else
                    {
                        canLoadTwoValues=false
                        headerLayout.tv_call_left_value!!.setVisibility(View.INVISIBLE)
                    }


                    if (header.call!!.titleValueRight != null &&
                        TextCheckerTool.hasValue(header.call!!.titleValueRight!!))
                    {

                        headerLayout.tv_call_value!!.setText(header.call!!.titleValueRight!!)

                    }

                    if (header.call!!.titleValueLeft != null &&
                        TextCheckerTool.hasValue(header.call!!.titleValueLeft!!))
                    {

                        headerLayout.tv_call_left_value!!.setText(header.call!!.titleValueLeft!!)

                    }


                    // The separator shows only for the "double titles" template when both left and
                    // right values are non-null and non-empty. Every other case hides it with
                    // GONE.
                    if(header.call!!.titleValueLeft!=null && header.call!!.titleValueRight!=null)
                    {
                        if(canLoadTwoValues)
                        {
                            if(TextCheckerTool.hasValue(header.call!!.titleValueLeft!!) && TextCheckerTool.hasValue(header.call!!.titleValueRight!!))
                            {
                                headerLayout.seperator!!.setVisibility(View.VISIBLE)
                            }
                            else
                            {
                                headerLayout.seperator!!.setVisibility(View.GONE)
                            }
                        }
                        else
                        {
                            headerLayout.seperator!!.setVisibility(View.GONE)
                        }
                    }
                    else
                    {
                        headerLayout.seperator!!.setVisibility(View.GONE)
                    }

                    // This is reached only inside the priceTemplate check. A call with attributes
                    // but no template never fills call_content_layout.
                    if (header.call!!.attributes != null)
                    {

                        populateCall(header, headerLayout.call_content_layout!!, header.call!!.priceTemplate!!)

                    }
                }
            }
            else
            {
                headerLayout.call_layout!!.setVisibility(View.GONE)
            }


            /*SMS Value Load*/

            if (header.sms != null)
            {
                TariffsIconsSetterTool.setTariffsIcons(header.sms!!.iconName!!,headerLayout.sms_icon,context)
                headerLayout.sms_layout!!.setVisibility(View.VISIBLE)

                if (header.sms!!.title != null && TextCheckerTool.hasValue(header.sms!!.title!!))
                {

                    headerLayout.tv_sms_lbl!!.setText(header.sms!!.title!!)
                    // Unlike the call and internet labels, the SMS label is left unselected.
                    headerLayout.tv_sms_lbl!!.setSelected(false)
                    headerLayout.sms_icon!!.setVisibility(View.VISIBLE)
                }

                if (header.sms!!.titleValue != null && TextCheckerTool.hasValue(header.sms!!.titleValue!!))
                {
                    headerLayout.tv_sms_value!!.setText(header.sms!!.titleValue!!)

                }



                if (header.sms!!.attributes != null)
                {

                    populateSms(header, headerLayout.sms_content_layout!!)

                }

            }
            else
            {
                headerLayout.sms_layout!!.setVisibility(View.GONE)
            }



            /*Internet Value Load*/
            if (header.internet != null)
            {
                TariffsIconsSetterTool.setTariffsIcons(header.internet!!.iconName!!,headerLayout.internet_icon,context)
                headerLayout.internet_layout!!.setVisibility(View.VISIBLE)

                if (header.internet!!.title != null && TextCheckerTool.hasValue(header.internet!!.title!!))
                {

                    headerLayout.tv_internet_lbl!!.setText(header.internet!!.title!!)
                    headerLayout.tv_internet_lbl!!.setSelected(true)
                    headerLayout.internet_icon!!.setVisibility(View.VISIBLE)
                }


                if (header.internet!!.titleValue != null && TextCheckerTool.hasValue(header.internet!!.titleValue!!))
                {

                    headerLayout.tv_internet_value!!.setText(header.internet!!.titleValue!!)
                    headerLayout.tv_sign!!.setVisibility(View.VISIBLE)
                }


                if (header.internet!!.subTitle != null && TextCheckerTool.hasValue(header.internet!!.subTitle!!))
                {

                    headerLayout.tv_InternetSubTitle!!.setText(header.internet!!.subTitle!!)
                }

                if (header.internet!!.subTitleValue != null && TextCheckerTool.hasValue(header.internet!!.subTitleValue!!))
                {

                    headerLayout.tv_InternetSubTitleValue!!.setText(header.internet!!.subTitleValue!!)
                } else
                {
                    // A missing or empty subTitleValue hides the whole internet section, even
                    // though it was made visible above and its title or value may be filled.
                    headerLayout.internet_layout!!.setVisibility(View.GONE)
                }

                // This block is reached only when the header has internet data. A null
                // subscribable leaves the button as it was.
                if (header.subscribable != null)
                {
                    // Status codes: "1" shows subscribe and enables the button, "3" shows renew
                    // and enables it, and "2" shows subscribed and disables it. "0" and any other
                    // value disable the button without changing its label, so the previous label
                    // stays.
                    if (header.subscribable!!.equals("0", ignoreCase = true))
                    {

                        subscribeButton!!.setEnabled(false)
                        subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    }
                    else if (header.subscribable!!.equals("2", ignoreCase = true))
                    {
                        subscribeButton!!.setText(R.string.subscribed_lbl)
                        subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                        subscribeButton!!.setEnabled(false)
                    }
                    else if (header.subscribable!!.equals("3", ignoreCase = true))
                    {
                        subscribeButton!!.setText(R.string.renew_lbl)
                        subscribeButton!!.setEnabled(true)
                        subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                    }
                    else if (header.subscribable!!.equals("1", ignoreCase = true))
                    {
                        subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextBlack))
                        subscribeButton!!.setText(R.string.subscribe_lbl)
                        subscribeButton!!.setEnabled(true)
                    }
                    else
                    {
                        subscribeButton!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                        subscribeButton!!.setEnabled(false)
                    }
                    // Every non-null status ends with the button selected, including the disabled
                    // ones.
                    subscribeButton!!.setSelected(true)
                }
            }
        }
    }
}

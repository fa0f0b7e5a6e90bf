/*
 * Holds references to Android views, grouped into the sections marked by the block comments, and
 * has no layout logic of its own. Other code stores views here and reads them back later. Each
 * view has a nullable field that starts as null and a non-null companion named with a trailing
 * "a". The companion's getter applies !! to that field and its setter writes into it, so the two
 * properties share one slot and a write through either is seen by both. Every view must be
 * assigned before its companion is read, because reading a companion while its field is still null
 * throws NullPointerException.
 */
package com.es.b2bbakcell.widgets.tariffwidgets

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

/**
 * Has a no-argument constructor, so a fresh instance starts with every view field null and nothing
 * here inflates or looks up views.
 */
class TariffDetailLayout  {

    /*    Date Layout*/
    var dateDescription: BakcellTextViewNormal? = null
    /**
     * Each date field is its own slot: assigning one leaves the others null, so code that fills
     * this section must set every view it later reads through a companion.
     */
    var dateFromLabel: BakcellTextViewNormal? = null
    var dateFromValue: BakcellTextViewNormal? = null
    var dateToLabel: BakcellTextViewNormal? = null
    var dateToValue: BakcellTextViewNormal? = null
    /**
     * Typed as plain View, so any view subclass can be stored here, and date_below_linea hands it
     * back only as View.
     */
    var date_below_line: View? = null
    var dateSection: RelativeLayout? = null
    var dateLayout: RelativeLayout? = null
    /**
     * Returns the object last stored through either dateDescription or this property. The setter
     * takes a non-null value, so clearing the view back to null is only possible through
     * dateDescription.
     */
    var dateDescriptiona: BakcellTextViewNormal
        get() = dateDescription!!
        set(value) {dateDescription= value }

    var dateFromLabela: BakcellTextViewNormal
        get() = dateFromLabel!!
        set(value) {dateFromLabel= value }

    var dateFromValuea: BakcellTextViewNormal
        get() = dateFromValue!!
        set(value) {dateFromValue= value }
    var dateToLabela: BakcellTextViewNormal
        get() = dateToLabel!!
        set(value) {dateToLabel= value }
    var dateToValuea: BakcellTextViewNormal
        get() = dateToValue!!
        set(value) {dateToValue= value }
    var date_below_linea: View
        get() = date_below_line!!
        set(value) {date_below_line= value }
    var dateSectiona: RelativeLayout
        get() = dateSection!!
        set(value) {dateSection= value }
    var dateLayouta: RelativeLayout
        get() = dateLayout!!
        set(value) {dateLayout= value }

    /*    End Date Layout*/

    /* Time Layout*/
    var timeSection: RelativeLayout? = null
    /**
     * The time block has the same split as the date block: a section container, an inner layout, a
     * description, from and to label/value pairs and a View divider, each null until assigned.
     */
    var timeLayout: RelativeLayout? = null
    var timeDescription: BakcellTextViewNormal? = null
    var timefromLabel: BakcellTextViewNormal? = null
    var timefromValue: BakcellTextViewNormal? = null
    var timetoLabel: BakcellTextViewNormal? = null
    var timetoValue: BakcellTextViewNormal? = null
    var time_below_line: View? = null
    /**
     * Throws NullPointerException if read before timeSection or this property has been given a
     * view.
     */
    var timeSectiona: RelativeLayout
        get() = timeSection!!
        set(value) {timeSection = value}
    var timeLayouta: RelativeLayout
        get() = timeLayout!!
        set(value) {timeLayout= value}

    var timeDescriptiona: BakcellTextViewNormal
        get() = timeDescription!!
        set(value) {timeDescription= value}

    var timefromLabela: BakcellTextViewNormal
        get() = timefromLabel!!
        set(value) {timefromLabel= value}

    var timefromValuea: BakcellTextViewNormal
        get() = timefromValue!!
        set(value) {timefromValue= value }

    var timetoLabela: BakcellTextViewNormal
        get() = timetoLabel!!
        set(value) {timetoLabel= value }


    var timetoValuea: BakcellTextViewNormal
        get() = timetoValue!!
        set(value) {timetoValue= value}

    var time_below_linea: View
        get() = time_below_line!!
        set(value) {time_below_line= value}


    /* End Time Layout*/

    /*   Roaming Layout*/

    var roamingSection: RelativeLayout? = null
    var roamingDescriptionAbove: BakcellTextViewNormal? = null
    /**
     * The only LinearLayout in the roaming block, sitting between the two description text views.
     */
    var roamingCountryLayout: LinearLayout? = null
    var roamingDescriptionBelow: BakcellTextViewNormal? = null
    var roaming_below_line: View? = null

    var roamingSectiona: RelativeLayout
        get() = roamingSection!!
        /**
         * Only the JVM name of this setter changes, to setRoamingSectionaa, so Java callers must
         * use that name. Kotlin code still assigns roamingSectiona as usual, and the getter keeps
         * its default JVM name getRoamingSectiona.
         */
        @JvmName("setRoamingSectionaa")
        set(value) {roamingSection= value }
    var roamingDescriptionAbovea: BakcellTextViewNormal
        get() = roamingDescriptionAbove!!
        set(value) {roamingDescriptionAbove= value }

    var roamingDescriptionBelowa: BakcellTextViewNormal
        get() = roamingDescriptionBelow!!
        set(value) {roamingDescriptionBelow= value }

    var roamingCountryLayouta: LinearLayout
        get() = roamingCountryLayout!!
        set(value) {roamingCountryLayout= value }
    var roaming_below_linea: View
        get() = roaming_below_line!!
        set(value) {roaming_below_line= value }

    /*   End Roaming Layout*/

    /*    Free Resource Layout*/

    var freeResourceValiditySection: RelativeLayout? = null
    /**
     * Besides the validity section, this block keeps two separate RelativeLayout containers, one
     * for the title and one for the onnet pair, each with its own companion.
     */
    var freeResourceTitleLayout: RelativeLayout? = null

    var freeResourceOnnetLayout: RelativeLayout? = null
    var freeResourceTitle: BakcellTextViewNormal? = null
    var freeResourceValue: BakcellTextViewNormal? = null
    var onnetTitle: BakcellTextViewNormal? = null
    var onnetValue: BakcellTextViewNormal? = null
    /**
     * A LinearLayout kept in the free resource block; it is null until assigned, like every other
     * field here.
     */
    var tariff_detail_parice_layout: LinearLayout? = null
    var freeResourceDescription: BakcellTextViewNormal? = null

    var freeResourceValiditySectiona: RelativeLayout
        get() = freeResourceValiditySection!!
        set(value) {freeResourceValiditySection= value}

    var freeResourceTitleLayouta: RelativeLayout
        get() = freeResourceTitleLayout!!
        set(value) {freeResourceTitleLayout= value}

    var freeResourceOnnetLayouta: RelativeLayout
        get() = freeResourceOnnetLayout!!
        set(value) {freeResourceOnnetLayout= value}


    var freeResourceTitlea: BakcellTextViewNormal
        get() = freeResourceTitle!!
        set(value) {freeResourceTitle= value }


    var freeResourceValuea: BakcellTextViewNormal
        get() = freeResourceValue!!
        set(value) {freeResourceValue= value }

    var onnetTitlea: BakcellTextViewNormal
        get() = onnetTitle!!
        set(value) {onnetTitle= value }


    var onnetValuea: BakcellTextViewNormal
        get() = onnetValue!!
        set(value) {onnetValue= value }

    /**
     * Reads tariff_detail_parice_layout through !!, so the layout must have been stored before
     * this getter runs.
     */
    var tariff_detail_parice_layouta: LinearLayout
        get() = tariff_detail_parice_layout!!
        set(value) {tariff_detail_parice_layout= value }

    var freeResourceDescriptiona: BakcellTextViewNormal
        get() = freeResourceDescription!!
        set(value) {freeResourceDescription= value}

    /*    End Free Resource Layout*/
        /*Rouning Layout*/
    var roundingSection: RelativeLayout? = null
    /**
     * The only ImageView in the class, so roundingTitleIcona is the only companion that returns an
     * ImageView.
     */
    var roundingTitleIcon: ImageView? = null
    var roundingTitleLayout: RelativeLayout? = null
    var roundingTitleText: BakcellTextViewNormal? = null
    var roundingTitleValue: BakcellTextViewNormal? = null
    var detailRoundingDescription: BakcellTextViewNormal? = null
    /**
     * Typed as LinearLayout, unlike the RelativeLayout containers of this block.
     */
    var offerDetailroundingAttributeLayout: LinearLayout? = null
    var rounding_below_line: View? = null

    var roundingSectiona: RelativeLayout
        get() = roundingSection!!
        set(value) {roundingSection= value}
    var roundingTitleIcona: ImageView
        get() = roundingTitleIcon!!
        set(value) {roundingTitleIcon= value}
    var roundingTitleLayouta: RelativeLayout
        get() = roundingTitleLayout!!
        set(value) {roundingTitleLayout= value}
    var roundingTitleTexta: BakcellTextViewNormal
        get() = roundingTitleText!!
        set(value) {roundingTitleText= value}

    var roundingTitleValuea: BakcellTextViewNormal
        get() = roundingTitleValue!!
        set(value) {roundingTitleValue= value }

    var detailRoundingDescriptiona: BakcellTextViewNormal
        get() = detailRoundingDescription!!
        set(value) {detailRoundingDescription= value }

    /**
     * Returns the same LinearLayout that offerDetailroundingAttributeLayout holds, or throws while
     * that field is null.
     */
    var offerDetailroundingAttributeLayouta: LinearLayout
        get() = offerDetailroundingAttributeLayout!!
        set(value) {offerDetailroundingAttributeLayout= value }

    var rounding_below_linea: View
        get() = rounding_below_line!!
        set(value) {rounding_below_line= value }

    /*    End Rounding Layout*/

    /*    start text with title layout*/
    var textWithTitleSection: RelativeLayout? = null
    /**
     * The title and description views of this section are independent fields, so setting the
     * section container does not fill them.
     */
    var text_title: BakcellTextViewNormal? = null
    var decription_text: BakcellTextViewNormal? = null
    var textWithTitle_below_line: View? = null

    var textWithTitleSectiona: RelativeLayout
        get() = textWithTitleSection!!
        set(value) {textWithTitleSection= value}
    /**
     * Reading this before text_title is assigned throws, even when textWithTitleSection has
     * already been set.
     */
    var text_titlea: BakcellTextViewNormal
        get() = text_title!!
        set(value) {text_title= value}
    var decription_texta: BakcellTextViewNormal
        get() = decription_text!!
        set(value) {decription_text= value}
    var textWithTitle_below_linea: View
        get() = textWithTitle_below_line!!
        set(value) {textWithTitle_below_line= value}

    /*    end text with title layout */


    /*  Start  TextWith Out Title Section*/
    var textWithOutTitleSection: RelativeLayout? = null
    /**
     * This section holds a single text view and a divider next to its container, with no title
     * view.
     */
    var textWithOutTitle_text: BakcellTextViewNormal? = null
    var textWithOutTitle_below_line: View? = null
    var textWithOutTitleSectiona: RelativeLayout
        get() = textWithOutTitleSection!!
        set(value) {textWithOutTitleSection= value}
    /**
     * Shares its slot with textWithOutTitle_text, so either property can be used to store the
     * view.
     */
    var textWithOutTitle_texta: BakcellTextViewNormal
        get() = textWithOutTitle_text!!
        set(value) {textWithOutTitle_text= value}
    var textWithOutTitle_below_linea: View
        get() = textWithOutTitle_below_line!!
        set(value) {textWithOutTitle_below_line= value}
    /*End TextWith Out Title Section*/


    /* Start Text With Points Section*/
    var textWithPointsSections: RelativeLayout? = null
    /**
     * The points section keeps a LinearLayout next to its RelativeLayout section container.
     */
    var textWithPointsLayout: LinearLayout? = null
    var textWithPoints_below_line: View? = null
    var textWithPointsSectionsa: RelativeLayout
        get() = textWithPointsSections!!
        set(value) {textWithPointsSections= value}
    /**
     * Throws NullPointerException until textWithPointsLayout or this property has been given a
     * layout.
     */
    var textWithPointsLayouta: LinearLayout
        get() = textWithPointsLayout!!
        set(value) {textWithPointsLayout= value}
    var textWithPoints_below_linea: View
        get() = textWithPoints_below_line!!
        set(value) {textWithPoints_below_line= value}
    /* End Text With Points Section*/


    /*Start title SubTitle Value Desc section*/
    var titleSubTitleValueDescSection: RelativeLayout? = null
    /**
     * This block holds a section container, a title layout, a title text view, an attribute
     * LinearLayout and a divider, each null until assigned.
     */
    var titleSubTitleValueDescTitleLayout: RelativeLayout? = null
    var titleSubTitleValueDescTitle: BakcellTextViewNormal? = null
    var titleSubTitleValueDescAttributeLayout: LinearLayout? = null
    var textSubTitleDesc_below_line: View? = null
    var titleSubTitleValueDescSectiona: RelativeLayout
        get() = titleSubTitleValueDescSection!!
        set(value) {titleSubTitleValueDescSection= value}
    var titleSubTitleValueDescTitleLayouta: RelativeLayout
        get() = titleSubTitleValueDescTitleLayout!!
        set(value) {titleSubTitleValueDescTitleLayout= value}
    var titleSubTitleValueDescTitlea: BakcellTextViewNormal
        get() = titleSubTitleValueDescTitle!!
        set(value) {titleSubTitleValueDescTitle= value}
    /**
     * Gives back the LinearLayout stored in titleSubTitleValueDescAttributeLayout, and fails with
     * NullPointerException if none has been set.
     */
    var titleSubTitleValueDescAttributeLayouta: LinearLayout
        get() = titleSubTitleValueDescAttributeLayout!!
        set(value) {titleSubTitleValueDescAttributeLayout= value}
    /**
     * Its backing field is textSubTitleDesc_below_line, named differently from the other fields of
     * this block, and it must be assigned before this getter is read.
     */
    var textSubTitleDesc_below_linea: View
        get() = textSubTitleDesc_below_line!!
        set(value) {textSubTitleDesc_below_line= value}
    /*End title SubTitle Value Desc section*/


}

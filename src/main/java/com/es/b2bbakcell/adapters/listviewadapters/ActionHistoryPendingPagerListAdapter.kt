package com.es.b2bbakcell.adapters.listviewadapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import com.es.b2bbakcell.R
import com.es.b2bbakcell.models.listviewmodels.ActionHistoryPendingPagerListModel
import com.es.b2bbakcell.widgets.textwidgets.BakcellTextViewNormal

/**
 * Shows action history rows. The flag passed at construction decides which popup a row's dotter
 * opens.
 */
class ActionHistoryPendingPagerListAdapter
//This is the constructor
(
    context: Context,
    activity: Activity,
    actionHistoryPendingPagerListLayout: Int,
    var list: ArrayList<ActionHistoryPendingPagerListModel>,
    isPendingLoad : Boolean
) :
    ArrayAdapter<ActionHistoryPendingPagerListModel>(context, actionHistoryPendingPagerListLayout, list) {

    var activity: Activity? = activity

    // This is nullable but always assigned in init, so the !! in the click handler finds a value.
    private var isPendingFragmentLoaded : Boolean? = false
    init {
        isPendingFragmentLoaded = isPendingLoad
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view: View
        val holder: ViewHolder

        if (convertView == null) {

            // this a new view instance
            val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.action_history_pending_list_layout, null)

            holder = ViewHolder(view)

            // the setTag is used to store the data within this view
            view.tag = holder

        } else {
            // this view has already been created, recycle the view
            view = convertView

            // A recycled row always carries the ViewHolder stored when it was inflated.
            holder = convertView.tag as ViewHolder

        }



        // getItem reads the same list passed to the constructor. A null item throws at the !!
        // below.
        val singleItem = getItem(position)

        //show date time
        holder.dateTimeValue!!.text = singleItem!!.dateAndTime

        //show Action
        holder.actionValue!!.text =singleItem.action

        //show Users
        holder.usersValue!!.text = singleItem.users


        //handle dotter click
        holder.dotter!!.setOnClickListener {
            // True opens the cancel-only popup and false opens the retry/cancel popup. Binding
            // replaces the listener, so a recycled row uses its current holder.
            if(isPendingFragmentLoaded!!){
                showSingleRowPopup(holder.blablaLayout!!)
            }
            else{
                showDoubleRowPopup(holder.blablaLayout!!)
            }
        }
        return view

    }


    //Holder class to hold the views.
    class ViewHolder(itemView: View?) {

        var dotter : ImageView? = null
        var usersValue: BakcellTextViewNormal? = null
        var dateTimeValue: BakcellTextViewNormal? = null
        var actionValue : BakcellTextViewNormal? = null
        var blablaLayout : RelativeLayout? = null

        init {
            dotter = itemView?.findViewById(R.id.dotter)
            usersValue = itemView?.findViewById(R.id.usersValue)
            dateTimeValue = itemView?.findViewById(R.id.dateTimeValue)
            actionValue = itemView?.findViewById(R.id.actionValue)
            blablaLayout = itemView?.findViewById(R.id.blabla)
        }


    }

    // Any exception while inflating or showing is printed and swallowed, so the popup simply does
    // not appear.
    @SuppressLint("InflateParams")
    fun showDoubleRowPopup(v: View) {
        try {
            // Inflate the popup_double_row layout
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val inflatedView = inflater.inflate(R.layout.popup_double_row, null)

            // Creating the PopupWindow
            val popupWindow = PopupWindow(inflatedView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

            // Setting the properties of the PopupWindow
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true
            // PopupWindow needs a non-null background to close on outside touches on older
            // platform versions.
            popupWindow.setBackgroundDrawable(BitmapDrawable())

            // getLocationOnScreen fills this with the anchor's screen x and y.
            val location = IntArray(2)

            //Returns the location of the view on the screen
            v.getLocationOnScreen(location)

            // Using location, the PopupWindow will be displayed to the left of the anchor view
            val anchorRect = Rect(location[0],
                location[1],
                location[0] + v.width,
                location[1] + v.height)

            // x is the anchor's left minus twice its width. For example, an anchor at x=600 that
            // is 40 px wide puts the popup's left edge at 520. The top is aligned with the
            // anchor's top.
            popupWindow.showAtLocation(v,
                Gravity.NO_GRAVITY, anchorRect.left - v.width * 2, anchorRect.top)
            // Getting references to the rows, and close the popup when either row is clicked.
            val retry = inflatedView.findViewById<View>(R.id.retryRow) as RelativeLayout
            val cancel = inflatedView.findViewById<View>(R.id.cancelRow) as RelativeLayout
            cancel.setOnClickListener {
                popupWindow.dismiss()
            }
            // Tapping retry shows a short toast, then closes the popup.
            retry.setOnClickListener{
                Toast.makeText(context,"Retry Clicked",Toast.LENGTH_SHORT).show()
                popupWindow.dismiss()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    // Same placement and setup as showDoubleRowPopup, but uses the single-row layout. Failures are
    // printed and swallowed.
    @SuppressLint("InflateParams")
    fun showSingleRowPopup(v: View) {
        try {
            // Inflate the popup_single_row layout
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val inflatedView = inflater.inflate(R.layout.popup_single_row, null)

            // Creating the PopupWindow
            val popupWindow = PopupWindow(inflatedView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true)

            // Setting the properties of the PopupWindow
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true
            popupWindow.setBackgroundDrawable(BitmapDrawable())

            val location = IntArray(2)

            //Returns the location of the view on the screen
            v.getLocationOnScreen(location)

            // Using location, the PopupWindow will be displayed to the left of the anchor view
            val anchorRect = Rect(location[0],
                location[1],
                location[0] + v.width,
                location[1] + v.height)

            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, anchorRect.left - v.width * 2, anchorRect.top)
            // Getting a reference to the cancel row, and close the popup when clicked.
            val cancel = inflatedView.findViewById<View>(R.id.cancelRow) as RelativeLayout
            // Tapping cancel shows a short toast, then closes the popup.
            cancel.setOnClickListener {
                Toast.makeText(context,"hello text1",Toast.LENGTH_SHORT).show()
                popupWindow.dismiss()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

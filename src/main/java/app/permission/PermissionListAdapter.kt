/*
 * Backs a list of permission rows, each showing a PermissionItem's icon and label. Rows are
 * recycled through convertView, and a ViewHolder kept in the view tag means the child views are
 * looked up only when a row is first inflated.
 */
package app.permission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import res.IdRes
import res.LayoutRes

/**
 * items must be non-null while the adapter is in use, because count, item lookup and row binding
 * all dereference it with !!.
 */
class PermissionListAdapter(val mContext: Context, val items: ArrayList<PermissionItem>?) : BaseAdapter() {

    override fun getCount(): Int = items!!.size

    override fun getItem(position: Int): Any = items?.get(position)!!

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View? {
        var holder: ViewHolder
        var view = convertView
        if (view == null) {
            val inflater = LayoutInflater.from(mContext)
            holder = ViewHolder()
            view = inflater.inflate(LayoutRes.item_permission_list, null)
            holder.image = view!!.findViewById<View>(IdRes.permission_image) as ImageView
            holder.text = view.findViewById<View>(IdRes.permission_text) as TextView
            view.tag = holder
        } else
            holder = view.tag as ViewHolder

        val model = items!![position]
        // Both branches set visibility because a recycled row may have been hidden for an earlier
        // item; INVISIBLE still keeps the image's space in the layout.
        if (model.icon != null) {
            holder.image!!.setImageDrawable(model.icon)
            holder.image!!.visibility = View.VISIBLE
        } else
            holder.image!!.visibility = View.INVISIBLE
        holder.text!!.text = model.label
        return view
    }

    /** The views of one row, kept in the row's tag. */
    class ViewHolder {
        var image: ImageView? = null
        var text: TextView? = null
    }
}

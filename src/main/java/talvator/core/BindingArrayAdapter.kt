/*
 * Adapts a list of items to data-bound row views: getView and getDropDownView each reuse or
 * inflate a binding for their own layout, then hand the item to the subclass's bindItem or
 * bindDropDown. The binding is stored in the root view's tag, and that tag is how a recycled view
 * is recognised and reused.
 */
package talvator.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import atak.core.aqp
import atak.core.aqq

abstract class BindingArrayAdapter<DataType, DataBinding : ViewDataBinding, DropDownDataBinding : ViewDataBinding>(context: Context, @aqp private val pluginContext: PluginContext, private val itemLayoutId: Int, private val dropDownLayoutId: Int, @aqp data: List<DataType>) : ArrayAdapter<DataType>(context, itemLayoutId, data) {

    abstract fun bindItem(item: DataType, @aqp holder: DataBinding)
    abstract fun bindDropDown(item: DataType, @aqp holder: DropDownDataBinding)


    @aqq
     override fun getDropDownView(position: Int, @aqq convertView: View?, @aqp parent: ViewGroup): View? {
        // Without a convertView, or when its tag is not a binding, a fresh binding is inflated
        // from pluginContext's context with attachToRoot false, and the parent list attaches it.
        var holder: ViewDataBinding? = if (convertView?.tag is ViewDataBinding) convertView.tag as ViewDataBinding else null
        if (holder == null) {
            holder = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(pluginContext.getContext()), dropDownLayoutId, parent, false)!!
            holder.root.tag = holder
        }
        val item = getItem(position)
        // For a null item no bind call is made, and the view keeps whatever it last showed.
        if (item != null) {
            holder.let { bindDropDown(item, it as DropDownDataBinding) }
        }
        return holder.root
    }

    @aqp
    override fun getView(position: Int, @aqq convertView: View?, @aqp parent: ViewGroup): View {
        var holder: ViewDataBinding? = if (convertView?.tag is ViewDataBinding) convertView.tag as ViewDataBinding else null
        if (holder == null) {
            holder = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(pluginContext.getContext()), itemLayoutId, parent, false)!!
            holder.root.tag = holder
        }
        val item = getItem(position)
        if (item != null) {
            holder.let { bindItem(item, it as DataBinding) }
        }
        return holder.root
    }
}

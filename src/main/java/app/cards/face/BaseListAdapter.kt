package app.cards.face

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.resources.BR
import app.resources.BindingVariables

/**
 * A list whose rows are data-bound layouts: a subclass names the row layout and the item of each
 * position. Each row binding gets the item and this adapter through the variables its layout
 * declares for them (a binding ignores variables it does not have).
 */
abstract class BaseListAdapter : RecyclerView.Adapter<BaseListAdapter.BindingViewHolder>() {

    abstract fun getItemForPosition(position: Int): Any

    abstract fun getLayoutIdForPosition(position: Int): Int

    override fun getItemViewType(position: Int): Int = getLayoutIdForPosition(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItemForPosition(position)
        for (variableId in ITEM_VARIABLES) {
            holder.binding.setVariable(variableId, item)
        }
        for (variableId in ADAPTER_VARIABLES) {
            holder.binding.setVariable(variableId, this)
        }
        holder.binding.executePendingBindings()
    }

    /**
     * Holds the binding of one row.
     */
    class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val ITEM_VARIABLES = intArrayOf(BR.title, BindingVariables.topicAdapterModel, BindingVariables.devicesData, BindingVariables.account, BindingVariables.model)
        private val ADAPTER_VARIABLES = intArrayOf(BR.callback, BindingVariables.topicAdapter, BindingVariables.viewModel, BindingVariables.accountList, BindingVariables.adapter)
    }
}

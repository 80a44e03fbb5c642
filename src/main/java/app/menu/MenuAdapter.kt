/*
 * Shows a fixed list of MenuData as rows inflated through data binding, each given a
 * MenuItemViewState that wraps its item. A click reads the row's current position and passes that
 * item's MenuType to onItemClickListener, if set.
 */
package app.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMenuBinding
import com.dorrorel.ig.R

class MenuAdapter(
    private val menuItems: List<MenuData>
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    var onItemClickListener: ((MenuType) -> Unit)? = null

    inner class MenuViewHolder(val binding: ItemMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // A holder no longer tied to an item reports NO_POSITION, which would index the
                // list out of range.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener?.invoke(menuItems[position].menuType)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemMenuBinding>(
            inflater, R.layout.item_menu, parent, false
        )
        return MenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {

        val menuData = menuItems[position]
        val viewState = MenuItemViewState(menuData)
        holder.binding.viewState = viewState
        // Applies the new state now instead of on the next frame, so a recycled row never shows
        // its old item.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = menuItems.size
}

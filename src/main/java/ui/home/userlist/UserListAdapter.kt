/*
 * RecyclerView adapter that shows users as data-bound profile rows. Each bind wraps the user in a
 * UserListItem, whose visible flag decides whether the name is shown or masked. Every row's click
 * goes to a HomeClickListener built from this adapter and 2.
 */
package ui.home.userlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.ig.R
import app.binding.ProfileItemBinding
import app.home.HomeClickListener
import com.dorrorel.ig.data.remote.model.instagram.user.UserInfo

class UserListAdapter(val analyzeType: Int) : RecyclerView.Adapter<UserListAdapter.UserViewHolder>() {

    /**
     * This list is read directly by getItemCount and onBindViewHolder, and assigning it calls no
     * notify method.
     */
    var users: List<UserInfo> = emptyList()
    var allVisible: Boolean = false
    var onEmptyAction: (() -> Unit)? = null

    override fun getItemCount(): Int = users.size

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = users[position]
        with(holder.binding) {
            // names of analyze type 5 are always shown unmasked
            setStoryItem(UserListItem(
                allVisible || analyzeType == 5,
                user
            ))
            // The binding is applied at once rather than on the next frame, so a recycled row does
            // not briefly show its previous user.
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        // The row is not attached to parent here, because RecyclerView attaches it itself.
        val binding: ProfileItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_user_list,
            parent,
            false
        )
        return UserViewHolder(binding)
    }

    inner class UserViewHolder(val binding: ProfileItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(HomeClickListener(this@UserListAdapter, 2))
        }
    }
}

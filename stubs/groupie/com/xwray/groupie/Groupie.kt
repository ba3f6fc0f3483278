/*
 * Stand-in for the Groupie list library (com.xwray.groupie), which no registry here serves.
 * A small working replacement written from this app's calls: a RecyclerView adapter over Items
 * that each name their layout and bind their own row. Only the members the app calls exist.
 */
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface Group

open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

abstract class Item<VH : ViewHolder> : Group {
    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)

    abstract fun createViewHolder(itemView: View): VH
}

open class GroupAdapter<VH : ViewHolder> : RecyclerView.Adapter<VH>() {
    private val items = ArrayList<Item<*>>()
    private var onItemClickListener: ((Item<*>, View) -> Unit)? = null

    fun add(group: Group) {
        add(items.size, group)
    }

    fun add(index: Int, group: Group) {
        items.add(index, group as Item<*>)
        notifyItemInserted(index)
    }

    fun remove(group: Group) {
        val index = items.indexOf(group)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Item<*>, View) -> Unit) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getLayout()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return items.first { it.getLayout() == viewType }.createViewHolder(itemView) as VH
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position] as Item<VH>
        item.bind(holder, position)
        holder.itemView.setOnClickListener { view -> onItemClickListener?.invoke(item, view) }
    }
}

/*
 * Stand-in for Groupie's Kotlin module (com.xwray.groupie.kotlinandroidextensions): an Item whose
 * rows use this module's ViewHolder. Part of the Groupie replacement in stubs/groupie.
 */
package com.xwray.groupie.kotlinandroidextensions

import android.view.View

open class ViewHolder(itemView: View) : com.xwray.groupie.ViewHolder(itemView)

abstract class Item : com.xwray.groupie.Item<ViewHolder>() {
    override fun createViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)
}

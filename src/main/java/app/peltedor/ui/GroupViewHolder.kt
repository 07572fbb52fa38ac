/*
 * Wraps a StoryGroupPresenter, which serves as the row's item view, in a RecyclerView.ViewHolder.
 */
package app.peltedor.ui

import androidx.recyclerview.widget.RecyclerView

class GroupViewHolder(adapter: PeltedorGroupAdapter, val group: StoryGroupPresenter) :
    RecyclerView.ViewHolder(group)

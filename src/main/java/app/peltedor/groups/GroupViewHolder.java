/*
 * Holds one group view for a RecyclerView and adds nothing to the base holder.
 */
package app.peltedor.groups;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public GroupViewHolder(View view) {
        super(view);
    }
}

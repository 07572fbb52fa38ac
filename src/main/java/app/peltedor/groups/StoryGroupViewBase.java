/*
 * Abstract base for story group views. It stores the StoryGroupItem a view shows and declares the
 * calls a subclass must handle: destroy, refresh, hide, item binding and event handling. The show,
 * visible and reset hooks do nothing by default.
 */
package app.peltedor.groups;

import android.content.Context;

import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.ExoPlayer;
import app.peltedor.model.StoryGroupItem;

import com.appsamurai.peltedor.config.styling.group.StoryGroupView;

public abstract class StoryGroupViewBase extends StoryGroupView {

    /**
     * Null until setPeltedorGroupItem is called.
     */
    public StoryGroupItem peltedorGroupItem;

    public StoryGroupItem getPeltedorGroupItem() {
        return this.peltedorGroupItem;
    }

    public abstract boolean handleEvent(ExoPlayer storyEvent);

    /**
     * Does nothing by default, so subclasses override only the hooks they need.
     */
    public void onReset() {
    }

    public void setPeltedorGroupItem(StoryGroupItem storyGroupItem) {
        this.peltedorGroupItem = storyGroupItem;
    }

    public StoryGroupViewBase(Context context) {
        super(context);
    }

    public abstract void bindItem(VideoSize storyItemPayload);

    public abstract void onDestroy();

    public abstract void onRefresh();

    public void onShow() {
    }

    public void onVisible() {
    }

    public abstract void onHide();
}

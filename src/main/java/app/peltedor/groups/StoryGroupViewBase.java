package app.peltedor.groups;

import android.content.Context;

import app.peltedor.data.StoryItemPayload;
import app.peltedor.events.StoryEvent;
import app.peltedor.model.StoryGroupItem;

import com.appsamurai.peltedor.config.styling.group.StoryGroupView;

/**
 * Subclasses must implement binding, events, refresh, hide and destroy. The show, visible and
 * reset hooks default to no-ops.
 */
public abstract class StoryGroupViewBase extends StoryGroupView {

    /**
     * Null until setPeltedorGroupItem is called.
     */
    public StoryGroupItem peltedorGroupItem;

    public StoryGroupItem getPeltedorGroupItem() {
        return this.peltedorGroupItem;
    }

    public abstract boolean handleEvent(StoryEvent storyEvent);

    public void onReset() {
    }

    public void setPeltedorGroupItem(StoryGroupItem storyGroupItem) {
        this.peltedorGroupItem = storyGroupItem;
    }

    public StoryGroupViewBase(Context context) {
        super(context);
    }

    public abstract void bindItem(StoryItemPayload storyItemPayload);

    public abstract void onDestroy();

    public abstract void onRefresh();

    public void onShow() {
    }

    public void onVisible() {
    }

    public abstract void onHide();
}

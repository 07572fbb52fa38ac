/*
 * Restyles a story group's view when onResourceReady is called. The kind field picks the route.
 * Kind 0 treats the view as a GroupController and sets its border ring colors, pin visibility,
 * title visibility and color, and badge. Any other kind passes the group to
 * StoryGroupItemView.updateGroupStyle. The callback keeps the view and group it was built with,
 * and onLoadCleared changes nothing.
 */
package app.peltedor.groups;

import android.view.View;

import app.peltedor.common.GroupBadgeViews;
import app.peltedor.image.LoadCallback;
import app.peltedor.ui.BorderRingView;

import com.appsamurai.peltedor.StoryGroup;
import com.appsamurai.peltedor.StoryGroupStyle;

import java.util.ArrayList;
import java.util.List;

public final class GroupBadgeCallback implements LoadCallback {

    // 0: the view is a GroupController, any other value: a StoryGroupItemView
    public final int kind;

    public final StoryGroupViewBase groupView;
    public final StoryGroup storyGroup;

    public GroupBadgeCallback(StoryGroupViewBase groupView, StoryGroup storyGroup, int kind) {
        this.kind = kind;
        this.groupView = groupView;
        this.storyGroup = storyGroup;
    }

    private final void onGroupLoadCleared() {
    }

    private final void onItemLoadCleared() {
    }

    @Override // app.peltedor.image.LoadCallback
    public final void onLoadCleared() {
        switch (this.kind) {
        }
    }

    @Override // app.peltedor.image.LoadCallback
    public final void onResourceReady(Object resource, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs the view to be a GroupController. Any other view type throws
                // ClassCastException here.
                GroupController groupController = (GroupController) this.groupView;
                BorderRingView borderRingOf = GroupController.borderRingOf(groupController);
                StoryGroup storyGroup = this.storyGroup;
                InstanceSetting instanceSetting = groupController.instanceSetting;
                List borderColors;
                // Seen groups always use the base cover's seen colors. Unseen groups use a copy of
                // their style's unseen colors, and fall back to the base cover's unseen colors
                // when the style or its list is null.
                if (storyGroup.getSeen()) {
                    borderColors = instanceSetting.getBaseCover().getBorderSeenColors();
                } else {
                    StoryGroupStyle style = storyGroup.getStyle();
                    List<Integer> borderUnseenColors;
                    if (style != null && (borderUnseenColors = style.getBorderUnseenColors()) != null) {
                        borderColors = new ArrayList<>(borderUnseenColors);
                    } else {
                        borderColors = null;
                    }
                    if (borderColors == null) {
                        borderColors = instanceSetting.getBaseCover().getBorderUnseenColors();
                    }
                }
                List<Integer> ringColors = new ArrayList<>();
                // The color list must not be empty, since get(size - 1) throws on an empty list.
                // The last color goes in front of the full list, so [A, B] becomes [B, A, B].
                ringColors.add((Integer) borderColors.get(borderColors.size() - 1));
                ringColors.addAll(borderColors);
                borderRingOf.setBorderColor(ringColors);
                GroupBadgeViews groupBadgeViews = groupController.badgeViews;
                View pinView = groupBadgeViews.pinContainer;
                int pinVisibility;
                // The pin shows only for a pinned group whose style has no badge, so it gives way to
                // a badge.
                if (storyGroup.getPinned()) {
                    StoryGroupStyle groupStyle = storyGroup.getStyle();
                    pinVisibility = (groupStyle == null ? null : groupStyle.getBadge()) == null ? View.VISIBLE : View.GONE;
                } else {
                    pinVisibility = View.GONE;
                }
                pinView.setVisibility(pinVisibility);
                // Title visibility follows the instance's default badge setting, not the group's
                // own style.
                groupBadgeViews.titleView.setVisibility(groupController.getSettings().defaults.badge.visible ? View.VISIBLE : View.GONE);
                groupBadgeViews.titleView.setTextColor(groupController.textColorOf(storyGroup));
                StoryGroupStyle badgeStyle = storyGroup.getStyle();
                // bind receives null when the group has no style or its style has no badge.
                GroupController.badgeOf(groupController).bind(badgeStyle != null ? badgeStyle.getBadge() : null);
                return;
            default:
                // Any nonzero kind needs the view to be a StoryGroupItemView and leaves all
                // restyling to updateGroupStyle.
                StoryGroupItemView storyGroupItemView = (StoryGroupItemView) this.groupView;
                storyGroupItemView.updateGroupStyle(this.storyGroup);
                return;
        }
    }
}

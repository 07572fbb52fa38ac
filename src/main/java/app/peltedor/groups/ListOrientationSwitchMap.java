/*
 * Maps StoryGroupListOrientation.Vertical to switch case 1. The other orientations, Horizontal
 * among them, read 0.
 */
package app.peltedor.groups;

import com.appsamurai.peltedor.StoryGroupListOrientation;

public abstract class ListOrientationSwitchMap {
    public static final int[] $SwitchMap$com$appsamurai$peltedor$StoryGroupListOrientation;

    static {
        int[] map = new int[StoryGroupListOrientation.values().length];
        map[StoryGroupListOrientation.Vertical.ordinal()] = 1;
        $SwitchMap$com$appsamurai$peltedor$StoryGroupListOrientation = map;
    }
}

/*
 * Maps StoryGroupSize.Small to switch case 1. All other sizes read 0 and match no numbered case.
 */
package app.peltedor.groups;

import com.appsamurai.peltedor.StoryGroupSize;

public abstract class GroupSizeSwitchMap {
    public static final int[] $SwitchMap$com$appsamurai$peltedor$StoryGroupSize;

    static {
        int[] map = new int[StoryGroupSize.values().length];
        map[StoryGroupSize.Small.ordinal()] = 1;
        $SwitchMap$com$appsamurai$peltedor$StoryGroupSize = map;
    }
}

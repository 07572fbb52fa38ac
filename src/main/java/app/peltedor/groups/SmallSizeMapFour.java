/*
 * Maps StoryGroupSize.Small to case 1. Every other size reads 0, the same table as
 * SmallSizeSwitchMap.
 */
package app.peltedor.groups;

import com.appsamurai.peltedor.StoryGroupSize;

public abstract class SmallSizeMapFour {
    public static final int[] $SwitchMap$com$appsamurai$peltedor$StoryGroupSize;

    static {
        int[] map = new int[StoryGroupSize.values().length];
        map[StoryGroupSize.Small.ordinal()] = 1;
        $SwitchMap$com$appsamurai$peltedor$StoryGroupSize = map;
    }
}

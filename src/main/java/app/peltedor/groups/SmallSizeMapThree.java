/*
 * Maps StoryGroupSize.Small to switch case 1. Other sizes stay 0 and match no numbered case here.
 */
package app.peltedor.groups;

import com.appsamurai.peltedor.StoryGroupSize;

public abstract class SmallSizeMapThree {
    public static final int[] $SwitchMap$com$appsamurai$peltedor$StoryGroupSize;

    static {
        int[] map = new int[StoryGroupSize.values().length];
        map[StoryGroupSize.Small.ordinal()] = 1;
        $SwitchMap$com$appsamurai$peltedor$StoryGroupSize = map;
    }
}

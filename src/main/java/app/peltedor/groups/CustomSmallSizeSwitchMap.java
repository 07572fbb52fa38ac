/*
 * Maps StoryGroupSize Custom to case 1 and Small to case 2. Other sizes read 0. The table is built
 * once when the class initializes.
 */
package app.peltedor.groups;

import com.appsamurai.peltedor.StoryGroupSize;

public abstract class CustomSmallSizeSwitchMap {
    public static final int[] $SwitchMap$com$appsamurai$peltedor$StoryGroupSize;

    static {
        int[] map = new int[StoryGroupSize.values().length];
        map[StoryGroupSize.Custom.ordinal()] = 1;
        map[StoryGroupSize.Small.ordinal()] = 2;
        $SwitchMap$com$appsamurai$peltedor$StoryGroupSize = map;
    }
}

/*
 * Maps StoryGroupSize.Custom to switch case 1. Every other size reads 0 and so matches no numbered
 * case.
 */
package app.peltedor.groups;

import com.appsamurai.peltedor.StoryGroupSize;

public abstract class CustomSizeSwitchMap {
    public static final int[] $SwitchMap$com$appsamurai$peltedor$StoryGroupSize;

    static {
        int[] map = new int[StoryGroupSize.values().length];
        map[StoryGroupSize.Custom.ordinal()] = 1;
        $SwitchMap$com$appsamurai$peltedor$StoryGroupSize = map;
    }
}

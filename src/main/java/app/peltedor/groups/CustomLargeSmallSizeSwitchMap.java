/*
 * Holds two ordinal-to-case tables. Position ordinals 0, 2, 6 and 8 map to cases 1 to 4, and
 * StoryGroupSize Custom, Large and Small map to 1, 2 and 3.
 */
package app.peltedor.groups;

import app.peltedor.model.Position;

import com.appsamurai.peltedor.StoryGroupSize;

public abstract class CustomLargeSmallSizeSwitchMap {
    public static final int[] $SwitchMap$app$peltedor$model$GroupItemPosition;
    public static final int[] $SwitchMap$com$appsamurai$peltedor$StoryGroupSize;

    static {
        // Position ordinals 1, 3, 4, 5 and 7 are left at 0, so they match no case numbered from 1.
        int[] positionMap = new int[Position.values().length];
        positionMap[0] = 1;
        positionMap[2] = 2;
        positionMap[6] = 3;
        positionMap[8] = 4;
        $SwitchMap$app$peltedor$model$GroupItemPosition = positionMap;
        int[] sizeMap = new int[StoryGroupSize.values().length];
        sizeMap[StoryGroupSize.Custom.ordinal()] = 1;
        sizeMap[StoryGroupSize.Large.ordinal()] = 2;
        sizeMap[StoryGroupSize.Small.ordinal()] = 3;
        $SwitchMap$com$appsamurai$peltedor$StoryGroupSize = sizeMap;
    }
}

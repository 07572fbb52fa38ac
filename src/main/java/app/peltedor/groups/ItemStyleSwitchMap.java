/*
 * Maps each Position ordinal from 0 to 8 to case number ordinal plus one. Class initialization
 * fails if Position has fewer than nine constants.
 */
package app.peltedor.groups;

import app.peltedor.model.Position;

public abstract class ItemStyleSwitchMap {
    public static final int[] $SwitchMap$app$peltedor$model$GroupItemPosition;

    static {
        int[] map = new int[Position.values().length];
        map[0] = 1;
        map[1] = 2;
        map[2] = 3;
        map[3] = 4;
        map[4] = 5;
        map[5] = 6;
        map[6] = 7;
        map[7] = 8;
        map[8] = 9;
        $SwitchMap$app$peltedor$model$GroupItemPosition = map;
    }
}

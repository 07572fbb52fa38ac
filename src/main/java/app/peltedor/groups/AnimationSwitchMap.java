/*
 * Maps the first three AnimatedBy ordinals to switch case numbers 1 to 3. Any other ordinal reads
 * 0.
 */
package app.peltedor.groups;

import app.peltedor.model.AnimatedBy;

public abstract class AnimationSwitchMap {
    public static final int[] $SwitchMap$app$peltedor$model$AnimationType;

    static {
        int[] map = new int[AnimatedBy.values().length];
        map[0] = 1;
        map[1] = 2;
        map[2] = 3;
        $SwitchMap$app$peltedor$model$AnimationType = map;
    }
}

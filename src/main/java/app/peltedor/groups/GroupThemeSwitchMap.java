/*
 * Maps RingStyle.Energized, ordinal 1, to case 1. Classic and None read 0.
 */
package app.peltedor.groups;

public abstract class GroupThemeSwitchMap {
    public static final int[] $SwitchMap$app$peltedor$groups$RingStyle;

    static {
        int[] map = new int[RingStyle.values().length];
        map[1] = 1;
        $SwitchMap$app$peltedor$groups$RingStyle = map;
    }
}

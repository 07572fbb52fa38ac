/*
 * Publishes one table through its only field. It maps VerticalPosition ordinals 0, 1 and 2 to
 * switch cases 1, 2 and 3.
 */
package app.peltedor.groups;

import app.peltedor.model.TextAlignment;
import app.peltedor.model.Position;
import app.peltedor.model.VerticalPosition;

public abstract class MultiEnumSwitchMap {
    public static final int[] $SwitchMap$app$peltedor$model$VerticalPosition;

    static {
        // The array is sized by VerticalPosition.values().length. If fewer than three constants
        // exist, class initialization fails with ArrayIndexOutOfBoundsException.
        int[] map = new int[VerticalPosition.values().length];
        map[0] = 1;
        map[1] = 2;
        map[2] = 3;
        $SwitchMap$app$peltedor$model$VerticalPosition = map;
        int[] alignmentMap = new int[TextAlignment.values().length];
        // TextAlignment ordinal 1 maps to case 1 and ordinal 0 to case 2, the reverse of
        // declaration order.
        alignmentMap[1] = 1;
        alignmentMap[0] = 2;
        int[] positionMap = new int[Position.values().length];
        positionMap[0] = 1;
        positionMap[1] = 2;
        positionMap[2] = 3;
        positionMap[3] = 4;
        positionMap[4] = 5;
        positionMap[5] = 6;
        positionMap[6] = 7;
        positionMap[7] = 8;
        positionMap[8] = 9;
    }
}

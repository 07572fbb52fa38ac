/*
 * Holds fixed defaults for story group lists: horizontal orientation, disabled animation, bottom
 * title position, color ints and pin size factors. Every color string is parsed once, when the
 * class initializes.
 */
package app.peltedor.groups;

import app.peltedor.model.VerticalPosition;

import android.graphics.Color;

import com.appsamurai.peltedor.StoryGroupAnimation;
import com.appsamurai.peltedor.StoryGroupListOrientation;

import java.util.Arrays;
import java.util.List;

public abstract class StoryGroupDefaults {
    public static final StoryGroupListOrientation orientation = StoryGroupListOrientation.Horizontal;
    public static final int emptyColor = Color.parseColor("#F0F0F0");
    /**
     * Arrays.asList gives fixed-size lists. Elements can be replaced with set, but add or remove
     * throws UnsupportedOperationException. parseColor reads eight-digit strings as #AARRGGBB.
     */
    public static final List dimmedBorderColors = Arrays.asList(Color.parseColor("#80DBDBDB"), Color.parseColor("#80DBDBDB"));
    public static final List gradientColors = Arrays.asList(Color.parseColor("#F8D247"), Color.parseColor("#E030AC"));
    public static final StoryGroupAnimation animation = StoryGroupAnimation.Disabled;
    public static final int primaryColor = Color.parseColor("#CC2D75");
    public static final int accentColor = Color.parseColor("#F77923");
    public static final int textColor = Color.parseColor("#F9F8F8");
    public static final int iconColor = Color.parseColor("#F77923");
    public static final int subtextColor = Color.parseColor("#F9F8F8");
    public static final VerticalPosition titlePosition = VerticalPosition.Bottom;
    /**
     * The pin's size factor in the Classic and in the Energized style.
     */
    public static final int pinSize = 11;
    public static final int pinSizeEnergized = 12;
}

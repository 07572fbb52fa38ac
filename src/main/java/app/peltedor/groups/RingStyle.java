/*
 * Lists three ring styles: Classic, Energized and None, at ordinals 0 to 2.
 */
package app.peltedor.groups;

public enum RingStyle {
    Classic,
    Energized,
    None
}

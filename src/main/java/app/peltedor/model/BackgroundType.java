package app.peltedor.model;

/**
 * Unlike most enums here, this one has no string value and no serializer.
 */
public enum BackgroundType {
    Color,
    Gradient,
    ImageUrl;
}

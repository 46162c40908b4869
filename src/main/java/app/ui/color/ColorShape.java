package app.ui.color;

/** Shape of the swatches in the colour picker. */
public enum ColorShape {
    SQUARE,
    CIRCLE
}

package app.ui.color;

/** Receives the colour picked in a ColorPicker. */
public interface ColorSelectListener {
    void onColorSelected(int color);
}

/*
 * Builds a four-column grid of 48dp swatches from the parsed colours and shows it in a dialog.
 * setColors must run before show, since colors starts empty; a tap stores the colour in
 * selectedColor, calls any listener and dismisses the dialog.
 */
package app.ui.color;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridLayout;

/**
 * A dialog with one swatch per colour of a string-array resource ("#rrggbb" items). The selected
 * colour has a dark outline; a tap hands the colour to the listener and closes the dialog.
 */
public final class ColorPicker {
    public final Context context;
    public int selectedColor;
    public ColorShape shape = ColorShape.CIRCLE;
    public ColorSelectListener listener;
    public int[] colors = new int[0];

    public ColorPicker(Context context) {
        this.context = context;
    }

    public void setColors(int arrayRes) {
        String[] values = context.getResources().getStringArray(arrayRes);
        colors = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            // Color.parseColor throws IllegalArgumentException on an item it cannot parse, leaving
            // colors as a new, partly filled array.
            colors[i] = Color.parseColor(values[i]);
        }
    }

    public AlertDialog show() {
        // At 48dp on a screen of density 2, size is 96 px, which gives an 8 px outline and 16 px
        // margins on each side.
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics()));
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        // The dialog is created before the swatches so that each click handler can dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(grid).create();
        for (int color : colors) {
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(shape == ColorShape.CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            swatch.setColor(color);
            // The comparison includes alpha: a "#rrggbb" item parses with alpha 0xFF, so the
            // default selectedColor of 0 outlines no swatch.
            if (color == selectedColor) {
                swatch.setStroke(size / 12, Color.DKGRAY);
            }
            View view = new View(context);
            view.setBackground(swatch);
            view.setOnClickListener(v -> {
                selectedColor = color;
                if (listener != null) {
                    listener.onColorSelected(color);
                }
                dialog.dismiss();
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 6, size / 6, size / 6, size / 6);
            grid.addView(view, params);
        }
        dialog.show();
        return dialog;
    }
}

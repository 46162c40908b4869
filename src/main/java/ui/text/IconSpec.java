/*
 * Carries an icon name, which both icon drawables use as their lookup key.
 */
package ui.text;

public final class IconSpec {
    public String text;

    public IconSpec() {
    }

    public IconSpec(String text) {
        this.text = text;
    }
}

package app.effect;

/**
 * One saved image of the list screen: its file name and its path.
 */
public class TextValue {
    public String name;
    public String text;

    /** Keeps the file name. */
    public void onTextChanged(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

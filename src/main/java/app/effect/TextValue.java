package app.effect;

/**
 * One saved image of the list screen: its file name and its path.
 */
public class TextValue {
    public String name;
    public String path;

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

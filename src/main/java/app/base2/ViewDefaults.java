package app.base2;

public abstract class ViewDefaults {
    /**
     * Default behaviour: the view, title and items are all ignored.
     */
    public static void notifyDefault(MainView view, String title, String items) {
        // Does nothing by default.
    }
}

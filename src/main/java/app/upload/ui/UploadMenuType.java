package app.upload.ui;

/*
 * Menu configurations of the uploads page
 * */
public enum UploadMenuType {
    /**
     * Ordinal values follow this order, so reordering changes them.
     */
    MENU_ALL_UPLOADS,
    MENU_MANUAL_UPLOADS,
    MENU_CAMERA_UPLOADS,
    NO_MENU;
}

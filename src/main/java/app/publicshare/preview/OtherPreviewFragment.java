package app.publicshare.preview;

/** Page of a file of another type that the server can preview (documents, ...): its preview image. */
public class OtherPreviewFragment extends PhotoEditorOptions {

    public static OtherPreviewFragment newInstance(int position, PublicLinkPresenter presenter) {
        return withPosition(new OtherPreviewFragment(), position, presenter);
    }
}

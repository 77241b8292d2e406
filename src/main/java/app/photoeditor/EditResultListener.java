/*
 * Callback that receives the output path, output name and a mode string once editing finishes.
 */
package app.photoeditor;

public interface EditResultListener {
    void onEditFinished(String outputPath,String outputName,String mode);
}

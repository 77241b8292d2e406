/*
 * Ties a rename field's text to the original file's extension: each edit goes through
 * ensureExtension, the result becomes newName, and nameWithExtension records the last accepted
 * input.
 */
package app.files.rename;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;

public class FileNameTextWatcher implements TextWatcher {

  public String originalName;
  public long fileSize;
  public String newName;
  public String extension;
  public String nameWithExtension;
  public Uri uri;

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    //do nothing
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    newName = ensureExtension(s.toString());
  }

  /**
   * Examples with originalName "report.pdf": "draft" becomes "draft.pdf". ".pdf" has nothing
   * before the dot, so "report.pdf" is returned and nameWithExtension keeps its old value. Empty
   * input sets nameWithExtension to "" and returns the original name.
   */
  public final String ensureExtension(String name) {
    if (!name.isEmpty()) {
      String extension = getOriginalExtension();
      if (!name.endsWith(extension)) {
        name += extension;
      } else if (stripExtension(name).isEmpty()) {
        return originalName;
      }
      nameWithExtension = name;
      return name;
    }
    nameWithExtension = "";
    return getOriginalName();
  }

  public String getOriginalExtension() {
    // setOriginalName must come before any edit, because originalName is dereferenced here. The
    // test dot > 0 means a name whose only dot is its first character, such as ".env", has no
    // extension.
    int dot = originalName.lastIndexOf('.');
    return (dot > 0) ? originalName.substring(dot) : "";
  }

  public final String stripExtension(String name) {
    int dotPosition = name.lastIndexOf('.');
    if (dotPosition >= 0) {
      name = name.substring(0, dotPosition);
    }
    return name;
  }

  public String getExtension() {
    return extension;
  }

  public String getOriginalName() {
    return originalName;
  }

  public String getNewName() {
    return newName;
  }

  public long getFileSize() {
    return fileSize;
  }

  public String getNameWithExtension() {
    return nameWithExtension;
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public void setOriginalName(String originalName) {
    this.originalName = originalName;
  }

  public void setNewName(String newName) {
    this.newName = newName;
  }

  public void setFileSize(long fileSize) {
    this.fileSize = fileSize;
  }

  public Uri getUri() {
    return uri;
  }

  public void setUri(Uri uri) {
    this.uri = uri;
  }
}

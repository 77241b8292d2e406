package app.share2;

import android.graphics.drawable.Drawable;

/** Save option */
public class ShareOption {
  public String label;
  public Drawable icon;
  public int id;

  /**
   * @return the icon
   */
  public Drawable getIcon() {
    return icon;
  }

  /**
   * @return the id
   */
  public int getId() {
    return id;
  }

  /**
   * @return the label
   */
  public String getLabel() {
    return label;
  }

  /**
   * @param icon the icon to set
   */
  public void setIcon(Drawable icon) {
    this.icon = icon;
  }

  /**
   * @param id the id to set
   */
  public void setId(int id) {
    this.id = id;
  }

  /**
   * @param label the label to set
   */
  public void setLabel(String label) {
    this.label = label;
  }
}

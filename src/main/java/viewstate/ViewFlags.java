/*
 * Mutable set of boolean state flags plus an index for a list item or view. Only enabled is chosen
 * at construction; visible starts true, every other flag false, and index 0. The fields are
 * public, and not every flag has both accessors: selected has only a setter, enabled only a
 * getter, locked neither, and index only a setter.
 */
package viewstate;

/**
 * Holds item state flags like visible, selected, checked, etc.
 */
public class ViewFlags {
    public boolean enabled;
    /**
     * Independent of visible; nothing keeps the two consistent, so both can be true at once.
     */
    public boolean hidden;
    public boolean visible;
    public boolean checked;
    public boolean expanded;
    public boolean active;
    public boolean selected;
    public boolean locked;
    public int index;

    public ViewFlags(boolean enabled){
        this.index = 0;
        this.visible = true;
        this.selected = false;
        this.locked = false;
        this.expanded = false;
        this.checked = false;
        this.active = false;
        this.hidden = false;
        this.enabled = enabled;
    }

    public boolean getEnabled(){
        return enabled;
    }

    public boolean getHidden(){
        return hidden;
    }

    public boolean getVisible(){
        return visible;
    }

    public boolean getChecked(){
        return checked;
    }

    public boolean getExpanded(){
        return expanded;
    }

    public boolean getActive(){
        return active;
    }

    public void setHidden(boolean hidden){
        this.hidden = hidden;
    }

    public void setVisible(boolean visible){
        this.visible = visible;
    }

    public void setIndex(int index){
        this.index = index;
    }

    public void setChecked(boolean checked){
        this.checked = checked;
    }

    public void setExpanded(boolean expanded){
        this.expanded = expanded;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public void setActive(boolean active){
        this.active = active;
    }
}

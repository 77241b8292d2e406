/*
 * Immutable holder for a menu: a required title and option list plus an optional subtitle, icon
 * and action, exposed both as public final fields and through matching getters.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MenuSheetModel {
    public final String title;
    public final Object subtitle;
    public final Object icon;
    public final List menuOptions;
    public final Object action;

    /**
     * Only title and menuOptionList are null-checked, so subtitle, icon and action may be null;
     * the list is stored as passed, and later changes by the caller show through getMenuOptions.
     */
    public MenuSheetModel(String title, Object subtitle, Object icon, List menuOptionList, Object action) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(menuOptionList, "menuOptionList");
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.menuOptions = menuOptionList;
        this.action = action;
    }

    public final Object getAction() {
        return this.action;
    }

    public final Object getIcon() {
        return this.icon;
    }

    public final List getMenuOptions() {
        return this.menuOptions;
    }

    public final Object getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }
}

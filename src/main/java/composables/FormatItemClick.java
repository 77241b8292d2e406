/*
 * Click action for one format entry: it stores the Locale.ROOT upper-cased extension as the shown
 * selection, stores the unchanged extension in fileType, then writes false to the expanded flag.
 */
package composables;

import kotlin.jvm.internal.Lambda;

import g1.m1_2;

import java.util.Locale;

import app.export.FileFormat;

import kotlin.Unit;

public final class FormatItemClick extends Lambda implements kotlin.jvm.functions.Function0 {
    public final FileFormat $format;
    public final m1_2 $fileType;
    public final m1_2 $this_apply;
    public final m1_2 $this_apply2;

    /**
     * The third argument lands in $this_apply2 and the fourth in $this_apply, so run() writes the
     * selection to the former and the closed flag to the latter.
     */
    public FormatItemClick(FileFormat fileFormat, m1_2 fileType, m1_2 selectedFormat, m1_2 expanded) {
        super(0);
        $format = fileFormat;
        $fileType = fileType;
        $this_apply2 = selectedFormat;
        $this_apply = expanded;
    }

    public final void run() {
        m1_2 selected = this.$this_apply2;
        String upperCase = this.$format.getExtension().toUpperCase(Locale.ROOT);
        cl.p_2.e(upperCase, "toUpperCase(...)");
        SaveAsDialogKt.setSelectedFormat(selected, upperCase);
        this.$fileType.setValue(this.$format.getExtension());
        SaveAsDialogKt.setExpanded(this.$this_apply, false);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}

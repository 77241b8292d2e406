/*
 * Content lambda for the format menu: it emits one entry per FileFormat value, pairing a
 * FormatItemContent label with a FormatItemClick action that shares the three states passed in
 * from SaveAsDialogKt.
 */
package composables;

import kotlin.jvm.internal.Lambda;

import g1.m1_2;

import app.export.FileFormat;

import kotlin.Unit;

public final class FormatMenuContent extends Lambda implements kotlin.jvm.functions.Function3 {
    public final m1_2 $expanded$delegate;
    public final m1_2 $fileType;
    public final m1_2 $selectedFormat$delegate;

    /**
     * Constructor order is selectedFormat, fileType, expanded, matching the call in
     * SaveAsDialogKt.
     */
    public FormatMenuContent(m1_2 selectedFormat, m1_2 fileType, m1_2 expanded) {
        super(3);
        $selectedFormat$delegate = selectedFormat;
        $fileType = fileType;
        $expanded$delegate = expanded;
    }

    public final void content(u0.h_2 $this$DropdownMenu, g1.m composer, int i) {
        cl.p_2.f($this$DropdownMenu, "$this$DropdownMenu");
        // The early return fires on ((i & 81) ^ 16) == 0 with composer.k() true, for example i =
        // 16; no entry is emitted on that path.
        if (((i & 81) ^ 16) == 0 && composer.k()) {
            composer.I();
            return;
        }
        if (g1.o_2.I()) {
            g1.o_2.T(-1655495601, i, -1, "com.sampleco.android.scanner.composables.SaveAsDialog.<anonymous>.<anonymous>.<anonymous> (SaveAsDialog.kt:79)");
        }
        // values() yields the enum constants in declaration order, so the entries appear in that
        // order and each loop pass builds wrappers for one format.
        FileFormat[] values = FileFormat.values();
        m1_2 selected = this.$selectedFormat$delegate;
        m1_2 fileType = this.$fileType;
        m1_2 expanded = this.$expanded$delegate;
        for (FileFormat format : values) {
            n1.a_2 $this$DropdownMenuItem$iv = n1.c_2.b(composer, 695653221, true, new FormatItemContent(format, fileType));
            composer.z(-568225417);
            // The non-short-circuit | makes every P call run on each pass; the click lambda is
            // rebuilt if any of the four returns true or the marker is read.
            boolean onClick$iv$iv = composer.P(selected) | composer.P(format) | composer.P(fileType) | composer.P(expanded);
            Object it$iv$iv = composer.A();
            if (onClick$iv$iv || it$iv$iv == g1.m.a.a()) {
                it$iv$iv = new FormatItemClick(format, fileType, selected, expanded);
                composer.r(it$iv$iv);
            }
            composer.O();
            androidx.compose.material3.d_2.b($this$DropdownMenuItem$iv, (kotlin.jvm.functions.Function0) it$iv$iv, null, null, null, false, null, null, null, composer, 6, 508);
        }
        if (g1.o_2.I()) {
            g1.o_2.S();
        }
    }

    @Override
    public Object invoke(Object o1, Object o2, Object o3) {
        return t0(o1, o2, o3);
    }

    public Object t0(Object o1, Object o2, Object o3) {
        content((u0.h_2) o1, (g1.m) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }
}

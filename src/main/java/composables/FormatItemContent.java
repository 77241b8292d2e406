/*
 * Label lambda for one menu entry: it passes the format's extension, upper-cased with Locale.ROOT,
 * to t0_2.b, and picks the third argument by comparing the unmodified extension with the current
 * fileType value.
 */
package composables;

import androidx.compose.material3.t0_2;

import kotlin.jvm.internal.Lambda;

import g1.m1_2;

import java.util.Locale;

import app.export.FileFormat;

import kotlin.Unit;

public final class FormatItemContent extends Lambda implements kotlin.jvm.functions.Function2 {
    public final FileFormat $format;
    public final m1_2 $fileType;

    public FormatItemContent(FileFormat fileFormat, m1_2 fileType) {
        super(2);
        $format = fileFormat;
        $fileType = fileType;
    }

    public final void content(g1.m composer, int i) {
        // With i = 2, ((2 & 11) ^ 2) is 0, so when composer.k() is true the body ends after
        // composer.I() without reaching t0_2.b.
        if (((i & 11) ^ 2) == 0 && composer.k()) {
            composer.I();
            return;
        }
        if (g1.o_2.I()) {
            g1.o_2.T(695653221, i, -1, "com.sampleco.android.scanner.composables.SaveAsDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SaveAsDialog.kt:82)");
        }
        String text$iv = $format.getExtension().toUpperCase(Locale.ROOT);
        cl.p_2.e(text$iv, "toUpperCase(...)");
        // w1.m1_2.b.a() is chosen when cl.p_2.a(extension, fileType value) is true, else
        // w1.m1_2.b.c(); the check uses the extension as stored, not the upper-cased label.
        t0_2.b(text$iv, null, cl.p_2.a($format.getExtension(), $fileType.getValue_2()) ? w1.m1_2.b.a() : w1.m1_2.b.c(), 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
        if (g1.o_2.I()) {
            g1.o_2.S();
        }
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        content((g1.m) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}

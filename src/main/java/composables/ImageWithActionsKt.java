/*
 * Shows a 64 dp clickable thumbnail for one DragItem, and tapping it passes the item to
 * viewModel.selectItem. The image is loaded through BitmapLoaderKt.loadBitmap from the path held
 * in the item's path state. The image and three 16 dp floating buttons are emitted only when a
 * Bitmap comes back: two buttons call rotateItem with +90 and -90 degrees, and one calls
 * removeItem. Icons come from ImageWithActionsSingletons and button colors from color resources. A
 * registered ImageWithActionsContent callback lets the function run again with the same item and
 * view model.
 */
package composables;

import android.graphics.Bitmap;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.FloatingActionButtonKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.selbelor.android.scanner.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.DragItem;

import viewmodel.DragDropViewModel;

public abstract class ImageWithActionsKt {

    /**
     * Both arguments are required. Every click handler captures scannedFile, so each one acts on
     * the item passed to this call rather than on whatever is currently selected.
     */
    public static final void ImageWithActions(final DragItem scannedFile, final DragDropViewModel viewModel, Composer parentComposer, final int changed) {
        Intrinsics.checkNotNullParameter(scannedFile, "scannedFile");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Composer composer = parentComposer.j(1075726284);
        if (ComposerKt.I()) {
            ComposerKt.T(1075726284, changed, -1, "com.selbelor.android.scanner.composables.ImageWithActions (ImageWithActions.kt:34)");
        }
        Modifier.Companion companion = Modifier.Companion;

        // Click handler for the box itself; it passes the captured item to selectItem.
        final class SelectItem extends Lambda implements Function0 {
            public SelectItem() {
                super(0);
            }

            public final void onClick() {
                viewModel.selectItem(scannedFile);
            }

            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }
        }

        // The box modifier combines a 64 dp size with the SelectItem click handler and reaches the
        // node through the materializer built below.
        Modifier clickableModifier = ClickableKt.e(SizeKt.n(companion, Dp.f(64)), false, null, null, new SelectItem(), 7, null);
        composer.z(733328855);
        Alignment.Companion companion2 = Alignment.Companion;
        // The box's measure policy uses Alignment.Companion.j(), the same alignment later given to
        // the rotate-right button.
        MeasurePolicy measurePolicy = BoxKt.h(companion2.j(), false, composer, 0);
        composer.z(-1323940314);
        int compositeKeyHash = ComposablesKt.a(composer, 0);
        CompositionLocalMap localMap = composer.p();
        ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
        Function0 factory = companion3.a();
        Function3 materializer = LayoutKt.b(clickableModifier);
        if (!(composer.l() instanceof Applier)) {
            ComposablesKt.b();
        }
        composer.F();
        if (composer.h()) {
            composer.D(factory);
        } else {
            composer.q();
        }
        Composer composerForUpdate = Updater.a(composer);
        Updater.b(composerForUpdate, measurePolicy, companion3.e());
        Updater.b(composerForUpdate, localMap, companion3.g());
        Function2 setCompositeKeyHash = companion3.b();
        // The key hash is written only when composerForUpdate.h() holds or the stored value
        // differs, which avoids setting an unchanged hash again.
        if (composerForUpdate.h() || !Intrinsics.areEqual(composerForUpdate.A(), Integer.valueOf(compositeKeyHash))) {
            composerForUpdate.r(Integer.valueOf(compositeKeyHash));
            composerForUpdate.f(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
        }
        materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
        composer.z(2058660585);
        BoxScope boxScope = BoxScopeInstance.INSTANCE;
        
        final Bitmap imageBitmap;
        // The path is read from the item's state on every run. The String cast accepts null but
        // throws ClassCastException for any other type.
        imageBitmap = BitmapLoaderKt.loadBitmap((String) scannedFile.getPathState().getValue(), composer, 0);
        composer.z(-1588707025);
            // With a null bitmap the box holds only its click handler: no image and none of the
            // three buttons, so rotate and remove stay unavailable until a bitmap loads.
            if (imageBitmap != null) {
            // The image's content description is the localized
            // R.string.miniature_content_description, and ContentScale.Companion.a() is passed as
            // its scale.
            ImageKt.c(
                    AndroidImageBitmap_androidKt.c(imageBitmap),
                    StringResources_androidKt.a(R.string.miniature_content_description, composer, 0),
                    null,
                    null,
                    ContentScale.Companion.a(),
                    0.0f,
                    null,
                    0,
                    composer,
                    24584,
                    236
            );

            // Passes +90 degrees; RotateLeft differs only by passing -90.
            final class RotateRight extends Lambda implements Function0 {
                public RotateRight() {
                    super(0);
                }

                public final void onClick() {
                    viewModel.rotateItem(scannedFile, 90.0F);
                }

                @Override
                public Object invoke() {
                    onClick();
                    return Unit.INSTANCE;
                }
            }

            final class RotateLeft extends Lambda implements Function0 {
                public RotateLeft() {
                    super(0);
                }

                public final void onClick() {
                    viewModel.rotateItem(scannedFile, -90.0F);
                }

                @Override
                public Object invoke() {
                    onClick();
                    return Unit.INSTANCE;
                }
            }

            // Removes the captured item, not the current selection.
            final class Remove extends Lambda implements Function0 {
                public Remove() {
                    super(0);
                }

                public final void onClick() {
                    viewModel.removeItem(scannedFile);
                }

                @Override
                public Object invoke() {
                    onClick();
                    return Unit.INSTANCE;
                }
            }

            // The three icons come from one shared instance rather than being built on each run.
            ImageWithActionsSingletons singletons = ImageWithActionsSingletons.INSTANCE;

            // Rotate-right button: 16 dp, placed with Alignment.Companion.j() and offsets of -4 dp
            // and -4 dp, using the R.color.rotate_button color.
            FloatingActionButtonKt.a(
                    new RotateRight(),
                    SizeKt.n(
                            OffsetKt.b(
                                    boxScope.a(companion, companion2.j()),
                                    Dp.f(-4),
                                    Dp.f(-4)
                            ),
                            Dp.f(16)
                    ),
                    null,
                    ColorResources_androidKt.a(R.color.rotate_button, composer, 0),
                    0L,
                    null,
                    null,
                    singletons.getRotateRightIcon(),
                    composer,
                    12582912,
                    116
            );

            // Rotate-left and remove share Alignment.Companion.a() and differ in offsets, (-4, 4)
            // here and (52, -52) for remove, which keeps the two apart.
            FloatingActionButtonKt.a(
                    new RotateLeft(),
                    SizeKt.n(
                            OffsetKt.b(
                                    boxScope.a(companion, companion2.a()),
                                    Dp.f(-4),
                                    Dp.f(4)
                            ),
                            Dp.f(16)
                    ),
                    null,
                    ColorResources_androidKt.a(R.color.rotate_button, composer, 0),
                    0L,
                    null,
                    null,
                    singletons.getRotateLeftIcon(),
                    composer,
                    12582912,
                    116
            );

            FloatingActionButtonKt.a(
                    new Remove(),
                    SizeKt.n(
                            OffsetKt.b(
                                    boxScope.a(companion, companion2.a()),
                                    Dp.f(52),
                                    Dp.f(-52)
                            ),
                            Dp.f(16)
                    ),
                    null,
                    ColorResources_androidKt.a(R.color.remove_button, composer, 0),
                    0L,
                    null,
                    null,
                    singletons.getRemoveIcon(),
                    composer,
                    12582912,
                    116
            );
        }
        // These five calls match the four composer.z calls plus composer.F() made above, so any
        // change to those opening calls needs a matching change here.
        composer.O();
        composer.O();

        composer.t();
        composer.O();
        composer.O();



        if (ComposerKt.I()) {
            ComposerKt.S();
        }

        // When a scope is returned, ImageWithActionsContent is registered so the function can run
        // again with the same captured arguments.
        ScopeUpdateScope scopeUpdateScope = composer.m();

        if (scopeUpdateScope != null) {
            final class ImageWithActionsContent extends Lambda implements Function2 {
                public ImageWithActionsContent() {
                    super(2);
                }

                public final void invoke(Composer recomposer, int flags) {
                    // flags is ignored. The original changed value, with its lowest bit set, is
                    // passed on.
                    ImageWithActionsKt.ImageWithActions(scannedFile, viewModel, recomposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScope.a(new ImageWithActionsContent());
        }

    }
}

/*
 * Draws a solid-colored layer whose fill color and optional color filter come from animations, and
 * draws nothing when the layer model marks it hidden. The constructor builds the color animation
 * from the model and passes it to this object and to the base layer. d(...) gives the color
 * animation a new callback or rebuilds the color-filter animation. g(...) puts the current color
 * and filter on the inherited i object before the superclass draw runs.
 */
package app.anim.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.d0_2;
import com.airbnb.lottie.h0_2;

public class SolidLayer extends a_2 {
    public final boolean hidden;
    public final String name;
    public final s8.b_2 baseLayer;
    public final n8.a_2 colorAnimation;

    public n8.a_2 colorFilterAnimation;

    public SolidLayer(d0_2 lottieDrawable, s8.b_2 layer, r8.r_2 layerModel) {
        super(lottieDrawable, layer, layerModel.b().a(), layerModel.e().a(),
                layerModel.g(), layerModel.i(), layerModel.j(), layerModel.f(), layerModel.d());
        this.baseLayer = layer;
        this.name = layerModel.h();
        this.hidden = layerModel.k();
        this.colorAnimation = layerModel.c().a();
        this.colorAnimation.a(this);
        layer.i(colorAnimation);
    }

    @Override public void d(Object property, x8.c_2 callback) {
        super.d(property, callback);
        // The color animation is kept and only gets the new callback, while the filter animation
        // below is replaced with a new object on each call.
        if (property == h0_2.b) {
            colorAnimation.n(callback);
        } else if (property == h0_2.K) {
            if (colorFilterAnimation != null) {
                baseLayer.G(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new n8.q_2(callback);
                colorFilterAnimation.a(this);
                baseLayer.i(colorFilterAnimation);
            }
        }
    }

    @Override public void g(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        // The cast requires colorAnimation to be an n8.b_2, or this throws ClassCastException.
        // Color and filter are set before super.g so that draw uses them.
        this.i.setColor(((n8.b_2) colorAnimation).p());
        if (colorFilterAnimation != null) {
            this.i.setColorFilter((ColorFilter) colorFilterAnimation.h());
        }
        super.g(canvas, parentMatrix, parentAlpha);
    }

    @Override public String getName() {
        return name;
    }
}

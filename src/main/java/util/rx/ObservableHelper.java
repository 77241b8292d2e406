/*
 * Static pass-throughs: lift and cache forward to ObservableSupport, and empty returns
 * ObservableBase.empty(), so callers can reach all three through this one class.
 */
package util.rx;

import app.callback.Operator;
import app.reactive.Source;

public abstract class ObservableHelper extends ObservableBase {
    public static Source lift(final Operator operator,
                              final Object value,
                              final Source observable) {
        return ObservableSupport.lift(operator, value, observable);
    }

    public static Source cache(final Source observable) {
        return ObservableSupport.cache(observable);
    }

    public static Object empty() {
        return ObservableBase.empty();
    }
}

/*
 * Adds one throwable to another's suppressed list through a Method looked up reflectively once,
 * when the nested ThrowableMethods class loads. If that lookup found no match, the call does
 * nothing. Any throwable from the null checks or the invocation is rethrown as is, without being
 * wrapped. The class also hands out a Kotlin Random.
 */
package app.suppress;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

import kotlin.collections.ArraysKt;

public class ThrowableSuppressor {

    /**
     * Adds {@code exception} to the suppressed exceptions of {@code cause} by invoking
     * {@code Throwable.addSuppressed} reflectively; does nothing if that method is unavailable.
     */
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");

            // Reading this field first runs the ThrowableMethods static initializer, so the scan
            // over Throwable's methods happens only once.
            Method addSuppressedMethod = ThrowableMethods.addSuppressedMethod;
            if (addSuppressedMethod != null) {
                addSuppressedMethod.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached. A failure inside
            // addSuppressed itself arrives here already wrapped by invoke in an
            // InvocationTargetException and passes on in that form.
            throw rethrow(thrown);
        }
    }

    /**
     * Each call returns a new instance.
     */
    public kotlin.random.Random createCollector() {
        return new kotlin.random.FallbackThreadLocalRandom();
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so no cast check runs and a checked exception escapes without being
        // declared.
        throw (T) thrown;
    }

    public static final class ThrowableMethods {

        public static final ThrowableMethods INSTANCE = new ThrowableMethods();

        /** Throwable.addSuppressed(Throwable), or null if it is not available. */
        public static final Method addSuppressedMethod;

        /** Throwable.getSuppressed(), or null if it is not available. */
        public static final Method getSuppressedMethod;

        static {
            // getMethods lists only public methods, including inherited ones; both loops scan this
            // one array.
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            Method thisAddSuppressedMethod = null;
            for (Method it : throwableMethods) {
                if (Intrinsics.areEqual(it.getName(), "addSuppressed")) {
                    Class[] parameterTypes = it.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // singleOrNull gives null unless there is exactly one parameter, so only the
                    // one-argument overload taking Throwable matches.
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        thisAddSuppressedMethod = it;
                        break;
                    }
                }
            }
            addSuppressedMethod = thisAddSuppressedMethod;

            Method thisGetSuppressedMethod = null;
            for (Method it : throwableMethods) {
                if (Intrinsics.areEqual(it.getName(), "getSuppressed")) {
                    // The first method named getSuppressed is taken, whatever its parameters.
                    thisGetSuppressedMethod = it;
                    break;
                }
            }

            getSuppressedMethod = thisGetSuppressedMethod;
        }
    }
}

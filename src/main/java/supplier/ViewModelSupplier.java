package supplier;

import androidx.core.util.Supplier;

/**
 * Builds the presenter that an app.base2.ViewModelProviderFactory hands to the view-model store.
 */
public interface ViewModelSupplier extends Supplier {
}

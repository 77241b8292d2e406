/*
 * Factory that returns a view model produced by a supplier for one configured class.
 */
package app.base2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.core.util.Supplier;

public class ViewModelProviderFactory extends ViewModelProvider.NewInstanceFactory {
    public final Class modelClass;
    public final Supplier provider;

    public ViewModelProviderFactory(Class modelClass, Supplier provider) {
        this.modelClass = modelClass;
        this.provider = provider;
    }

    @Override
    public ViewModel create(Class modelClass) {
        // Accepts the configured class or any supertype of it; for example, asking for
        // ViewModel.class passes. The supplier's result must be a ViewModel, or the cast fails.
        if (modelClass.isAssignableFrom(this.modelClass)) {
            return (ViewModel) provider.get();
        }
        throw new IllegalArgumentException("Unknown Class name " + this.modelClass.getName());
    }
}

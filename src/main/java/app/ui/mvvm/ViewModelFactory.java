/*
 * Creates view models for a ViewModelProvider by delegating to a stored provider for one
 * configured class.
 */
package app.ui.mvvm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.core.util.Supplier;

public class ViewModelFactory<T extends ViewModel> extends ViewModelProvider.NewInstanceFactory {

    public final Class<T> modelClass;
    public final Supplier<T> viewModelProvider;

    public ViewModelFactory(Class<T> modelClass, Supplier<T> viewModelProvider) {

        this.modelClass = modelClass;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Accepts a request when the requested class is the configured one or a supertype of it;
        // for example, configured X is served for X or for ViewModel. Any other class raises
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(this.modelClass)) {
            return (T) viewModelProvider.get();
        }
        throw new IllegalArgumentException("Unknown Class name " + modelClass.getName());
    }
}

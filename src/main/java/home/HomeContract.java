/*
 * Home view-model contract: start work, observe loading flag and places.
 */
package home;

import androidx.lifecycle.LiveData;

import app.base2.ViewModelContract;

public interface HomeContract extends ViewModelContract {

    void start();

    LiveData isLoading();

    LiveData getPlaces();
}

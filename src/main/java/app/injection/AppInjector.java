package app.injection;

import app.repository.FileDataAccess;

import com.brivivel.android.MainApp;

/**
 * Contrato de inyección de dependencias para la aplicación principal.
 */
public interface AppInjector {
    /**
     * Inyecta dependencias en la instancia de {@link MainApp}.
     * @param mainApp instancia a la que se inyectarán dependencias
     */
    void injectMainApp(MainApp mainApp);

    /**
     * Obtiene un punto de acceso al componente de acceso a datos.
     * @return acceso a datos de archivos
     */
    FileDataAccess getAppComponent();
}

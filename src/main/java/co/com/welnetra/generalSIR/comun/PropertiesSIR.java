/*
 * Loads the GeneralSIR resource bundle once, at class initialization, and serves its datasource
 * entry; a missing bundle makes class loading fail.
 */
package co.com.welnetra.generalSIR.comun;

import java.util.PropertyResourceBundle;

/**
 * Lee la configuracion de SIR desde el archivo properties.
 */
public class PropertiesSIR {

    private static final String nombreProperties = "co/com/welnetra/generalSIR/comun/properties/GeneralSIR";
    private static PropertyResourceBundle configuracion = (PropertyResourceBundle) PropertyResourceBundle.getBundle(nombreProperties);

    public static String getDataSource() {
        // Throws MissingResourceException when the key is absent.
        return configuracion.getString("datasource");
    }
}

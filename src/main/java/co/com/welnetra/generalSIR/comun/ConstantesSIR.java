package co.com.welnetra.generalSIR.comun;

/**
 * Contiene constantes globales para SIR.
 */
public class ConstantesSIR {

    //Ruta de donde se toma el archivo properties con las parametrizaciones de jndi
    public static final String JNDI_PROPERTIES = "/co/com/welnetra/generalSIR/comun/properties/jndi.properties";
}

package co.com.welnetra.generalSIR.comun;

/**
 * Excepcion general para errores en codigo especifico de SIR.
 *
 */
public class GeneralSIRException extends Exception {

    /**
     * Construye una nueva excepcion con su mensaje de error especifico y la
     * excepcion anterior que causo este error
     *
     * @param msg el mensaje de la excepcion.
     * @param cause la excepcion anterior que produjo este error
     */
    public GeneralSIRException(String msg, Throwable cause) {
        // Keeps the cause, so the original stack trace is reported together with this message.
        super(msg, cause);
    }

    /**
     * Construye una nueva excepcion con su mensaje de error especifico
     *
     * @param msg el mensaje de la excepcion.
     */
    public GeneralSIRException(String msg) {
        // No cause is recorded, so getCause() returns null.
        super(msg);
    }
}

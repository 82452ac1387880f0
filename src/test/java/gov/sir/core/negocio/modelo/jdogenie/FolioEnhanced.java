/*
 * Plain mutable holder whose getters return what the setters stored, null until set.
 */
package gov.sir.core.negocio.modelo.jdogenie;

/** Bean del llamador, solo con las propiedades que fijan las pruebas. */
public class FolioEnhanced {
    private String idMatricula;
    /**
     * A boxed Long that starts null; unboxing it to long before it is set throws
     * NullPointerException.
     */
    private Long lastIdHistorialEstados;

    public String getIdMatricula() {
        return idMatricula;
    }

    public void setIdMatricula(String idMatricula) {
        this.idMatricula = idMatricula;
    }

    public Long getLastIdHistorialEstados() {
        return lastIdHistorialEstados;
    }

    public void setLastIdHistorialEstados(Long lastIdHistorialEstados) {
        this.lastIdHistorialEstados = lastIdHistorialEstados;
    }
}

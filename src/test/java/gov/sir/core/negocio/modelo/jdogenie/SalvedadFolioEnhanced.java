/*
 * Plain mutable holder: each getter returns the last value its setter stored, null until set, with
 * no validation.
 */
package gov.sir.core.negocio.modelo.jdogenie;

/** Bean del llamador, solo con las propiedades que fijan las pruebas. */
public class SalvedadFolioEnhanced {
    private String idMatricula;
    private String idSalvedad;
    /**
     * The Date is kept by reference, not copied: changing the object passed to setFechaCreacion,
     * or the one getFechaCreacion returns, changes the stored date.
     */
    private java.util.Date fechaCreacion;
    private String numRadicacion;

    public String getIdMatricula() {
        return idMatricula;
    }

    public void setIdMatricula(String idMatricula) {
        this.idMatricula = idMatricula;
    }

    public String getIdSalvedad() {
        return idSalvedad;
    }

    public void setIdSalvedad(String idSalvedad) {
        this.idSalvedad = idSalvedad;
    }

    public java.util.Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(java.util.Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getNumRadicacion() {
        return numRadicacion;
    }

    public void setNumRadicacion(String numRadicacion) {
        this.numRadicacion = numRadicacion;
    }
}

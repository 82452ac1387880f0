/*
 * Plain mutable holder of four text values, three of them ids kept as strings: each getter returns
 * exactly what its setter last stored, null until set, with no trimming or parsing, so "7" and "
 * 7" stay different.
 */
package gov.sir.core.negocio.modelo.jdogenie;

/** Bean del llamador, solo con las propiedades que fijan las pruebas. */
public class SalvedadAnotacionEnhanced {
    private String idAnotacion;
    private String idMatricula;
    private String idSalvedad;
    private String descripcion;

    public String getIdAnotacion() {
        return idAnotacion;
    }

    public void setIdAnotacion(String idAnotacion) {
        this.idAnotacion = idAnotacion;
    }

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

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}

/*
 * Plain mutable holder of three text values with no checks: each getter returns what its setter
 * last stored, so an unset property reads as null and an empty string stays empty.
 */
package gov.sir.core.negocio.modelo.jdogenie;

/** Bean del llamador, solo con las propiedades que fijan las pruebas. */
public class CiudadanoEnhanced {
    private String idCiudadano;
    private String nombre;
    private String documento;

    public String getIdCiudadano() {
        return idCiudadano;
    }

    public void setIdCiudadano(String idCiudadano) {
        this.idCiudadano = idCiudadano;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }
}

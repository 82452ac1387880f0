/*
 * Plain mutable holder: each getter returns the last value its setter stored, null before any set,
 * with no validation or trimming of the text values.
 */
package gov.sir.core.negocio.modelo.jdogenie;

/** Bean del llamador, solo con las propiedades que fijan las pruebas. */
public class DireccionEnhanced {
    private String idDireccion;
    private String idMatricula;
    private String valorEje1;
    /**
     * Stored by reference, not copied, so later changes to the UsuarioEnhanced passed in are seen
     * through getUsuarioCreacion.
     */
    private UsuarioEnhanced usuarioCreacion;

    public String getIdDireccion() {
        return idDireccion;
    }

    public void setIdDireccion(String idDireccion) {
        this.idDireccion = idDireccion;
    }

    public String getIdMatricula() {
        return idMatricula;
    }

    public void setIdMatricula(String idMatricula) {
        this.idMatricula = idMatricula;
    }

    public String getValorEje1() {
        return valorEje1;
    }

    public void setValorEje1(String valorEje1) {
        this.valorEje1 = valorEje1;
    }

    public UsuarioEnhanced getUsuarioCreacion() {
        return usuarioCreacion;
    }

    public void setUsuarioCreacion(UsuarioEnhanced usuarioCreacion) {
        this.usuarioCreacion = usuarioCreacion;
    }
}

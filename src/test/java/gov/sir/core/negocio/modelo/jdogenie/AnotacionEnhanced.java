/*
 * Plain mutable holder: each getter returns the last value its setter stored, or null before any
 * set, with no checks, conversion or copying, so a UsuarioEnhanced passed in stays shared with the
 * caller.
 */
package gov.sir.core.negocio.modelo.jdogenie;

/** Bean del llamador, solo con las propiedades que fijan las pruebas. */
public class AnotacionEnhanced {
    private String idAnotacion;
    private String idMatricula;
    private UsuarioEnhanced usuarioCreacion;
    /**
     * Separate from usuarioCreacion: setting one leaves the other unchanged, and both may hold the
     * same instance.
     */
    private UsuarioEnhanced usuarioCreacionTMP;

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

    public UsuarioEnhanced getUsuarioCreacion() {
        return usuarioCreacion;
    }

    public void setUsuarioCreacion(UsuarioEnhanced usuarioCreacion) {
        this.usuarioCreacion = usuarioCreacion;
    }

    public UsuarioEnhanced getUsuarioCreacionTMP() {
        return usuarioCreacionTMP;
    }

    public void setUsuarioCreacionTMP(UsuarioEnhanced usuarioCreacionTMP) {
        this.usuarioCreacionTMP = usuarioCreacionTMP;
    }
}

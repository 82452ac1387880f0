/*
 * Plain mutable holder: each getter returns the last value its setter stored, with no checks, and
 * every property is null until set.
 */
package gov.sir.core.negocio.modelo.jdogenie;

/** Bean del llamador, solo con las propiedades que fijan las pruebas. */
public class NaturalezaJuridicaEnhanced {
    private String idNaturalezaJuridica;
    /**
     * Boxed Integer, null until set; comparing it with == 1 after unboxing throws
     * NullPointerException if it was never set.
     */
    private Integer habilitadoCalificacion;
    private UsuarioEnhanced usuario;

    public String getIdNaturalezaJuridica() {
        return idNaturalezaJuridica;
    }

    public void setIdNaturalezaJuridica(String idNaturalezaJuridica) {
        this.idNaturalezaJuridica = idNaturalezaJuridica;
    }

    public Integer getHabilitadoCalificacion() {
        return habilitadoCalificacion;
    }

    public void setHabilitadoCalificacion(Integer habilitadoCalificacion) {
        this.habilitadoCalificacion = habilitadoCalificacion;
    }

    public UsuarioEnhanced getUsuario() {
        return usuario;
    }

    public void setUsuario(UsuarioEnhanced usuario) {
        this.usuario = usuario;
    }
}

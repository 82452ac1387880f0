/*
 * Immutable value for a turno sent to the SGD: every field is set once in the constructor and
 * exposed only through getters, with no setters.
 */
package co.com.welnetra.generalSIR.comun.modelo;

/**
 * Objeto de negocio para los Turnos que pasan al SGD
 */
public class TurnoSGD {

    private String anio;
    private String circulo;
    private int proceso;
    private String turno;
    private String fechaRadicacion;
    private int envio;

    /**
     * Unlike the other model classes it does not implement Serializable, and fechaRadicacion stays
     * a String, so no date parsing happens here.
     */
    public TurnoSGD(String anio, String circulo, int proceso, String turno, String fechaRadicacion, int envio) {
        this.anio = anio;
        this.circulo = circulo;
        this.proceso = proceso;
        this.turno = turno;
        this.fechaRadicacion = fechaRadicacion;
        this.envio = envio;
    }

    public String getAnio() {
        return anio;
    }

    public String getCirculo() {
        return circulo;
    }

    public int getProceso() {
        return proceso;
    }

    public String getTurno() {
        return turno;
    }

    public String getFechaRadicacion() {
        return fechaRadicacion;
    }

    public int getEnvio() {
        return envio;
    }
}

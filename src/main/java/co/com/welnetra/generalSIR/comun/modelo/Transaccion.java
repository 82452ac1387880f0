/*
 * Holds one transaction passed from the service bus to the web side as a serializable bean; with
 * only the implicit no-argument constructor, a caller builds it empty and fills it through
 * setters.
 */
package co.com.welnetra.generalSIR.comun.modelo;

import java.io.Serializable;
import java.util.Date;

/**
 * Objeto de negocio para recibir informacion de transacciones service bus a
 * WEB.
 */
public class Transaccion implements Serializable {

    /**
     * Nothing assigns defaults, so unset numeric fields read as 0 and unset object fields as null.
     */
    private int idTransaccion;
    private String accionWeb;
    private Date fechaTransaccion;
    /**
     * Kept as a String, unlike the numeric idProceso, so the text passes through unchanged with no
     * parsing.
     */
    private String anio;
    private String idCirculo;
    private long idProceso;
    /**
     * A String, while idTransaccion is an int, so turno identifiers are never parsed as numbers
     * here.
     */
    private String idTurno;
    /**
     * A plain long; this class enforces no unit or range on it.
     */
    private long tiempo;

    public String getAccionWeb() {
        return accionWeb;
    }

    public void setAccionWeb(String accionWeb) {
        this.accionWeb = accionWeb;
    }

    public String getAnio() {
        return anio;
    }

    public void setAnio(String anio) {
        this.anio = anio;
    }

    public Date getFechaTransaccion() {
        return fechaTransaccion;
    }

    public void setFechaTransaccion(Date fechaTransaccion) {
        this.fechaTransaccion = fechaTransaccion;
    }

    public String getIdCirculo() {
        return idCirculo;
    }

    public void setIdCirculo(String idCirculo) {
        this.idCirculo = idCirculo;
    }

    public long getIdProceso() {
        return idProceso;
    }

    public void setIdProceso(long idProceso) {
        this.idProceso = idProceso;
    }

    public int getIdTransaccion() {
        return idTransaccion;
    }

    public void setIdTransaccion(int idTransaccion) {
        this.idTransaccion = idTransaccion;
    }

    public String getIdTurno() {
        return idTurno;
    }

    public void setIdTurno(String idTurno) {
        this.idTurno = idTurno;
    }

    public long getTiempo() {
        return tiempo;
    }

    public void setTiempo(long tiempo) {
        this.tiempo = tiempo;
    }
}

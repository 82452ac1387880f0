/*
 * Plain mutable holder of three text values: each getter returns exactly what its setter last
 * stored, null until set, with no trimming, parsing or validation of the ids.
 */
package gov.sir.core.negocio.modelo.jdogenie;

/** Bean del llamador, solo con las propiedades que fijan las pruebas. */
public class BloqueoFolioEnhanced {
    private String idLlave;
    private String idMatricula;
    private String idWorkflowBloqueo;

    public String getIdLlave() {
        return idLlave;
    }

    public void setIdLlave(String idLlave) {
        this.idLlave = idLlave;
    }

    public String getIdMatricula() {
        return idMatricula;
    }

    public void setIdMatricula(String idMatricula) {
        this.idMatricula = idMatricula;
    }

    public String getIdWorkflowBloqueo() {
        return idWorkflowBloqueo;
    }

    public void setIdWorkflowBloqueo(String idWorkflowBloqueo) {
        this.idWorkflowBloqueo = idWorkflowBloqueo;
    }
}

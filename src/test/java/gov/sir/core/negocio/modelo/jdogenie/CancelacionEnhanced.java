package gov.sir.core.negocio.modelo.jdogenie;

/** Bean del llamador, solo con las propiedades que fijan las pruebas. */
public class CancelacionEnhanced {
    private String descripcion;

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}

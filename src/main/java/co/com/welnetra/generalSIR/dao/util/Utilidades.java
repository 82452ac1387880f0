/*
 * Pulls the readable text of an Oracle error out of a full message by splitting on an error code.
 */
package co.com.welnetra.generalSIR.dao.util;

public class Utilidades {
    
    
    public static String errores_paquete_PCK_TRASLADO_FOLIO = "ORA-20002,ORA-20003,ORA-20004,ORA-20005,ORA-20006,ORA-20007,ORA-20008";
    
    /**
     * Example: msj "ORA-20003: Folio cerrado ORA-06512" with error "ORA-20003" gives ": Folio
     * cerrado ", which is cut at the next "ORA" and then loses ": ". If the code is absent, msj is
     * returned.
     */
    public static String mensajeErrorOracle(String msj, String error){
        String [] cadena = msj.split(error);
        if (cadena!=null && cadena.length>1){
            return cadena[1].split("ORA")[0].substring(2);
        }
        return msj;
    }
    
    
    public static String validacionMensajeErrorOracle(String msj, String error){
        String [] cadena = msj.split(error);
        if (cadena!=null && cadena.length>1){
            return cadena[1].split("ORA")[0].substring(2);
        }
        return null;
    }
    
    /**
     * Codes are tried in list order, and the first one found wins.
     */
    public static String mensajeErrorOraclePaquete(String msj, String errores){
        String []cadena = errores.split(",");
        for (int i =0; i<cadena.length;i++){
           String error=  validacionMensajeErrorOracle(msj, cadena[i]);
           if (error!=null){
               return error;
           }
        
        }
        return msj;
    }
}

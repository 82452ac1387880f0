package co.com.welnetra.generalSIR.negocio.auditoria;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds an audit map of old and new property values by reflection. A key ending in "_NEW" holds
 * the value from the new object; the same key without the suffix holds the value from the old
 * object. The map is instance state and is never cleared here, so keys from earlier calls stay
 * until a later call overwrites them.
 */
public class AuditoriaSIR {


    /**
	 * Atributos relacionados a cada parametro con su valor nuevo y su valor anterior.
	 */
	private Map atributos = new HashMap<>();
	
	
    
    /**
	 * Registra en el mapa de atributos, por cada setter, el nuevo valor de la
	 * propiedad correspondiente tomado de [obNEW], y el valor anterior tomado de [ob]
	 * si este objeto es != null
	 * 
	 * @param obNEW
	 *            objeto con los valores nuevos, puede ser null
	 * @param ob
	 *            objeto con los valores anteriores, puede ser null
	 * @param setters
	 *            lista de setters de los que se hara un registro de bitacora.
	 *            
	 * @return cantidad de atributos cuyo valor nuevo difiere del anterior.
	 * 
	 * @throws Exception
	 */
	private int setMapFromFolio(Object obNEW,Object ob, List setters) throws Exception {
		// Counts attributes that differ between the two objects. It stays 0 when either object is
		// null.
		int diferencias=0;
		Iterator i = setters.iterator();
		while (i.hasNext()) {
			// Every element of setters must be a java.lang.reflect.Method, otherwise the cast
			// throws ClassCastException.
			Method setter = (Method) i.next();
			/**
			 * obtencion del metodo getter correspondiente al setter.
			 */
			Method getterActual = obNEW!=null?getGetterMethod(obNEW, setter):getGetterMethod(ob, setter);
			// Setters with no matching getter contribute nothing to the map or the count.
			if (getterActual == null) {
				continue;
			}
			/**
			 * obtencion del valor actual de la propiedad para el objeto
			 * actual.
			 */
			Object propiedadActual = obNEW==null?getterActual.invoke(ob):getterActual.invoke(obNEW);
			// The getter was resolved on obNEW's class but is invoked here on ob. Method.invoke
			// throws IllegalArgumentException unless ob is an instance of the getter's declaring
			// class, so both objects must share that type.
			Object propiedadActual2 = ob!=null?getterActual.invoke(ob):null;
			
			// The value checked here comes from obNEW whenever obNEW is present, so a property
			// whose new value is null is skipped entirely. A change from a value to null is then
			// neither written to the map nor counted. List-typed properties are always skipped,
			// whatever their content.
			if (propiedadActual instanceof List || propiedadActual == null) {
				continue;
			}
			
			// The attribute name is the setter name without its first three characters,
			// upper-cased. For example, "setTipoPredio" becomes "TIPOPREDIO", which equals
			// "tipoPredio".toUpperCase(). Because both sides are upper-cased,
			// "setComplementacionTmp" also matches the "complementacionTMP" branch. A setter name
			// shorter than three characters makes substring throw.
			String atributo = setter.getName().substring(3, setter.getName().length()).toUpperCase();

			if(atributo.equals("estado".toUpperCase())){
				// getIdEstado is looked up on the runtime class of the value taken from obNEW (or
				// from ob when obNEW is null). The old value is then read with that same Method.
				// getMethod throws NoSuchMethodException if the class lacks it, and the whole call
				// fails.
				Method get = propiedadActual.getClass().getMethod("getIdEstado");

				// Only the new object exists, so only the "_NEW" key is written and the old-value
				// key keeps whatever it held before.
				if(obNEW!=null&&ob==null){
					Object id = propiedadActual!=null?get.invoke(propiedadActual):null;
					atributos.put("ID_ESTADO_NEW", id);			
				}else if(obNEW==null && ob!=null){
					Object id2 = propiedadActual2!=null?get.invoke(propiedadActual2):null;
					atributos.put("ID_ESTADO", id2);
				}else{
					Object id = propiedadActual!=null?get.invoke(propiedadActual):null;
					Object id2 = propiedadActual2!=null?get.invoke(propiedadActual2):null;
					
					// Only this branch, taken when both objects exist, increments diferencias.
					// Records from a single object never count as differences.
					if(!comparar(id, id2)){
						atributos.put("ID_ESTADO_NEW", id);
						atributos.put("ID_ESTADO", id2);
						diferencias++;
					}else{
						// When both objects exist and the values match, both keys are set to null
						// rather than removed. This overwrites anything a previous call left under
						// them, and the pair is not counted.
						atributos.put("ID_ESTADO_NEW", null);
						atributos.put("ID_ESTADO", null);
					}
					
				}
			} else if(atributo.equals("tipoPredio".toUpperCase())){
				Method get = propiedadActual.getClass().getMethod("getIdPredio");

				if(obNEW!=null&&ob==null){
					Object id = propiedadActual!=null?get.invoke(propiedadActual):null;
					atributos.put("ID_TIPO_PREDIO_NEW", id);			
				}else if(obNEW==null && ob!=null){
					Object id2 = propiedadActual2!=null?get.invoke(propiedadActual2):null;
					atributos.put("ID_TIPO_PREDIO", id2);
				}else{
					Object id = propiedadActual!=null?get.invoke(propiedadActual):null;
					Object id2 = propiedadActual2!=null?get.invoke(propiedadActual2):null;
					
					if(!comparar(id, id2)){
						atributos.put("ID_TIPO_PREDIO_NEW", id);
						atributos.put("ID_TIPO_PREDIO", id2);
						diferencias++;
					}else{
						atributos.put("ID_TIPO_PREDIO_NEW", null);
						atributos.put("ID_TIPO_PREDIO", null);
					}
					
				}
		
			}else if( atributo.equals("complementacion".toUpperCase())){
				Method get = propiedadActual.getClass().getMethod("getIdComplementacion");

				if(obNEW!=null&&ob==null){
					Object id = propiedadActual!=null?get.invoke(propiedadActual):null;
					atributos.put("ID_COMPLEMENTACION_NEW", id);			
				}else if(obNEW==null&&ob!=null){
					Object id2 = propiedadActual2!=null?get.invoke(propiedadActual2):null;
					atributos.put("ID_COMPLEMENTACION", id2);
				}else{
					Object id = propiedadActual!=null?get.invoke(propiedadActual):null;
					Object id2 = propiedadActual2!=null?get.invoke(propiedadActual2):null;
					
					if(!comparar(id, id2)){
						atributos.put("ID_COMPLEMENTACION_NEW", id);
						atributos.put("ID_COMPLEMENTACION", id2);
						diferencias++;
					}else{
						atributos.put("ID_COMPLEMENTACION_NEW", null);
						atributos.put("ID_COMPLEMENTACION", null);
					}
					
				}
			}else if( atributo.equals("documento".toUpperCase())){
				Method get = propiedadActual.getClass().getMethod("getIdDocumento");

				if(obNEW!=null&&ob==null){
					Object id = propiedadActual!=null?get.invoke(propiedadActual):null;
					atributos.put("ID_DOCUMENTO_NEW", id);			
				}else if(obNEW==null && ob!=null){
					Object id2 = propiedadActual2!=null?get.invoke(propiedadActual2):null;
					atributos.put("ID_DOCUMENTO", id2);
				}else{
					Object id = propiedadActual!=null?get.invoke(propiedadActual):null;
					Object id2 = propiedadActual2!=null?get.invoke(propiedadActual2):null;
					
					if(!comparar(id, id2)){
						atributos.put("ID_DOCUMENTO_NEW", id);
						atributos.put("ID_DOCUMENTO", id2);
						diferencias++;
					}else{
						atributos.put("ID_DOCUMENTO_NEW", null);
						atributos.put("ID_DOCUMENTO", null);
					}
					
				}
			}else if( atributo.equals("complementacionTMP".toUpperCase())){
				
				Method get = propiedadActual.getClass().getMethod("getIdComplementacionTmp");

				if(obNEW!=null&&ob==null){
					Object id = propiedadActual!=null?get.invoke(propiedadActual):null;
					atributos.put("ID_COMPLEMENTACION_TMP_NEW", id);			
				}else if(obNEW==null && ob!=null){
					Object id2 = propiedadActual2!=null?get.invoke(propiedadActual2):null;
					atributos.put("ID_COMPLEMENTACION_TMP", id2);
				}else{
					Object id = propiedadActual!=null?get.invoke(propiedadActual):null;
					Object id2 = propiedadActual2!=null?get.invoke(propiedadActual2):null;
					
					if(!comparar(id, id2)){
						atributos.put("ID_COMPLEMENTACION_TMP_NEW", id);
						atributos.put("ID_COMPLEMENTACION_TMP", id2);
						diferencias++;
					}else{
						atributos.put("ID_COMPLEMENTACION_TMP_NEW", null);
						atributos.put("ID_COMPLEMENTACION_TMP", null);
					}
					
				}
			}else if(atributo.equals("zonaRegistral".toUpperCase())){
				Method get = propiedadActual.getClass().getMethod("getIdZonaRegistral");

				if(obNEW!=null&&ob==null){
					Object id = propiedadActual!=null?get.invoke(propiedadActual):null;
					atributos.put("ID_ZONA_REGISTRAL_NEW", id);			
				}else if(obNEW==null && ob!=null){
					Object id2 = propiedadActual2!=null?get.invoke(propiedadActual2):null;
					atributos.put("ID_ZONA_REGISTRAL", id2);
				}else{
					Object id = propiedadActual!=null?get.invoke(propiedadActual):null;
					Object id2 = propiedadActual2!=null?get.invoke(propiedadActual2):null;

					if(!comparar(id, id2)){
						atributos.put("ID_ZONA_REGISTRAL_NEW", id);
						atributos.put("ID_ZONA_REGISTRAL", id2);
						diferencias++;
					}else{
						atributos.put("ID_ZONA_REGISTRAL_NEW", null);
						atributos.put("ID_ZONA_REGISTRAL", null);
					}
					
				}
			}else if(atributo.equals("usuarioCreacion".toUpperCase())){
				// The usuarioCreacion property is recorded under the ID_USUARIO keys, using the id
				// read through getIdUsuario.
				Method get = propiedadActual.getClass().getMethod("getIdUsuario");

				if(obNEW!=null&&ob==null){
					Object idUsuario = propiedadActual!=null?get.invoke(propiedadActual):null;
					atributos.put("ID_USUARIO_NEW", idUsuario);			
				}else if(obNEW==null && ob!=null){
					Object idUsuario = propiedadActual2!=null?get.invoke(propiedadActual2):null;
					atributos.put("ID_USUARIO", idUsuario);
				}else{
					Object id = propiedadActual!=null?get.invoke(propiedadActual):null;
					Object id2 = propiedadActual2!=null?get.invoke(propiedadActual2):null;
					
					if(!comparar(id, id2)){
						atributos.put("ID_USUARIO_NEW", id);
						atributos.put("ID_USUARIO", id2);
						diferencias++;
					}else{
						atributos.put("ID_USUARIO_NEW", null);
						atributos.put("ID_USUARIO", null);
					}
				}
			}else if(atributo.equals("idMatricula".toUpperCase())){
				
				// idMatricula has a single key with no "_NEW" variant and is never compared or
				// counted. With only the new object, its value goes under the same key used for
				// the old one.
				if(obNEW!=null&&ob==null){
					atributos.put("ID_MATRICULA", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("ID_MATRICULA", propiedadActual2);
				}else{
					atributos.put("ID_MATRICULA", propiedadActual2);//con ambos objetos se toma la matricula del objeto anterior
				}
				
			}else if(atributo.equals("codCatastral".toUpperCase())){
				
				// From here on, the property value itself is stored, with no id extraction.
				// Equality is decided by comparar.
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_COD_CATASTRAL_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_COD_CATASTRAL", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_COD_CATASTRAL_NEW", propiedadActual);
						atributos.put("FLIO_COD_CATASTRAL", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_COD_CATASTRAL_NEW", null);
						atributos.put("FLIO_COD_CATASTRAL", null);
					}
				}
			}else if(atributo.equals("lindero".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_LINDERO_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_LINDERO", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_LINDERO_NEW", propiedadActual);
						atributos.put("FLIO_LINDERO", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_LINDERO_NEW", null);
						atributos.put("FLIO_LINDERO", null);
					}
				}
			}else if(atributo.equals("fechaApertura".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_FECHA_APERTURA_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_FECHA_APERTURA", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_FECHA_APERTURA_NEW", propiedadActual);
						atributos.put("FLIO_FECHA_APERTURA", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_FECHA_APERTURA_NEW", null);
						atributos.put("FLIO_FECHA_APERTURA", null);
					}
				}
			}else if(atributo.equals("definitivo".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_DEFINITIVO_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_DEFINITIVO", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_DEFINITIVO_NEW", propiedadActual);
						atributos.put("FLIO_DEFINITIVO", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_DEFINITIVO_NEW", null);
						atributos.put("FLIO_DEFINITIVO", null);
					}
				}
			}else if(atributo.equals("directo".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_DIRECTO_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_DIRECTO", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_DIRECTO_NEW", propiedadActual);
						atributos.put("FLIO_DIRECTO", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_DIRECTO", null);
						atributos.put("FLIO_DIRECTO_NEW", null);
					}
				}
			}else if(atributo.equals("lastIdAnotacion".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_LAST_ID_ANOTACION_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_LAST_ID_ANOTACION", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_LAST_ID_ANOTACION_NEW", propiedadActual);
						atributos.put("FLIO_LAST_ID_ANOTACION", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_LAST_ID_ANOTACION", null);
						atributos.put("FLIO_LAST_ID_ANOTACION_NEW", null);
					}
				}
			}else if(atributo.equals("lastIdDireccion".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_LAST_ID_DIRECCION_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_LAST_ID_DIRECCION", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_LAST_ID_DIRECCION_NEW", propiedadActual);
						atributos.put("FLIO_LAST_ID_DIRECCION", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_LAST_ID_DIRECCION", null);
						atributos.put("FLIO_LAST_ID_DIRECCION_NEW", null);
					}
				}	
			}else if(atributo.equals("lastIdSalvedad".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_LAST_ID_SALVEDAD_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_LAST_ID_SALVEDAD", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_LAST_ID_SALVEDAD_NEW", propiedadActual);
						atributos.put("FLIO_LAST_ID_SALVEDAD", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_LAST_ID_SALVEDAD", null);
						atributos.put("FLIO_LAST_ID_SALVEDAD_NEW", null);
					}
				}
			}else if(atributo.equals("codCatastralAnterior".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_COD_CATASTRAL_ANT_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_COD_CATASTRAL_ANT", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_COD_CATASTRAL_ANT_NEW", propiedadActual);
						atributos.put("FLIO_COD_CATASTRAL_ANT", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_COD_CATASTRAL_ANT", null);
						atributos.put("FLIO_COD_CATASTRAL_ANT_NEW", null);
					}
				}		
			}else if(atributo.equals("radicacion".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_RADICACION_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_RADICACION", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_RADICACION_NEW", propiedadActual);
						atributos.put("FLIO_RADICACION", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_RADICACION", null);
						atributos.put("FLIO_RADICACION_NEW", null);
					}
				}		
			}else if(atributo.equals("usuarioGrabacion".toUpperCase())){
			
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_USUARIO_GRAB_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_USUARIO_GRAB", propiedadActual2);
				}else{
					
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_USUARIO_GRAB_NEW", propiedadActual);
						atributos.put("FLIO_USUARIO_GRAB", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_USUARIO_GRAB", null);
						atributos.put("FLIO_USUARIO_GRAB_NEW", null);
					}
				}		
			
			}
			else if(atributo.equals("lastIdAnotacionTMP".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_LAST_ID_ANOTACION_TMP_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_LAST_ID_ANOTACION_TMP", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_LAST_ID_ANOTACION_TMP_NEW", propiedadActual);
						atributos.put("FLIO_LAST_ID_ANOTACION_TMP", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_LAST_ID_ANOTACION_TMP", null);
						atributos.put("FLIO_LAST_ID_ANOTACION_TMP_NEW", null);
					}
				}
			}else if(atributo.equals("lastIdDireccionTMP".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_LAST_ID_DIRECCION_TMP_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_LAST_ID_DIRECCION_TMP", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_LAST_ID_DIRECCION_TMP_NEW", propiedadActual);
						atributos.put("FLIO_LAST_ID_DIRECCION_TMP", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_LAST_ID_DIRECCION_TMP", null);
						atributos.put("FLIO_LAST_ID_DIRECCION_TMP_NEW", null);
					}
				}	
			}else if(atributo.equals("lastIdSalvedadTMP".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_LAST_ID_SALVEDAD_TMP_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_LAST_ID_SALVEDAD_TMP", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_LAST_ID_SALVEDAD_TMP_NEW", propiedadActual);
						atributos.put("FLIO_LAST_ID_SALVEDAD_TMP", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_LAST_ID_SALVEDAD_TMP", null);
						atributos.put("FLIO_LAST_ID_SALVEDAD_TMP_NEW", null);
					}
				}
			}else if(atributo.equals("inconsistente".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_INCONSISTENTE_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_INCONSISTENTE", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_INCONSISTENTE_NEW", propiedadActual);
						atributos.put("FLIO_INCONSISTENTE", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_INCONSISTENTE", null);
						atributos.put("FLIO_INCONSISTENTE_NEW", null);
					}
				}
			}else if(atributo.equals("ordenLPAD".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_ORDEN_LPAD_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_ORDEN_LPAD", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_ORDEN_LPAD_NEW", propiedadActual);
						atributos.put("FLIO_ORDEN_LPAD", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_ORDEN_LPAD", null);
						atributos.put("FLIO_ORDEN_LPAD_NEW", null);
					}
				}
			}else if(atributo.equals("lastIdHistorialEstados".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_LAST_ID_ESTADO_HISTORIA_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_LAST_ID_ESTADO_HISTORIA", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_LAST_ID_ESTADO_HISTORIA_NEW", propiedadActual);
						atributos.put("FLIO_LAST_ID_ESTADO_HISTORIA", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_LAST_ID_ESTADO_HISTORIA", null);
						atributos.put("FLIO_LAST_ID_ESTADO_HISTORIA_NEW", null);
					}
				}
				
			}else if(atributo.equals("comentario".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_COMENTARIO_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_COMENTARIO", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_COMENTARIO_NEW", propiedadActual);
						atributos.put("FLIO_COMENTARIO", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_COMENTARIO", null);
						atributos.put("FLIO_COMENTARIO_NEW", null);
					}
				}
				
				
				
			}
			else if(atributo.equals("nombreLote".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_NOMBRE_LOTE_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_NOMBRE_LOTE", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_NOMBRE_LOTE_NEW", propiedadActual);
						atributos.put("FLIO_NOMBRE_LOTE", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_NOMBRE_LOTE", null);
						atributos.put("FLIO_NOMBRE_LOTE_NEW", null);
					}
				}	
				
			}
			else if(atributo.equals("nombreLote".toUpperCase())){
				
				if(obNEW!=null&&ob==null){
					atributos.put("FLIO_NOMBRE_LOTE_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("FLIO_NOMBRE_LOTE", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_NOMBRE_LOTE_NEW", propiedadActual);
						atributos.put("FLIO_NOMBRE_LOTE", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_NOMBRE_LOTE", null);
						atributos.put("FLIO_NOMBRE_LOTE_NEW", null);
					}
				}	
				
			}
			else if(atributo.equals("circulo".toUpperCase())){
				
				// The circulo value is stored as returned by its getter, not through an id getter
				// as in the first branches.
				if(obNEW!=null&&ob==null){
					atributos.put("ID_CIRCULO_NEW", propiedadActual);			
				}else if(obNEW==null && ob!=null){
					atributos.put("ID_CIRCULO", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("ID_CIRCULO_NEW", propiedadActual);
						atributos.put("ID_CIRCULO", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("ID_CIRCULO", null);
						atributos.put("ID_CIRCULO_NEW", null);
					}
				}	
			}
		}
		
		// This is the number of compared attributes that differed, not the number of keys written.
		return diferencias;
	}
    
}

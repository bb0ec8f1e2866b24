// Stand-in per l'errore utente del framework web: gravita' e codice del messaggio.
package it.eng.spago.error;

public class EMFUserError {

	private final String severity;
	private final int code;

	public EMFUserError(String severity, int code){
		this.severity = severity;
		this.code = code;
	}

	public String getSeverity(){
		return severity;
	}

	public int getCode(){
		return code;
	}
}

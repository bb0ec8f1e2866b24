// Stand-in per l'eccezione omonima della libreria del repository.
package it.eng.spago.cms.exceptions;

public class OperationExecutionException extends Exception {

	public OperationExecutionException(String message){
		super(message);
	}
}

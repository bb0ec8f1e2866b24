// Stand-in per l'operazione di cancellazione di un nodo, o di una sua versione, della libreria del repository.
package it.eng.spago.cms.operations;

import it.eng.spago.cms.exceptions.BuildOperationException;

public class DeleteOperation extends VersionOperation {

	public DeleteOperation(){
	}

	public DeleteOperation(String path, String version) throws BuildOperationException {
		super(path, version);
	}
}

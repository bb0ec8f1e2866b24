// Stand-in per l'operazione di rinomina di un nodo della libreria del repository.
package it.eng.spago.cms.operations;

import it.eng.spago.cms.exceptions.BuildOperationException;

public class RenameOperation extends PathOperation {

	private final String newName;

	public RenameOperation(String path, String newName) throws BuildOperationException {
		setPath(path);
		this.newName=newName;
	}

	public String getNewName(){
		return newName;
	}
}

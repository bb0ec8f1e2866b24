// Stand-in: base comune delle operazioni della libreria del repository che agiscono su un path.
package it.eng.spago.cms.operations;

import it.eng.spago.cms.exceptions.BuildOperationException;
import it.eng.spago.cms.exceptions.PathNotValidException;
import it.eng.spago.cms.util.Path;

public abstract class PathOperation {

	private String path;

	public void setPath(String path) throws BuildOperationException {
		try{
			Path.create(path);
		}catch(PathNotValidException e){
			throw new BuildOperationException(e.getMessage());
		}
		this.path=path;
	}

	public String getPath(){
		return path;
	}
}

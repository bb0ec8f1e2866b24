// Stand-in per il path della libreria del repository: un path assoluto fatto di nomi non vuoti.
package it.eng.spago.cms.util;

import it.eng.spago.cms.exceptions.PathNotValidException;

import java.util.Arrays;
import java.util.List;

public class Path {

	private final List<String> names;

	private Path(List<String> names){
		this.names=names;
	}

	public static Path create(String path) throws PathNotValidException {
		if(path==null || !path.startsWith("/")) throw new PathNotValidException("path non assoluto: "+path);
		if(path.equals("/")) return new Path(List.of());
		List<String> names=Arrays.asList(path.substring(1).split("/", -1));
		if(names.contains("")) throw new PathNotValidException("nome vuoto nel path: "+path);
		return new Path(names);
	}

	public Path getPathAncestor(int levels){
		return new Path(names.subList(0, Math.max(0, names.size()-levels)));
	}

	public String getAbsPathStr(){
		return "/"+String.join("/", names);
	}
}

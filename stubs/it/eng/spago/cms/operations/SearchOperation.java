// Stand-in per l'operazione di ricerca della libreria del repository: una query e il suo linguaggio.
package it.eng.spago.cms.operations;

public class SearchOperation {

	private String language;
	private String query;

	public String getLanguage(){
		return language;
	}

	public void setLanguage(String language){
		this.language=language;
	}

	public String getQuery(){
		return query;
	}

	public void setQuery(String query){
		this.query=query;
	}
}

package it.eng.spagocmsexample.modules;

import it.eng.spago.base.SourceBean;
import it.eng.spago.dispatching.module.AbstractHttpModule;

public class RenameModule extends AbstractHttpModule {

	public void init(SourceBean config){
	}
	
	public void service(SourceBean request,SourceBean response){
	}
}

/*
 * Runs an XPath search on the repository and puts the resulting list in the response under
 * queryResult. A non-blank xPathQuery request attribute is used as the query as given. Otherwise a
 * query is built that matches any node whose appUsr-prefixed attribute named nameProp equals
 * valueProp, with the value quoted by toXPathLiteral. Any exception while building or running the
 * search adds user error 11 and leaves queryResult unset.
 */
package it.eng.spagocmsexample.modules;

import it.eng.spago.base.RequestContainer;
import it.eng.spago.base.SessionContainer;
import it.eng.spago.base.SourceBean;
import it.eng.spago.cms.CmsManager;
import it.eng.spago.cms.operations.SearchOperation;
import it.eng.spago.dispatching.module.AbstractHttpModule;
import it.eng.spago.error.EMFErrorHandler;
import it.eng.spago.error.EMFUserError;
import it.eng.spago.security.IEngUserProfile;

import java.util.List;

/**
 * Gestisce la ricerca sul repository
 */

public class SearchModule extends AbstractHttpModule {

	public SearchModule(){
	}

	public void init(SourceBean config){
	}

	public void service(SourceBean request,SourceBean response){
		EMFErrorHandler errorHandler = getErrorHandler();
		RequestContainer requestContainer = getRequestContainer();
		SessionContainer session = requestContainer.getSessionContainer();
    	SessionContainer permanentSession=session.getPermanentContainer();
    	IEngUserProfile profile=(IEngUserProfile)permanentSession.getAttribute("ENG_USER_PROFILE");
		
		String nameProp=(String)request.getAttribute("nameProp");
		String valueProp=(String)request.getAttribute("valueProp");
		String xPathQuery=(String)request.getAttribute("xPathQuery");
		
		try{
			SearchOperation searchOp=new SearchOperation();
			searchOp.setLanguage("xpath");
			
			// una query esplicita ha la precedenza sulla ricerca per proprieta'
			if(xPathQuery!=null && !xPathQuery.trim().equals("")){
				searchOp.setQuery(xPathQuery);
			}
			else {
				searchOp.setQuery("//*[@appUsr:"+nameProp+"="+toXPathLiteral(valueProp)+"]");
			}
			
			CmsManager manager=new CmsManager();
			List nodes=manager.execSearchOperation(searchOp);
			response.setAttribute("queryResult", nodes);
		}catch(Exception e){
			EMFUserError error =new EMFUserError("ERROR",11);
			errorHandler.addError(error);
		}
		
	}

	/**
	 * Wraps the value in single quotes and doubles each single quote inside it, so a'b becomes
	 * 'a''b'. A null value yields the empty literal ''.
	 */
	private static String toXPathLiteral(String value){
		if(value==null) return "''";
		StringBuffer sb=new StringBuffer("'");
		for(int i=0;i<value.length();i++){
			char c=value.charAt(i);
			if(c=='\'') sb.append("''");
			else sb.append(c);
		}
		sb.append('\'');
		return sb.toString();
	}

}

// Stand-in per il container web e il suo dispatcher: legge dallo standard input una richiesta per riga,
// "NomeModulo nome=valore&nome=valore" (nome=@file e' l'upload di un file), con una sola sessione per tutte,
// e stampa dopo ognuna il pathToOpen della sessione, gli attributi della risposta e gli errori.
package it.eng.spago.dispatching;

import it.eng.spago.base.RequestContainer;
import it.eng.spago.base.SessionContainer;
import it.eng.spago.base.SourceBean;
import it.eng.spago.dispatching.module.AbstractHttpModule;
import it.eng.spago.error.EMFErrorHandler;
import it.eng.spago.error.EMFUserError;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.ResourceBundle;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ConsoleDispatcher {

	private static final String MODULES_PACKAGE="it.eng.spagocmsexample.modules.";
	private final SessionContainer session=new SessionContainer();

	public static void main(String[] args) throws IOException {
		ConsoleDispatcher dispatcher=new ConsoleDispatcher();
		BufferedReader in=new BufferedReader(new InputStreamReader(System.in, UTF_8));
		for(String line=in.readLine();line!=null;line=in.readLine()) System.out.print(dispatcher.dispatch(line));
	}

	public String dispatch(String line){
		if(line.isBlank()) return "";
		StringBuilder out=new StringBuilder("> ").append(line).append('\n');
		String[] parts=line.trim().split(" ", 2);
		try{
			SourceBean request=new SourceBean();
			if(parts.length>1) for(String param:parts[1].split("&")){
				String[] pair=param.split("=", 2);
				String name=URLDecoder.decode(pair[0], UTF_8);
				String value=pair.length>1 ? URLDecoder.decode(pair[1], UTF_8) : "";
				if(value.startsWith("@")){
					Path file=Paths.get(value.substring(1));
					request.setAttribute(name+"_FILENAME", file.getFileName().toString());
					request.setAttribute(name+"_FILEDATA", Files.readAllBytes(file));
				}else request.setAttribute(name, value);
			}
			AbstractHttpModule module=(AbstractHttpModule)Class.forName(MODULES_PACKAGE+parts[0]).getDeclaredConstructor().newInstance();
			EMFErrorHandler errorHandler=new EMFErrorHandler();
			module.setRequestContainer(new RequestContainer(session));
			module.setErrorHandler(errorHandler);
			SourceBean response=new SourceBean();
			module.init(new SourceBean());
			module.service(request, response);
			out.append("pathToOpen=").append(session.getAttribute("pathToOpen")).append('\n');
			response.getAttributes().forEach((name, value) -> out.append(name).append('=').append(value).append('\n'));
			SessionContainer permanent=session.getPermanentContainer();
			String language=(String)permanent.getAttribute("AF_LANGUAGE");
			Locale locale=language==null ? Locale.getDefault() : new Locale(language, (String)permanent.getAttribute("AF_COUNTRY"));
			ResourceBundle messages=ResourceBundle.getBundle("messages", locale);
			for(EMFUserError error:errorHandler.getErrors()){
				out.append(error.getSeverity()).append(' ').append(error.getCode()).append(' ').append(messages.getString(String.valueOf(error.getCode()))).append('\n');
			}
		}catch(Exception e){
			out.append("exception: ").append(e).append('\n');
		}
		return out.toString();
	}
}

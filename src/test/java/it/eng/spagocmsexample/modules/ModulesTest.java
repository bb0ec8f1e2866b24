/*
 * Drives the CMS example modules end to end through ConsoleDispatcher: each test sends request
 * lines as plain text, and run checks that the printed output holds one expected line, such as a
 * pathToOpen or queryResult value or an ERROR code with its message. A new dispatcher before each
 * test gives that test its own session. The repository directory is set once for the whole class
 * and shared, so each test works under its own top-level folder names. Searches on the author
 * property check what a previous step stored.
 */
package it.eng.spagocmsexample.modules;

import it.eng.spago.dispatching.ConsoleDispatcher;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Richieste passate ai moduli attraverso il dispatcher, su un repository vuoto dei test
 */

public class ModulesTest {

	/**
	 * Gives each test fresh folders for upload source files, so two uploads in one test can both
	 * be named a.txt.
	 */
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();

	private ConsoleDispatcher dispatcher;

	@BeforeClass
	public static void emptyRepository() throws IOException {
		// Runs once per class, before any module touches the repository, and points it at a new
		// empty directory under target. That directory must already exist, or createTempDirectory
		// throws.
		System.setProperty("cms.repository.home", Files.createTempDirectory(Paths.get("target"), "repository").toString());
	}

	@Before
	public void init(){
		dispatcher=new ConsoleDispatcher();
		// Puts the new session at the root, so every test starts from pathToOpen=/.
		run("InitModule", "pathToOpen=/");
	}

	private String run(String line, String expected){
		String out=dispatcher.dispatch(line);
		// The trailing newline makes the match run to the end of a line, so "pathToOpen=/" does
		// not match "pathToOpen=/docs". The whole output serves as the failure message.
		assertTrue(out, out.contains(expected+"\n"));
		return out;
	}

	private void search(String value, String result){
		run("SearchModule nameProp=author&valueProp="+value, "queryResult="+result);
	}

	private String upload(String folder, String author) throws IOException {
		// The source file is always named a.txt, and the uploaded node takes that name, which is
		// why searches expect paths like /up/a.txt.
		File file=new File(tmp.newFolder(), "a.txt");
		Files.writeString(file.toPath(), author);
		return run("UploadModule pathFather="+folder+"&properties=author="+author+"&uploadFile=@"+file, "pathToOpen="+folder);
	}

	/**
	 * Uploads the same file name twice into one folder, so the second upload makes a new version.
	 * For "/v", the author is v-1 the first time and v-2 the second.
	 */
	private void twoVersions(String folder) throws IOException {
		run("AddFolderModule pathAncestor=/&nameFolder="+folder.substring(1)+"&properties=", "pathToOpen=/");
		upload(folder, folder.substring(1)+"-1");
		upload(folder, folder.substring(1)+"-2");
	}

	@Test
	public void openFolderAndInit(){
		run("OpenFolderModule pathToOpen=/docs", "pathToOpen=/docs");
		run("InitModule", "pathToOpen=/");
	}

	@Test
	public void addFolderWithTwoProperties(){
		run("AddFolderModule pathAncestor=/&nameFolder=f&properties=author=fabio;year=2024", "pathToOpen=/");
		run("AddFolderModule pathAncestor=/f&nameFolder=g&properties=author=gino", "pathToOpen=/f");
		search("fabio", "[/f]");
		run("SearchModule nameProp=year&valueProp=2024", "queryResult=[/f]");
		search("gino", "[/f/g]");
	}

	@Test
	public void uploadWithProperties() throws IOException {
		run("AddFolderModule pathAncestor=/&nameFolder=up&properties=", "pathToOpen=/");
		upload("/up", "ugo");
		search("ugo", "[/up/a.txt]");
	}

	@Test
	public void secondUploadMakesVersion11() throws IOException {
		twoVersions("/v");
		// The first version's author no longer matches, so the second upload replaced the
		// properties rather than adding to them.
		search("v-1", "[]");
		search("v-2", "[/v/a.txt]");
		String out=run("RestoreModule pathToRestore=/v/a.txt&versionToRestore=1.1", "pathToOpen=/v/a.txt");
		assertFalse(out, out.contains("ERROR"));
	}

	@Test
	public void restoreBringsBackVersion10() throws IOException {
		twoVersions("/r");
		run("RestoreModule pathToRestore=/r/a.txt&versionToRestore=1.0", "pathToOpen=/r/a.txt");
		// After the restore, the version 1.0 author is the one found and the later author is gone.
		search("r-1", "[/r/a.txt]");
		search("r-2", "[]");
	}

	@Test
	public void eraseVersion() throws IOException {
		twoVersions("/ev");
		String out=run("EraseVersionModule pathToErase=/ev/a.txt&versionToErase=1.0", "pathToOpen=/ev/a.txt");
		assertFalse(out, out.contains("ERROR"));
		// Once version 1.0 is erased, restoring it fails with code 10.
		run("RestoreModule pathToRestore=/ev/a.txt&versionToRestore=1.0", "ERROR 10 Version not restored");
	}

	@Test
	public void eraseNodeAndAllBelow(){
		run("AddFolderModule pathAncestor=/&nameFolder=e&properties=", "pathToOpen=/");
		run("AddFolderModule pathAncestor=/e&nameFolder=g&properties=author=elio", "pathToOpen=/e");
		run("AddFolderModule pathAncestor=/e/g&nameFolder=h&properties=author=elio", "pathToOpen=/e/g");
		run("EraseModule pathToErase=/e/g", "pathToOpen=/e");
		// Erasing /e/g also removes /e/g/h, because neither node carrying the author elio is
		// found.
		search("elio", "[]");
	}

	@Test
	public void searchByPropertyAndByXPath(){
		run("AddFolderModule pathAncestor=/&nameFolder=s&properties=author=sara", "pathToOpen=/");
		search("sara", "[/s]");
		// The query "nobody" alone would find nothing, so the [/s] result shows that xPathQuery
		// takes precedence over nameProp and valueProp.
		run("SearchModule nameProp=author&valueProp=nobody&xPathQuery=//*[@appUsr:author='sara']", "queryResult=[/s]");
	}

	@Test
	public void rename() throws IOException {
		run("AddFolderModule pathAncestor=/&nameFolder=rn&properties=", "pathToOpen=/");
		upload("/rn", "rino");
		run("RenameModule pathToRename=/rn/a.txt&newName=b.txt", "pathToOpen=/rn");
		search("rino", "[/rn/b.txt]");
		upload("/rn", "rita");
		// b.txt already exists, so the rename fails and both nodes stay unchanged.
		run("RenameModule pathToRename=/rn/a.txt&newName=b.txt", "ERROR 15 Node not renamed");
		search("rino", "[/rn/b.txt]");
		search("rita", "[/rn/a.txt]");
	}

	@Test
	public void errors() throws IOException {
		// A path without a leading slash is rejected with code 6 before any node is looked up.
		run("EraseVersionModule pathToErase=x/a.txt&versionToErase=1.0", "ERROR 6 Path not valid");
		run("RestoreModule pathToRestore=x/a.txt&versionToRestore=1.0", "ERROR 6 Path not valid");
		twoVersions("/x");
		run("RestoreModule pathToRestore=/x/a.txt&versionToRestore=9.9", "ERROR 10 Version not restored");
		run("EraseVersionModule pathToErase=/x/a.txt&versionToErase=9.9", "ERROR 17 Version not erased");
		File file=tmp.newFile("c.txt");
		run("UploadModule pathFather=/none&properties=&uploadFile=@"+file, "ERROR 14 File not uploaded");
		run("SearchModule xPathQuery=//*[[", "ERROR 11 Search failed");
		run("AddFolderModule pathAncestor=/none&nameFolder=f&properties=", "ERROR 12 Folder not created");
		run("EraseModule pathToErase=/none", "ERROR 13 Node not erased");
	}
}

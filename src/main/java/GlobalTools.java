/*
 * Static helpers shared by the program's windows. They hold the running applet and cache its code
 * base and document base as strings. A lazily created hidden Frame owns the file dialog and every
 * ShowMessage window. getInputStreamReader opens a name first as a URL and then as a local file.
 * The error helpers turn a string, a URL's text or a throwable's stack trace into message text.
 */
import java.applet.Applet;
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;

public class GlobalTools {

    static Applet gApplet=null;

    public static void setApplet(Applet applet) { gApplet=applet; }
    
    public static Applet getApplet() { return gApplet; }

    static String gCodeBase=null;

    public static String getCodeBase() {
        // The first call fixes the cached value: if no applet has been set yet, it stays the empty
        // string even after a later setApplet.
        if(gCodeBase==null) {
            gCodeBase="";
            if(getApplet()!=null)
                gCodeBase=getApplet().getCodeBase().toString();
        }
        System.out.println("CodeBase="+gCodeBase);
        return gCodeBase;
    }

    static String gDocumentBase=null;

    public static String getDocumentBase() {
        if(gDocumentBase==null) {
            gDocumentBase="";
            if(getApplet()!=null)
                gDocumentBase=getApplet().getDocumentBase().toString();
        }
        System.out.println("DocumentBase="+gDocumentBase);
        return gDocumentBase;
    }

    private static GlobalTools gSelf=null;

    private GlobalTools() {
        // Constructor can't be called like this:
        // GlobalTools dlgFileDialog=new GlobalTools();
        // but will be constructed like singleton:
        // GlobalTools dlgFileDialog=GlobalTools.getInstance();
    }
    
    public static GlobalTools getInstance() {
        // Lazily creates the single instance; deleteInstance clears it, so the next call builds a
        // new one.
        if(gSelf==null) {
            gSelf=new GlobalTools();
        }
        return gSelf;
    }
    
    public void deleteInstance() { gSelf=null; }
        
    protected void finalize() throws Throwable { deleteInstance(); super.finalize(); }   

    static FileDialog filedialog=null;

    public static FileDialog getFileDialog() {
        if(filedialog==null) {
            filedialog=new FileDialog(getFrame());
        }
        return filedialog;
    }

    static Frame frame=null;

    /**
     * One invisible Frame is created on first use and reused as the owner of every dialog built
     * here.
     */
    static Frame getFrame() 
    {
        if(frame==null) 
        {
            frame=new Frame();
        }
        return frame;
   }


    public static synchronized void showError(String error) {
        new ShowMessage(getFrame(), error.toString(), "Error", true).show();
    }
	
	public static void showMsgFromUrl(String title, String url) 
		{
			String error = "";
		
			try
			{
				// Lines are joined with \n. A read failure is swallowed, so the dialog shows
				// whatever text was read before it, possibly nothing.
				BufferedReader urlContent = new BufferedReader(getInputStreamReader(url));
				try {
				for (String line; (line = urlContent.readLine()) != null; )
					error += line + "\n";
			
				} finally {
			urlContent.close();
				}
			}
			
			catch(IOException e) {}
				
			
		
			new ShowMessage(getFrame(), error, title, true).show();
		}

    public static synchronized void showError(Throwable e) {
        e.printStackTrace();
        // The trace is printed a second time into a byte buffer so it can become the message body,
        // with the throwable's toString as the title.
        ByteArrayOutputStream os=new ByteArrayOutputStream();
        PrintWriter pw=new PrintWriter(os);
        e.printStackTrace(pw);
        pw.flush();
        byte[] pb=os.toByteArray();
        String str=new String(pb);
        new ShowMessage(getFrame(), str, e.toString(), true).show();
    }
    
    /**
     * Tries the string as a URL first. A malformed URL or a failed open falls through to opening
     * it as a file path, and only when both fail is an IOException thrown naming the string.
     */
    static InputStreamReader getInputStreamReader(String url) throws IOException {
        InputStreamReader fr = null;
        
        try{
        {
                if (fr == null)
                    fr = new InputStreamReader(new URL(url).openStream());
        }
          
        }catch(MalformedURLException e) {
        }  catch(IOException e) {
        }        
        
        try{
        if(fr == null) 
        {
                fr = new FileReader(url);
        }
        
    }  catch(IOException e) {
    }
        
        
        
        if (fr == null) throw new IOException("Cann't open input stream "+url);
        
        
        
        return fr;
    }
}

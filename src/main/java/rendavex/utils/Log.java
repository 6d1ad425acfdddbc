package rendavex.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * Trida je urcena pro standardizovane logovani.
 * Logovat pomoci ni lze pomoci staticke metody.
 *
 */
public class Log {
  /** Povoluje nebo blokuje logovani */
  public static boolean logPermitted = true;

  /** Handler pro logovani do souboru */
  private static FileHandler logFileHandler = null;

  /** Pomocny zapisovzcka logu */
  private static PrintWriter logWriter = null;

  /** Uloziste logu do streamu */
  private static PrintStream logStream = null;

  /** All logs */
  private static StringBuffer allLogs = null;

  //staticky blok s inicializaci pomocnych trid pro logovani
  //kdyz se to dela staticky tak to nemusi nastavovat vsude zvlast
  static{
    initLoging();
  }

  /**
   * Konstruktor nepovoluje vytvoreni instance
   */
  private Log() {
  }

  /**
   * Provede inicializaci vsech potrebnych trid ci jejich atributu.
   * Podle nastaveni v MyProperties inicializuje FileHandler
   * a presmeruje standardni vystupy do souboru.
   */
  private static void initLoging(){
    // The buffer has to exist before anything else, so write() can append to it even when opening
    // the files fails.
    if(allLogs == null) allLogs = new StringBuffer(1024 * 32);
    try{
      if ( MyProperties.getBool("log_file_enabled")) {
        // Size and rotation come from the properties, which are passed to FileHandler as limit
        // bytes and file count.
        logFileHandler = new FileHandler(MyProperties.getString("log_file"), MyProperties.getInt("log_file_maxsize"), MyProperties.getInt("log_file_rotatefiles"));
        logFileHandler.setFormatter ( new SimpleFormatter());
        if (logFileHandler instanceof FileHandler){
          logFileHandler.publish( new LogRecord(Level.ALL, MyProperties.toStringStatic()));
        }
      }
      if ( MyProperties.getBool("log_file_err_enabled")) {
        // Auto-flush is on, so each println reaches the file even if the program stops suddenly.
        logStream = new PrintStream( new FileOutputStream( new File( MyProperties.getString("log_file_err"))), true);
        System.setErr(logStream);
      }
      if ( MyProperties.getBool("log_file_out_enabled")) {
        // logStream is overwritten here, so when both redirects are on, only the stdout stream
        // stays referenced.
        logStream = new PrintStream( new FileOutputStream( new File( MyProperties.getString("log_file_out"))), true);
        System.setOut(logStream);
      }
    }
    catch(IOException e){
      System.err.println("IO Exception - otvirani log. souboru");
      e.printStackTrace();
      // An IOException stops any later redirects, but the file handler made before it stays in
      // use.
      logStream = null;
    }
  }

  /**
   * Vraci StringBuffer s vysledky vygenerovanymi behem programu
   * @return uchovane odstene logy
   */
  public static StringBuffer getAllLogs(){
    if(allLogs == null)
      allLogs = new StringBuffer(1024 * 128);
    return allLogs;
  }

  /**
   * Umozni zaznamenat nejakou zpravu.
   * Pokud v property neni "log_enabled" nastaveno na true,
   * metoda neprovede nic.
   * Higlevel logovaci metoda.
   * @param message Zprava logovana do konzoly
   */
  public static void writeLog (String message){
    // The flag is read on every call, so logging can be switched on or off while the program runs.
    if ( !MyProperties.getBool("log_enabled")) {
      return;
    }
    try{
      message = message.replaceAll("\n", " ");
      message = message.replaceAll("\r", " ");
      // The thread name is put in front so that lines from parallel threads can be told apart.
      message = (Thread.currentThread()).toString() + " | " + message;
      write(message);
    }
    catch(Exception e){
      System.err.println("Exception - logovani");
      e.printStackTrace();
    }
  }

  /**
   * Umozni zapisovat zpravy do log. souboru.
   * @param message zprava ke ulozeni
   */
  private static void write(String message) throws Exception{
    // This still prints to System.err, which may have been sent to the err file in initLoging.
    if (MyProperties.getBool("log_file_enabled") && logFileHandler instanceof FileHandler)
      logFileHandler.publish( new LogRecord(Level.ALL, message));
    if(MyProperties.getBool("log_stdout_enabled"))
      System.err.println(message);
    getAllLogs().append(message).append("\n");
    // Above 512000 chars, the oldest 131072 chars are cut, which leaves about 380 k. The cut can
    // fall in the middle of a line.
    if(allLogs.length() > 512000)
      allLogs = allLogs.delete(0, 1024 * 128);
  }

  /**
   * Logovani trace ze zadane vyjimky
   * @param th Vyjimka, ze ktere se ma logovat
   */
  public static void logStackTrace(Throwable th){
      // This skips the log_enabled check and line-break replacement, so a trace is always written
      // on several lines.
      StringBuffer sb = new StringBuffer(1024);

      // vypise nazev vyjimky
      sb.append(th.toString());

      // Add a newline
      sb.append(System.getProperty("line.separator"));

      StackTraceElement[] stackElements = th.getStackTrace();

      // Step though the stack trace, adding each element to
      // the buffer that will be returned
      for (int i = 0; i < stackElements.length; i++) {
        sb.append("\t");
        sb.append(stackElements[i].toString());
        sb.append(System.getProperty("line.separator"));
      }

      try{
        write(sb.toString());
      }
      catch(Exception e){
        System.err.println("Exception - logovani");
        e.printStackTrace();
      }
  }
}

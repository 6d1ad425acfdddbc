/*
 * Holds a calendar date and time and formats it as text for two SQL date dialects: a '#'-delimited
 * month/day form and a quoted form whose order follows the configured date style. The
 * metaDataColumnsLowerCase property chooses between the two. Constructors fill the calendar from
 * numbers or from a "day.month.year hour:min:sec" string, and each one loads the shared static
 * date style from the date_style property. Static helpers convert date and time strings between
 * the dotted form, several other layouts and the database forms without an instance. They read
 * that same static style, so their output depends on whether any instance has been built since the
 * property was set.
 */
package rendavex.utils;

import java.sql.Time;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Extends GregorianCalendar so every formatter reads its values back through get(); the m_ fields
 * below only stage parsed numbers before they are passed to set().
 */
public class MyDate extends GregorianCalendar{

    /**
     * Staged year, 1-based month, day and time; the defaults stand for any part the input string
     * lacks, giving 1.1.1970 00:00:00 for an empty parse.
     */
    int m_year = 1970;
    int m_month = 1;
    int m_day = 1;
    int m_hour = 0;
    int m_min = 0;
    int m_sec = 0;

    /**
     * Static and shared by all instances and static helpers; each constructor overwrites it when
     * date_style is set. "MDY" and "DMY" are compared ignoring case, and any other value matches
     * neither branch in the style-dependent methods.
     */
    static String m_dateStyle = "MDY";
    /**
     * Fallbacks for convTimeToString: the whole time when the input has no colon, or just the
     * seconds when it has only hh:mm.
     */
    static String nulTime = "00:00:00";
    static String nulSecs = ":00";

    /**
     * Keeps the current date and time that the GregorianCalendar superclass sets; only the date
     * style is loaded here.
     */
    public MyDate(){
       String dateStyle = MyProperties.getString("date_style");
       if (dateStyle != null)
          m_dateStyle = dateStyle;
    }

    /**
     * Month is 1-based and is shifted by one because Calendar months start at 0, so (2005, 5, 21)
     * is 21 May 2005 at 00:00:00. Milliseconds are zeroed separately, because set() leaves the
     * ones taken from the creation time.
     */
    public MyDate(int Year, int Month, int Day){
        m_year = Year;
        m_month = Month;
        m_day = Day;
        set(m_year,m_month-1,m_day,m_hour,m_min,m_sec);
        set(GregorianCalendar.MILLISECOND, 0);
        String dateStyle = MyProperties.getString("date_style");
        if (dateStyle != null)
           m_dateStyle = dateStyle;
    }
/**
 * 
 * @param DateTimeStr: 21.5.2005 oder 21.5.2005 12:34:56  im format Day.Month.Year Hour:Min:Sec
 */

    public MyDate(String DateTimeStr) {
        // Parsing must run before set() so the staged fields are filled; time parts absent from
        // the string stay 0.
        parseDateString(DateTimeStr);
        set(m_year,m_month-1,m_day,m_hour,m_min,m_sec);
        set(GregorianCalendar.MILLISECOND, 0);
        String dateStyle = MyProperties.getString("date_style");
        if (dateStyle != null)
           m_dateStyle = dateStyle;
    }

    /**
     * 
     * @param inputStr: 22.5.2015 oder 22.5.2015 11:45:45   ---> Day.Month.Year Hour:Minute:Second  
     */
   private void parseDateString(String inputStr){

        int inx1,inx2;
        // inxBeg is where the hour starts: 0 when there is no date part, otherwise six characters
        // past the second dot, that is, after a four-digit year and one separator. For "21.5.2005
        // 1:2:9", dots at 2 and 4 give day 21, month 5, year 2005 and inxBeg 10; colons at 11 and
        // 13 give hour 1, minute 2, second 9.
        int inxBeg = 0;

        if ((inx1 = inputStr.indexOf('.')) != -1){
          m_day = Integer.parseInt(inputStr.substring(inxBeg,inx1));
          inx2 = inputStr.indexOf('.',inx1+1);
          m_month = Integer.parseInt(inputStr.substring(inx1+1,inx2));
          // Exactly four characters must follow the second dot. A shorter year throws
          // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
          m_year = Integer.parseInt(inputStr.substring(inx2+1,inx2+5));
          inxBeg = inx2 + 6;
        }

        if ((inx1 = inputStr.indexOf(':')) != -1){
          m_hour = Integer.parseInt(inputStr.substring(inxBeg,inx1));
          inx2 = inputStr.indexOf(':',inx1+1);
          // Without a second colon the rest of the string is the minutes and seconds become 0.
          if (inx2 != -1){
             m_min = Integer.parseInt(inputStr.substring(inx1+1,inx2));
             m_sec = Integer.parseInt(inputStr.substring(inx2+1));
          }
          else {
            m_min = Integer.parseInt(inputStr.substring(inx1+1));
            m_sec = 0;
          }
        }
   }

   public String dateToString(){

        // Unpadded day.month.year with the 0-based month shifted back, for example "21.5.2005".
        String sysDate = String.valueOf(get(Calendar.DAY_OF_MONTH)) + "." +
                         String.valueOf(get(Calendar.MONTH)+1) + "." +
                         String.valueOf(get(Calendar.YEAR));
        return sysDate;
  }

   public String dateToSQLString(){

        // Year-month-day order, also unpadded: "2005-5-21".
        String sysDate = String.valueOf(get(Calendar.YEAR) + "-" +
                                        String.valueOf(get(Calendar.MONTH)+1) + "-" +
                                        String.valueOf(get(Calendar.DAY_OF_MONTH)));
        return sysDate;
  }

   String dateToAccessString(){

        String sysDate = "";
        // For 21 May 2005, MDY gives "#5/21/2005#", DMY gives "21.5.2005" without delimiters, and
        // any other style gives "".
        if(m_dateStyle.equalsIgnoreCase("MDY"))
           sysDate = "#" + String.valueOf(get(Calendar.MONTH)+1) + "/" +
                         String.valueOf(get(Calendar.DAY_OF_MONTH)) + "/" +
                         String.valueOf(get(Calendar.YEAR)) + "#";
        
        if(m_dateStyle.equalsIgnoreCase("DMY"))
           sysDate = String.valueOf(get(Calendar.DAY_OF_MONTH)) +  "." +
                     String.valueOf(get(Calendar.MONTH)+1) +  "." +
                     String.valueOf(get(Calendar.YEAR));

        return sysDate;
  }

   String dateToPostgreString(){

        String sysDate = "";
        // For 21 May 2005, MDY gives "'5/21/2005'", DMY gives "'21/5/2005'", and any other style
        // gives "".
        if(m_dateStyle.equalsIgnoreCase("MDY"))
           sysDate = "'" + String.valueOf(get(Calendar.MONTH)+1) + "/" +
                        String.valueOf(get(Calendar.DAY_OF_MONTH)) + "/" +
                        String.valueOf(get(Calendar.YEAR)) + "'";

        if(m_dateStyle.equalsIgnoreCase("DMY"))
           sysDate = "'" + String.valueOf(get(Calendar.DAY_OF_MONTH)) +  "/" +
                     String.valueOf(get(Calendar.MONTH)+1) +  "/" +
                     String.valueOf(get(Calendar.YEAR)) + "'";

        return sysDate;
  }

    public String getDateValue(){

        // True selects the quoted form and false the '#' form; convDateToDBString and
        // convTimeToDBString switch on the same property.
        if(MyProperties.getBool("metaDataColumnsLowerCase")){
            if(Log.logPermitted)
                Log.writeLog("date in POSTGRE format: " + dateToPostgreString());
           return dateToPostgreString();
        }
        else{
            return dateToAccessString();
       }

    }


 /**
  * Normalises to dd.mm.yyyy by testing delimiters in a fixed order: quote, '#', '-', '/', '.'. The
  * quoted and '#' forms also contain '/', so they must be tested before the '/' branch. Input with
  * none of these characters is returned unchanged.
  */
 public static String convDateToString(String inputStr){   // date format dd.mm.yyyy

      StringBuffer strBuff = new StringBuffer();

      int inx1,inx2;

      if ((inx1 = inputStr.indexOf('\'')) != -1){  //Posgre format

        if(m_dateStyle.equalsIgnoreCase("MDY")){

           inx1 = inputStr.indexOf('/',inx1+1); // dd
           inx2 = inputStr.indexOf('/',inx1+1);
           // A gap of 2 between delimiters means a single digit, which gets a leading zero. For
           // "'5/21/2005'", the slashes at 2 and 5 give day "21", the quote at 0 and slash at 2
           // give month "05", and the year follows the second slash: "21.05.2005".
           if (inx2 - inx1 == 2) strBuff.append('0');
           strBuff.append(inputStr.substring(inx1+1,inx2));
           strBuff.append('.');
           inx1 = inputStr.indexOf('\''); // mm
           inx2 = inputStr.indexOf('/',inx1+1);
           if (inx2 - inx1 == 2) strBuff.append('0');
           strBuff.append(inputStr.substring(inx1+1,inx2));
           strBuff.append('.');
           inx1 = inputStr.indexOf('/'); // yyyy
           inx2 = inputStr.indexOf('/',inx1+1);
           strBuff.append(inputStr.substring(inx2+1,inx2+5));
        }

        if(m_dateStyle.equalsIgnoreCase("DMY")){

          // For "'21/5/2005'", the day lies between the quote and the first slash and the month
          // between the slashes, padded to "21.05.2005". If the style is neither MDY nor DMY, no
          // branch appends and the result is empty.
          inx1 = inputStr.indexOf('\''); // dd
          inx2 = inputStr.indexOf('/',inx1+1);
          if (inx2 - inx1 == 2) strBuff.append('0');
          strBuff.append(inputStr.substring(inx1+1,inx2));
          strBuff.append('.');

          inx1 = inputStr.indexOf('/',inx1+1); // mm
          inx2 = inputStr.indexOf('/',inx1+1);
          if (inx2 - inx1 == 2) strBuff.append('0');
          strBuff.append(inputStr.substring(inx1+1,inx2));
          strBuff.append('.');

          inx1 = inputStr.indexOf('/'); // yyyy
          inx2 = inputStr.indexOf('/',inx1+1);
          strBuff.append(inputStr.substring(inx2+1,inx2+5));

       }

      }
      else if ((inx1 = inputStr.indexOf('#')) != -1){ //Access format
          // The '#' form is always read as month/day, whatever the style: "#5/21/2005#" becomes
          // "21.05.2005".
          inx1 = inputStr.indexOf('/',inx1+1);
          inx2 = inputStr.indexOf('/',inx1+1);
          if (inx2 - inx1 == 2) strBuff.append('0');
          strBuff.append(inputStr.substring(inx1+1,inx2));
          strBuff.append('.');
          inx1 = inputStr.indexOf('#');
          inx2 = inputStr.indexOf('/',inx1+1);
          if (inx2 - inx1 == 2) strBuff.append('0');
          strBuff.append(inputStr.substring(inx1+1,inx2));
          strBuff.append('.');
          inx1 = inputStr.indexOf('/');
          inx2 = inputStr.indexOf('/',inx1+1);
          strBuff.append(inputStr.substring(inx2+1,inx2+5));
      }
      else if ((inx1 = inputStr.indexOf('-')) != -1){// date format  year - month - day

          // Fixed widths are assumed: a four-digit year at the start and two-digit month and day,
          // so "2005-05-21" becomes "21.05.2005". Any text after the day is ignored.
          inx1 = inputStr.indexOf('-',inx1+1);
          strBuff.append(inputStr.substring(inx1+1,inx1+3));
          strBuff.append('.');
          inx1 = inputStr.indexOf('-');
          strBuff.append(inputStr.substring(inx1+1,inx1+3));
          strBuff.append('.');
          strBuff.append(inputStr.substring(0,4));
      }
      else if ((inx1 = inputStr.indexOf('/')) != -1){// date format  yyyy/mm/dd

          // The year is taken from before the first slash and the month is copied unpadded; the
          // day must be two characters: "2005/5/21" becomes "21.5.2005".
          inx2 = inputStr.indexOf('/',inx1+1);
          strBuff.append(inputStr.substring(inx2+1,inx2+3));
          strBuff.append('.');
          strBuff.append(inputStr.substring(inx1+1,inx2));
          strBuff.append('.');
          strBuff.append(inputStr.substring(0,inx1));
      }
      else if ((inx1 = inputStr.indexOf('.')) != -1){// date format  dd.mm.yyyy
      
         // A dot at index 1 means a one-digit day: "1.5.2005" becomes "01.05.2005".
         if (inx1 == 1) strBuff.append('0');
         strBuff.append(inputStr.substring(0,inx1));
         strBuff.append('.');
         inx2 = inputStr.indexOf('.',inx1+1);
         if (inx2 - inx1 == 2) strBuff.append('0');
         strBuff.append(inputStr.substring(inx1+1,inx2));
         strBuff.append('.');
         strBuff.append(inputStr.substring(inx2+1,inx2+5));
      }
      else if (strBuff.length() == 0)
          strBuff.append(inputStr);

      return strBuff.toString();
  }

  /**
   * The logging call runs the conversion a second time; the returned string is computed again.
   */
  public static String convDateToDBString(String inputStr){

         if(MyProperties.getBool("metaDataColumnsLowerCase")){
            if(Log.logPermitted)
                Log.writeLog("date in POSTGRE format: " + convDateToPostgresString(inputStr));
            return convDateToPostgresString(inputStr);
         }
         else {
            if(Log.logPermitted)
                Log.writeLog("date in Access format: " + convDateToAccessString(inputStr));
            return convDateToAccessString(inputStr);
         }
  }

  private static String convDateToAccessString(String inputStr){ // from dd.mm.yyyy to access date format mm/dd/yyyy for example #2/13/1956#

      StringBuffer strBuff = new StringBuffer();
      char appChar = '#';
      int inx1,inx2;

      // Always puts the month first, regardless of the date style: "13.2.1956" becomes
      // "#2/13/1956#". Input without a dot is returned unchanged.
      if ((inx1 = inputStr.indexOf('.')) != -1){// date format  dd.mm.yyyy

          inx2 = inputStr.indexOf('.',inx1+1);
          strBuff.append(inputStr.substring(inx1+1,inx2));
          strBuff.append('/');
          inx2 = inputStr.indexOf('.',inx1+1);
          strBuff.append(inputStr.substring(0,inx1));
          strBuff.append('/');
          strBuff.append(inputStr.substring(inx2+1,inx2+5));
          strBuff.insert(0,appChar);
          strBuff.append(appChar);
      }

      if (strBuff.length() == 0)
          strBuff.append(inputStr);

      return strBuff.toString();
  }


  private static String convDateToPostgresString(String inputStr){ // from dd.mm.yyyy to format mm/dd/yyyy or dd/mm/yyyy by date style, for example '13/2/1956'

      StringBuffer strBuff = new StringBuffer();
      char appChar = '\'';
      int inx1,inx2;

      if ((inx1 = inputStr.indexOf('.')) != -1){// date format  dd.mm.yyyy

          // MDY gives "'2/13/1956'" and DMY gives "'13/2/1956'". Any other style leaves the buffer
          // empty, so the input is returned unchanged.
          if(m_dateStyle.equalsIgnoreCase("MDY")){
            inx2 = inputStr.indexOf('.',inx1+1);
            strBuff.append(inputStr.substring(inx1+1,inx2));
            strBuff.append('/');
            inx2 = inputStr.indexOf('.',inx1+1);
            strBuff.append(inputStr.substring(0,inx1));
            strBuff.append('/');
            strBuff.append(inputStr.substring(inx2+1,inx2+5));
            strBuff.insert(0,appChar);
            strBuff.append(appChar);
          }

          if(m_dateStyle.equalsIgnoreCase("DMY")){
            strBuff.append(inputStr.substring(0,inx1));
            strBuff.append('/');
            inx2 = inputStr.indexOf('.',inx1+1);
            strBuff.append(inputStr.substring(inx1+1,inx2));
            strBuff.append('/');
            strBuff.append(inputStr.substring(inx2+1,inx2+5));
            strBuff.insert(0,appChar);
            strBuff.append(appChar);
          }   
      }

      if (strBuff.length() == 0)
          strBuff.append(inputStr);

      return strBuff.toString();
  }


  public static String convDateToPrenCareString(String inputStr){ //for prenatal care from dd.mm.yyyy to format yyyy/mm/dd

      StringBuffer strBuff = new StringBuffer();
      int inx1,inx2;

      if ((inx1 = inputStr.indexOf('.')) != -1){// date format  dd.mm.yyyy

          // Reverses the fields without padding: "13.2.1956" becomes "1956/2/13".
          inx2 = inputStr.indexOf('.',inx1+1);
          strBuff.append(inputStr.substring(inx2+1,inx2+5));
          strBuff.append('/');
          strBuff.append(inputStr.substring(inx1+1,inx2));
          strBuff.append('/');
          strBuff.append(inputStr.substring(0,inx1));
      }

      if (strBuff.length() == 0)
          strBuff.append(inputStr);

      return strBuff.toString();
  }

  public String timeToString(){
        StringBuffer strBuff = new StringBuffer();

        // Each field is padded to two digits and the hour is 24-hour: 1:2:9 gives "01:02:09".
        String val  = String.valueOf(get(Calendar.HOUR_OF_DAY));
        if (val.length() == 1) strBuff.append('0');
        strBuff.append(val + ':');

        val = String.valueOf(get(Calendar.MINUTE));
        if (val.length() == 1) strBuff.append('0');
        strBuff.append(val + ':');

        val = String.valueOf(get(Calendar.SECOND));
        if (val.length() == 1) strBuff.append('0');
        strBuff.append(val);

        return strBuff.toString();

  }


  public String getTimeValue(){
      return timeToString();
  }

  public static String convTimeToString(String inputStr){ // input time format  hh:mm:ss for example [02:08:12 p. m.]

      int inx1,inx2;
      StringBuffer strBuff = new StringBuffer();

      if ((inx1 = inputStr.indexOf(':')) != -1){ // time format hh:mm:ss
          // Copies the two characters before the first colon through the minutes, then ":ss" from
          // the second colon or ":00". Hour, minute and second are expected as two-digit fields.
          // "02:08:12 p. m." gives "02:08:12", and the suffix is dropped; only colon positions
          // matter, so a leading date part is skipped.
          strBuff.append(inputStr.substring(inx1-2,inx1+3));
          if ((inx2 = inputStr.indexOf(':',inx1+1)) != -1)
             strBuff.append(inputStr.substring(inx2,inx2+3));
          else
             strBuff.append(nulSecs);
      }

      if (strBuff.length() == 0)
          strBuff.append(nulTime);

      return strBuff.toString();
  }

 public static String convTimeToDBString(String inputStr){ //  from hh:mm:ss to access format #02:08:12#

         if(MyProperties.getBool("metaDataColumnsLowerCase")){
            if(Log.logPermitted)
                Log.writeLog("time in POSTGRE format: " + convTimeToString(inputStr));
            return convTimeToString(inputStr);
         }
         else{
            if(Log.logPermitted)
                Log.writeLog("time in Access format: " + convTimeToString(inputStr));
            // The Access form wraps the time in '#', as in "#02:08:12#"; the quoted mode returns
            // it bare.
            return "#" + convTimeToString(inputStr) + "#";
         }
  }


   public int getHour(){
    // HOUR_OF_DAY, so the range is 0 to 23.
    int h = get(Calendar.HOUR_OF_DAY);
    return h;
  }

  /**
   * Seconds since midnight: "02:08:12" gives 2*3600 + 8*60 + 12 = 7692. Time.valueOf throws
   * IllegalArgumentException if the normalised text is not hh:mm:ss.
   */
  public static int getTimeSeconds(String inputStr){

      //convert time to format hh:mm:ss
      String timeStr = convTimeToString(inputStr);
      //use Java method valueOf( String s)
      Time timeSQL = Time.valueOf(timeStr) ;
      //convert time to seconds
      int retVal = timeSQL.getHours() * 3600 + timeSQL.getMinutes() * 60 + timeSQL.getSeconds();
      return retVal;
  }

  public String dateTimeToString(){
      StringBuffer strBuff = new StringBuffer();
      // The delimiters stay around the date only, as in "#5/21/2005# 01:02:09"; getDateTimeValue
      // instead moves them outside the time.
      strBuff.append(getDateValue());
      strBuff.append(" ");
      strBuff.append(getTimeValue());
      return strBuff.toString();
  }

  public static String convDateTimeToString(String inputStr){
      StringBuffer strBuff = new StringBuffer();
      // Both converters receive the whole string: the date is found by its delimiters and the time
      // by its colons, so "21.5.2005 12:34:56" gives "21.05.2005 12:34:56".
      strBuff.append(convDateToString(inputStr));
      strBuff.append(" ");
      strBuff.append(convTimeToString(inputStr));
      return strBuff.toString();
  }

  public static String convDateTimeToDBString(String inputStr){
      StringBuffer strBuff = new StringBuffer();
      strBuff.append(convDateToDBString(inputStr));
      // The closing '#' or quote is moved after the time so that one literal covers both parts. In
      // Access mode "21.5.2005 12:34:56" gives "#5/21/2005 12:34:56#"; an undelimited date just
      // gets the time appended.
      char lastChar = strBuff.charAt(strBuff.length()-1);
      if (lastChar == '#' || lastChar == '\'')
          strBuff.deleteCharAt(strBuff.length()-1);
      strBuff.append(" ");
      strBuff.append(convTimeToString(inputStr));
      if (lastChar == '#' || lastChar == '\'')
         strBuff.append(lastChar);
      return strBuff.toString();
  }

  public String getDateTimeValue(){
      StringBuffer strBuff = new StringBuffer();
      strBuff.append(getDateValue());
      // The same delimiter move for this instance, as in "#5/21/2005 01:02:09#".
      char lastChar = strBuff.charAt(strBuff.length()-1);
      if (lastChar == '#' || lastChar == '\'')
          strBuff.deleteCharAt(strBuff.length()-1);
      strBuff.append(" ");
      strBuff.append(getTimeValue());
      if (lastChar == '#' || lastChar == '\'')
         strBuff.append(lastChar);
      return strBuff.toString();
  }

  /**
   * Returns the database form, not the dotted one.
   */
  public String toString(){
      return getDateTimeValue();
  }

  public static void main(String[] args) {

    // With Access mode and MDY style this prints "Return:#5/21/2005 01:02:09#".
    MyDate dat = new MyDate("21.5.2005 1:2:9");
    dat.getDateTimeValue();
    System.out.println("Return:");
    System.out.println("Return:" + dat.toString());
 }
}

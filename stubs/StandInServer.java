/*
 * STAND-IN, not part of the product. It replaces two hosts that can't be had here:
 * - the eCheck server (UniCon's Tools > Options > eCheck URL, e.g. http://localhost:8080/type/ec/ec.cgi),
 *   with its users, current version and labs in stubs/echeck.txt; passes are recorded in memory;
 * - the stock exchange's quote page (Stock.TSE_URL, reached through -Dhttp.proxyHost=localhost
 *   -Dhttp.proxyPort=8080), with its quotes in stubs/quotes.txt.
 * Start from the project root: java -cp target/unicon-B3.jar stubs/StandInServer.java 8080
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import type.lang.IO;

public class StandInServer {

   static String version = "";
   static Map<String, String> users = new HashMap<>();
   static Map<String, String> deadlines = new HashMap<>();
   static Map<String, String[]> quotes = new HashMap<>();
   static Set<String> passed = new HashSet<>();

   public static void main(String[] args) throws IOException {
      for (String[] f : read("stubs/echeck.txt", " ")) {
         if (f[0].equals("version")) version = f[1];
         if (f[0].equals("user")) users.put(f[1], f[2]);
         if (f[0].equals("lab")) deadlines.put(f[1], f[2]);
      }
      for (String[] f : read("stubs/quotes.txt", ","))
         quotes.put(f[0], new String[] {f[1], f[2]});
      HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
      server.createContext("/", StandInServer::handle);
      server.start();
      System.out.println("StandInServer listening on port " + args[0]);
   }

   static List<String[]> read(String file, String sep) throws IOException {
      List<String[]> lines = new ArrayList<>();
      try (BufferedReader in = new BufferedReader(new FileReader(file))) {
         for (String line = in.readLine(); line != null; line = in.readLine())
            if (line.trim().length() > 0 && !line.startsWith("#"))
               lines.add(line.trim().split(sep));
      }
      return lines;
   }

   static void handle(HttpExchange ex) throws IOException {
      String query = ex.getRequestURI().getRawQuery();
      String symbol = null;
      for (String p : (query == null ? "" : query).split("&"))
         if (p.startsWith("QuoteSymbol_1=")) symbol = p.substring(14);
      String answer;
      if (symbol != null)
         answer = quotePage(symbol);
      else if (ex.getRequestMethod().equals("POST"))
         answer = eCheck(new BufferedReader(new InputStreamReader(ex.getRequestBody())).readLine());
      else
         answer = "Not found\n";
      byte[] body = answer.getBytes("ISO-8859-1");
      ex.sendResponseHeaders(200, body.length);
      try (OutputStream out = ex.getResponseBody()) {
         out.write(body);
      }
   }

   /** the lines that Stock.refresh looks for, or the invalid-symbol line */
   static String quotePage(String symbol) {
      String[] q = quotes.get(symbol);
      if (q == null)
         return "<HTML><BODY>\nThe following invalid symbols were found: " + symbol + "\n</BODY></HTML>\n";
      return "<HTML><BODY><TABLE>\n<TR><TD>Instrument<BR>Name:</TD>\n<TD>" + q[0] + "</TD></TR>\n"
         + "<TR><TD>Last Traded</TD>\n<TD>" + q[1] + "</TD></TR>\n</TABLE></BODY></HTML>\n";
   }

   /**
    * answers "what=" + the encoded Ask + login length, password length (2 digits each), login,
    * password, version and lab number: to Ask 1 '0' and the four status flags, to Ask 2 the record
    */
   static synchronized String eCheck(String line) {
      try {
         String req = IO.format(line.substring(line.indexOf('=') + 1), "2hidden3");
         int nl = Integer.parseInt(req.substring(1, 3)), np = Integer.parseInt(req.substring(3, 5));
         String login = req.substring(5, 5 + nl), password = req.substring(5 + nl, 5 + nl + np);
         String rest = req.substring(5 + nl + np);
         String lab = rest.substring(rest.length() - 3);
         String deadline = deadlines.get(lab);
         String flags = (deadline == null || deadline.equals("none") ? "2"
                           : LocalDate.now().isAfter(LocalDate.parse(deadline)) ? "1" : "0")
            + (passed.contains(login + " " + lab) ? "1" : "0")
            + (rest.substring(0, rest.length() - 3).equals(version) ? "0" : "1")
            + (password.equals(users.get(login)) ? "0" : "1");
         if (req.charAt(0) == '1')
            return "0" + flags + "\n";
         if (!flags.equals("0000"))
            return "1Lab " + lab + " was not recorded for " + login + " (status " + flags + ").\n";
         passed.add(login + " " + lab);
         return "0Lab " + lab + " is recorded as passed for " + login + ".\n";
      } catch (RuntimeException e) {
         return "1The eCheck server could not read the request.\n";
      }
   }
}

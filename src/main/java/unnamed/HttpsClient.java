/*
 * Sends HTTPS requests and returns their bodies. postSoap and postSoapLongTimeout POST a SOAP body
 * through doPost and return the response text. fetchString issues a GET and returns the body as
 * one string. fetchBytes downloads raw bytes, first copying the WebView cookies for the url. A
 * static initializer builds one shared TLS context at class load; while the application reports
 * offline, that context and a hostname verifier are installed as defaults and also set on each
 * connection. Failures are logged, not thrown, so callers get "" or null back instead of an
 * exception.
 */
package unnamed;

import android.util.Log;

import au.gov.welsarix.DHSApplication;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.client.ClientProtocolException;

public final class HttpsClient
{
  private static final TrustManager[] trustAllManagers = new TrustManager[] {
    new TrustAllManager()
  };
  
  // Accepts every certificate; only used while isOffline() is set.
  final static class TrustAllManager implements X509TrustManager {
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }
    
    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }
    
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
      return null;
    }
  }
  
  private static SSLContext sslContext;
  
  /**
   * Shared timeouts in milliseconds. The post methods overwrite both before each call, and
   * fetchString reads them as they were last left.
   */
  private static int connectTimeout = 10000;
  private static int readTimeout = 30000;
  
  static {
    sslContext = null;
    if (DHSApplication.getInstance().isOffline()) {
      HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public final boolean verify(String hostname, SSLSession session) {
                return true;
            }
        });
    }
    try {
      sslContext = SSLContext.getInstance("TLS");
      sslContext.init(null, trustAllManagers, new SecureRandom());
    }
    catch (NoSuchAlgorithmException noSuchAlgorithmException) {
      Log.e("allowAllSSL", noSuchAlgorithmException.toString());
    }
    catch (KeyManagementException keyManagementException) {
      Log.e("allowAllSSL", keyManagementException.toString());
    }
    if (DHSApplication.getInstance().isOffline()) {
      HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    }
  }
  
  /**
   * Same as postSoap but with a 120-second read timeout. It also leaves readTimeout at 120000, and
   * later fetchString calls use that value until postSoap sets it back to 30000.
   */
  public static String postSoapLongTimeout(String url, String action, String body) {
    connectTimeout = 10000;
    readTimeout = 120000;
    return doPost(url, action, body, 120000);
  }
  
  public static String postSoap(String url, String action, String body) {
    connectTimeout = 10000;
    readTimeout = 30000;
    return doPost(url, action, body, 30000);
  }
  
  /**
   * Returns the response body decoded as UTF-8. If reading the response throws and an error stream
   * exists, it returns that error body's lines joined together. It returns "" when the URL is not
   * HTTPS, the body cannot be written, or the connection fails. The postReadTimeout parameter, not
   * the readTimeout field, sets the read timeout.
   */
  private static String doPost(String url, String action, String body, int postReadTimeout)
  {
    HttpsURLConnection urlConnection = null;
    String retval = "";
    
    // This is a JVM system property, so it turns off connection reuse for the whole process, not
    // just this connection.
    System.setProperty("http.keepAlive", "false");
    try
    {
      InputStream is = null;
      URLConnection conn = new URL(url).openConnection();
      if ((conn instanceof HttpsURLConnection)) {
        urlConnection = (HttpsURLConnection)conn;
      } else {
          // Plain HTTP and other schemes are refused before any request is sent.
          return "";
      }
      urlConnection.setRequestMethod("POST");
      urlConnection.setRequestProperty("SOAPAction", action);
      
      urlConnection.setRequestProperty("Content-type", "application/soap+xml; charset=UTF-8");
      urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 ( compatible ) ");
      urlConnection.setRequestProperty("Accept", "[star]/[star]");
      
      // The length is counted in UTF-8 bytes to match the writer below, so a body containing 'é'
      // counts 2 bytes for that one char. In fixed-length mode, writing a different number of
      // bytes than declared makes the request fail.
      urlConnection.setFixedLengthStreamingMode(body.getBytes("UTF-8").length);
      urlConnection.setConnectTimeout(connectTimeout);
      urlConnection.setReadTimeout(postReadTimeout);
      urlConnection.setDefaultUseCaches(false);
      urlConnection.setDoInput(true);
      urlConnection.setDoOutput(true);
      
      if (DHSApplication.getInstance().isOffline()) {
        urlConnection.setSSLSocketFactory(sslContext.getSocketFactory());
      }
      OutputStreamWriter wr = null;
      boolean requestPosted = false;
      try {
        wr = new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8");
        wr.write(body);
        // Set only after the body is written. A failed write skips reading and leaves retval as
        // "".
        requestPosted = true;
      } catch (IOException e) {
        Log.e("HttpsClient.java", "Cannot send request - IOException : " + e.toString());
      } finally {
        if (wr != null) {
          // Closing the writer completes the fixed-length body. An exception thrown here is caught
          // and logged by the outer catch.
          wr.flush();
          wr.close();
        }
      }
      if (requestPosted)
      {
        BufferedInputStream bis = null;
        try
        {
          is = urlConnection.getInputStream();
          
          // Reads into a 4-byte array and copies only the first b bytes of each read, since a read
          // may fill fewer than 4.
          bis = new BufferedInputStream(is, 4);
          int b = 0;
          ByteArrayOutputStream buffer = new ByteArrayOutputStream();
          byte[] byteData = new byte[4];
          while ((b = bis.read(byteData)) != -1) {
            for (int i = 0; i < b; i++) {
              buffer.write(byteData[i]);
            }
          }
          // Decoding waits until all bytes are collected, so multibyte UTF-8 characters split
          // across 4-byte reads still decode correctly.
          retval = buffer.toString("UTF-8");
        }
        catch (Exception ex1)
        {
          // getInputStream throws on HTTP error statuses. The server's error body, if there is
          // one, then becomes the return value with its line breaks dropped.
          if (urlConnection.getErrorStream() == null)
            Log.e("HttpsClient.java", "Encountered an exception while trying to read HTTP response.", ex1);
          else {
            retval = "";
            BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getErrorStream()));
            String strLine = "";
            while ((strLine = br.readLine()) != null) {
              retval = retval + strLine;
            }
            Log.e("HttpsClient.java", "Exception : " + retval, ex1);
          }
        }
        finally
        {
          if (bis != null) {
            bis.close();
          }
          if (is != null) {
            is.close();
          }
        }
      }
    }
    catch (Exception ex)
    {
      Log.e("HttpsClient.java", "Cannot connect to the host - Exception : " + ex.toString(), ex);
    }
    finally
    {
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
    }
    return retval;
  }
  
  /**
   * Parses a "name=value; name2=value2" header and stores each pair in cookieManager under the
   * root URI of url's host. A null header adds nothing. A pair with no '=' or more than one '='
   * (for example "a=b=c") is stored with a null value. A URL that fails to parse is logged once
   * per cookie.
   */
  private static void addCookies(CookieManager cookieManager, String cookieHeader, String url)
  {
    if (cookieHeader != null)
    {
      String[] cookiePairs = cookieHeader.split(";");
      for (int i = 0; i < cookiePairs.length; i++)
      {
        String[] nameAndValue = cookiePairs[i].split("=");
        HttpCookie cookie;
        if (nameAndValue.length == 2) {
          cookie = new HttpCookie(nameAndValue[0], nameAndValue[1]);
        } else {
          cookie = new HttpCookie(nameAndValue[0], null);
        }
        try
        {
          // The domain is the bare host and the path is "/", so each cookie applies to every path
          // on that host.
          URL parsedUrl = new URL(url);
          String host = parsedUrl.getHost();
          cookie.setDomain(host);
          cookie.setPath("/");
          cookie.setVersion(0);
          cookieManager.getCookieStore().add(new URI(parsedUrl.getProtocol() + "://" + host + "/"), cookie);
        }
        catch (Exception e)
        {
          Log.e("HttpsClient.java", "Failed to add cookies", e);
        }
      }
    }
  }
  
  /**
   * Downloads url into a byte array. First it copies the WebView cookies for url into a new
   * CookieManager and makes that the process-wide default handler. Returns null on any failure. A
   * non-HTTPS url fails the cast, which is logged.
   */
  public static byte[] fetchBytes(String url)
  {
    
    HttpsURLConnection urlConnection = null;
    try
    {
      CookieManager cookieManager = new CookieManager();
      addCookies(cookieManager, android.webkit.CookieManager.getInstance().getCookie(url), url);
      // Replaces any earlier default handler, so cookies added by a previous fetchBytes call are
      // no longer used by later connections.
      CookieHandler.setDefault(cookieManager);
      
      URL url1 = new URL(url);
      urlConnection = (HttpsURLConnection)url1.openConnection();
      if (DHSApplication.getInstance().isOffline()) {
        urlConnection.setSSLSocketFactory(sslContext.getSocketFactory());
      }
      InputStream inputStream = urlConnection.getInputStream();
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      byte[] readBuffer = new byte[2 * 256];
      int i;
      // A read may fill fewer than 512 bytes, so only the first i bytes are written each time.
      while ((i = inputStream.read(readBuffer)) != -1)
      {
        int j = 0;
        bos.write(readBuffer, j, i);
      }
      return bos.toByteArray();
    }
    catch (org.apache.http.client.ClientProtocolException e)
    {
      Log.e("HttpsClient.java", "Client protocol is not supported" + url, e);
    }
    catch (Exception e)
    {
      Log.e("HttpsClient.java", "IOException: " + url, e);
    }
    finally {
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
    }
    return null;
  }
  
  /**
   * Issues a GET and returns the body with line breaks removed; for example, "a\nb" comes back as
   * "ab". On an HTTP error it returns the error body joined the same way. It returns null for a
   * non-HTTPS URL, a failed connect, or a failed read when there is no error body.
   */
  public static String fetchString(String url)
  {
    HttpsURLConnection urlConnection = null;
    String retval = null;
    
    System.setProperty("http.keepAlive", "false");
    
    
    try
    {
      InputStream is = null;
      URLConnection conn = new URL(url).openConnection();
      if ((conn instanceof HttpsURLConnection)) {
        urlConnection = (HttpsURLConnection)conn;
      } else {
          return null;
      }
      urlConnection.setRequestMethod("GET");
      
      
      urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 ( compatible ) ");
      urlConnection.setRequestProperty("Accept", "[star]/[star]");
      
      // Uses whatever the shared fields hold: a 30000 ms read timeout at first, or 120000 after
      // postSoapLongTimeout until postSoap runs again.
      urlConnection.setConnectTimeout(connectTimeout);
      urlConnection.setReadTimeout(readTimeout);
      urlConnection.setDefaultUseCaches(false);
      urlConnection.setDoInput(true);
      urlConnection.setDoOutput(false);
      
      if (DHSApplication.getInstance().isOffline()) {
        urlConnection.setSSLSocketFactory(sslContext.getSocketFactory());
      }
      
      boolean requestPosted = false;
      try {
        // connect only opens the connection; the status and body are read later through
        // getInputStream.
        urlConnection.connect();
        requestPosted = true;
      } catch (IOException e) {
        Log.e("HttpsClient.java", "Cannot send request - IOException : " + e.toString());
      }
      if (requestPosted)
      {
        BufferedReader reader = null;
        try
        {
          is = urlConnection.getInputStream();
          reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
          StringBuffer buffer = new StringBuffer();
          String data = null;
          while ((data = reader.readLine()) != null) {
            buffer.append(data);
          }
          reader.close();
          retval = buffer.toString();
        }
        catch (Exception ex1)
        {
          if (urlConnection.getErrorStream() == null)
            Log.e("HttpsClient.java", "Encountered an exception while trying to read HTTP response.", ex1);
          else {
            // Unlike doPost, the error body here is decoded as UTF-8, and it replaces the null
            // result.
            reader = new BufferedReader(new InputStreamReader(urlConnection.getErrorStream(), "UTF-8"));
            StringBuffer buffer = new StringBuffer();
            String data = null;
            while ((data = reader.readLine()) != null) {
              buffer.append(data);
            }
            reader.close();
            retval = buffer.toString();
            Log.e("HttpsClient.java", "Exception : " + retval, ex1);
          }
        }
        finally
        {
          if (is != null) {
            is.close();
          }
        }
      }
    }
    catch (Exception ex)
    {
      Log.e("HttpsClient.java", "Cannot connect to the host - Exception : " + ex.toString(), ex);
    }
    finally
    {
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
    }
    
    return retval;
  }
}

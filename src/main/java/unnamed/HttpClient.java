/*
 * Static helpers that GET a URL's body as bytes and POST SOAP XML for a string reply, all through
 * HttpURLConnection. fetchBytes reads with caller-given timeouts. downloadBytesWithCookies first
 * loads the WebView cookies for the URL into a new CookieManager through addCookies, then installs
 * it as the default CookieHandler. postSoap and postSoapLongTimeout set the shared connectTimeout
 * and then call postRequest, which writes the XML and reads the reply, or the error body when
 * reading fails. The byte fetchers return null on any exception.
 */
package unnamed;

import android.util.Log;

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
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.client.ClientProtocolException;

public final class HttpClient {

	/**
	 * The connect timeout is in milliseconds and shared by every call. postSoap and
	 * postSoapLongTimeout set it just before postRequest reads it, and hand their read timeout
	 * to postRequest.
	 */
	private static int connectTimeout = 10 * 1000;

	private static void addCookies(CookieManager cookieManager,
			String cookieString, String url) {
		String[] cookies = cookieString.split(";");
		for (int i = 0; i < cookies.length; i++) {
			// A part with no "=" keeps only the name, with a null value.
			String[] cookie = cookies[i].split("=", 2);
			HttpCookie httpCookie = null;
			// With limit 2, only the first "=" splits, so "k=a=b" gives name "k" and value "a=b".
			if (cookie.length == 2) {
				httpCookie = new HttpCookie(cookie[0], cookie[1]);
			} else {
				httpCookie = new HttpCookie(cookie[0], null);
			}
			try {
				URL sourceURL = new URL(url);
				String host = sourceURL.getHost();
				httpCookie.setDomain(host);
				httpCookie.setPath("/");
				httpCookie.setVersion(0);
				cookieManager.getCookieStore().add(
						new URI(sourceURL.getProtocol() + "://" + host + "/"),
						httpCookie);
			} catch (Exception e) {

			}
		}

	}

	public static byte[] downloadBytes(String url) {
		// Connect timeout is 10 s and read timeout is 30 s.
		return fetchBytes(url, 10 * 1000, 30 * 1000);
	}

	/**
	 * The whole body is buffered in memory. HttpURLConnection throws from getInputStream on an
	 * error status such as 404, so that case also ends in the catch and null.
	 */
	public static byte[] fetchBytes(String url, int connectTimeout,
			int readTimeout) {
		HttpURLConnection urlConnection = null;
		try {
			URL sourceURL = new URL(url);
			urlConnection = (HttpURLConnection) sourceURL.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setConnectTimeout(connectTimeout);
			urlConnection.setReadTimeout(readTimeout);
			urlConnection.setDefaultUseCaches(false);
			InputStream stream = urlConnection.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			byte[] buffer = new byte[512];
			int i = -1;
			// read gives the count filled, or -1 at end of stream, so only the first i bytes of
			// the buffer are copied.
			while ((i = stream.read(buffer)) != -1) {
				baos.write(buffer, 0, i);
			}
			return baos.toByteArray();

		} catch (ClientProtocolException cpe) {

		} catch (Exception e) {

		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return null;
	}

	/**
	 * No timeouts or request method are set here, so the connection's defaults apply (GET).
	 */
	public static byte[] downloadBytesWithCookies(String url) {
		HttpURLConnection urlConnection = null;
		try {
			CookieManager cookieManager = new CookieManager();
			String cookieString = android.webkit.CookieManager.getInstance()
					.getCookie(url);
			if (cookieString != null) {
				addCookies(cookieManager, cookieString, url);
			}
			// This replaces the process-wide default handler, so these cookies go with every later
			// connection in the process, not just this one.
			CookieHandler.setDefault(cookieManager);
			URL sourceURL = new URL(url);
			urlConnection = (HttpURLConnection) sourceURL.openConnection();
			InputStream instream = urlConnection.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			byte[] buffer = new byte[512];
			int i = -1;
			while ((i = instream.read(buffer)) != -1) {
				baos.write(buffer, 0, i);
			}
			return baos.toByteArray();

		} catch (ClientProtocolException cpe) {

		} catch (Exception e) {

		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return null;
	}

	public static String postSoapLongTimeout(final String url,
			final String action, final String xml) {
		connectTimeout = 10000;
		// The read timeout here is 120 s, against 30 s in postSoap.
		return postRequest(url, action, xml, 120000);
	}

	public static String postSoap(final String url, final String action,
			final String xml) {
		connectTimeout = 10000;
		return postRequest(url, action, xml, 30000);
	}

	private static String postRequest(final String url, final String action,
			final String xml, final int postReadTimeout) {

		// This is a system property, so it turns off keep-alive for all later connections in the
		// process.
		System.setProperty("http.keepAlive", "false");

		String output = "";
		HttpURLConnection urlConnection = null;
		InputStream responseContent = null;
		try {

			URLConnection urlConn = (new URL(url)).openConnection();
			if (!(urlConn instanceof HttpURLConnection)) {
				// A URL whose connection is not HTTP, such as a file URL, yields "" and sends
				// nothing.
				return "";
			} else {
				urlConnection = (HttpURLConnection) urlConn;
			}
			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("SOAPAction", action);
			urlConnection.setRequestProperty("Content-type",
					"application/soap+xml; charset=" + "UTF-8");
			urlConnection.setRequestProperty("User-Agent",
					"Mozilla/5.0 ( compatible ) ");
			urlConnection.setRequestProperty("Accept", "[star]/[star]");
			// The length is the UTF-8 byte count, matching the writer's encoding, not the
			// character count. For example, "é" is one char but two bytes.
			urlConnection.setFixedLengthStreamingMode(xml.getBytes("UTF-8").length);
			urlConnection.setConnectTimeout(connectTimeout);
			urlConnection.setReadTimeout(postReadTimeout);
			urlConnection.setDefaultUseCaches(false);
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);

			// The reply is read only if the whole write succeeded; otherwise output stays "".
			boolean finishFlag = false;
			OutputStreamWriter writer = null;
			try {
				writer = new OutputStreamWriter(
						urlConnection.getOutputStream(), "UTF-8");
				writer.write(xml);
				finishFlag = true;
			} catch (IOException ioe) {
				String msg = "Cannot send request - IOException : "
						+ ioe.toString();
			} finally {

				// Closing the writer ends the fixed-length body before getInputStream waits for
				// the reply.
				if (writer != null) {
					writer.flush();
					writer.close();
				}
			}

			if (finishFlag) {
				BufferedInputStream bufINstream = null;
				try {
					responseContent = urlConnection.getInputStream();

					// Bytes are collected raw and decoded once at the end, so a UTF-8 character
					// split across 4-byte reads still decodes whole.
					bufINstream = new BufferedInputStream(responseContent, 4);
					ByteArrayOutputStream inputLine = new ByteArrayOutputStream();
					byte[] byteArr = new byte[4];
					while (true) {
						int read = bufINstream.read(byteArr);
						if (read == -1) {
							break;
						}
						for (int i = 0; i < read; i++) {
							inputLine.write(byteArr[i]);
						}
					}

					output = inputLine.toString("UTF-8");
				} catch (Exception e) {
					// On failure the server's error body becomes the result
					try {
						if (urlConnection.getErrorStream() == null) {
							// output is still "" at this point, because it is set only after a
							// full read.
							return output;
						}
						// The error lines are joined without line breaks and decoded with the
						// platform's default charset, not UTF-8.
						BufferedReader in = new BufferedReader(
								new InputStreamReader(
										urlConnection.getErrorStream()));
						String temp = null;
						output = "";
						do {
							temp = in.readLine();
							if (temp != null) {
								output += temp;
							}
						} while (temp != null);

						Log.e("HttpClient.java", "Exception : " + output, e);
					} catch (Exception ee) {
					}
				} finally {
					try {
						if (bufINstream != null) {
							bufINstream.close();
						}
						if (responseContent != null) {
							responseContent.close();
						}
					} catch (Exception e) {
					}
				}
			}
		} catch (Exception e) {
			String msg = "Cannot connect to the host - Exception : "
					+ e.toString();
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return output;
	}
}

package au.gov.welsarix.application.map.beans;

/** A message in the organisations search response; Gson fills it, nothing reads it. */
public class Message {
}

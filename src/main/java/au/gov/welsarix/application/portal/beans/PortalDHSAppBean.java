/*
 * Models one page command after parsing: the top level gives the command's id and action, and Args
 * holds every field any action may use, so each action reads only the fields it needs and the rest
 * stay null.
 */
package au.gov.welsarix.application.portal.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * A command the page sends as dhsapp:{"id":..,"action":..,"args":{..}}.
 */
public class PortalDHSAppBean {

    private String id;
    private String action;
    /**
     * Null when the command has no args object, so callers must check before calling its getters.
     */
    private Args args;

    public String getId() { return id; }
    public String getAction() { return action; }
    public Args getArgs() { return args; }

    /** The command's arguments; absent lists read as empty. */
    public static class Args {
        private String heading;
        private List<String> lines;
        private String buttonText;
        private List<String> message;
        private List<String> history;
        private String timestamp;
        private String trueButtonText;
        private String falseButtonText;
        private String operation;
        private PortalTaskBean task;

        public String getHeading() { return heading; }
        /**
         * An absent list comes back as a new empty list, so callers can iterate without null
         * checks, but anything added to that returned list is not kept.
         */
        public List<String> getLines() { return lines != null ? lines : new ArrayList<String>(); }
        public String getButtonText() { return buttonText; }
        public List<String> getMessage() { return message != null ? message : new ArrayList<String>(); }
        public List<String> getHistory() { return history != null ? history : new ArrayList<String>(); }
        public String getTimestamp() { return timestamp; }
        public String getTrueButtonText() { return trueButtonText; }
        public String getFalseButtonText() { return falseButtonText; }
        public String getOperation() { return operation; }
        public PortalTaskBean getTask() { return task; }
    }
}

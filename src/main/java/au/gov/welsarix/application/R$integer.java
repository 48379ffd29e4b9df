/*
 * Five int constants share the prefix 0x7f0d and are numbered 0 to 4 in listing order; as final
 * literals, their values are copied into every class that reads them.
 */
package au.gov.welsarix.application;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f0d0000;
    public static final int abc_config_activityShortDur = 0x7f0d0001;
    public static final int abc_max_action_buttons = 0x7f0d0002;
    public static final int default_circle_indicator_orientation = 0x7f0d0003;
    public static final int google_play_services_version = 0x7f0d0004;
}
